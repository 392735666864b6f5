package ads

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** Colours and backgrounds of a native ad view. */
data class NativeAdConfig(
    @DrawableRes val buttonRes: Int,
    @ColorRes val textColorRes: Int,
    @ColorRes val ratingColorRes: Int,
    @DrawableRes val backgroundRes: Int
)
