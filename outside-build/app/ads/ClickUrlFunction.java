/*
 * Maps a click URI to a future. It invokes the named engine function on the owner and passes the
 * resulting future, with a ClickUrlArgument built from the URI and the owner's background
 * executor, to FutureUtils.transformAsync.
 */
package app.ads;

import android.net.Uri;

import com.google.android.gms.internal.ads.AdFuture;
import com.google.android.gms.internal.ads.AsyncTransform;
import com.google.android.gms.internal.ads.FutureUtils;

public final class ClickUrlFunction implements AsyncTransform {
	public final ClickHandler owner;
	
	public ClickUrlFunction(ClickHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final AdFuture apply(Object input) {
		Uri uri = (Uri)input;
		ClickHandler owner = this.owner;
		return FutureUtils.transformAsync(owner.invokeEngineFunction("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickUrlArgument(uri), owner.backgroundExecutor);
	}
}
