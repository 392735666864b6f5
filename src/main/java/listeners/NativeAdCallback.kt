package listeners

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import databinding.ExitDialogBinding

/** Hides the exit dialog's ad area when no native ad could be loaded. */
class NativeAdCallback(private val binding: ExitDialogBinding) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        binding.adContainer.visibility = View.GONE
    }
}
