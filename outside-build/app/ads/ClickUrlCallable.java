/*
 * Appends signals to a click URI through the owning ClickHandler's signals provider and returns
 * the result when called. The call succeeds only if the resulting URI carries an "ms" query
 * parameter; otherwise it throws.
 */
package app.ads;

import android.net.Uri;
import android.view.View;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperHelper;

import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ClickSignalsException;

import java.util.concurrent.Callable;

public final class ClickUrlCallable implements Callable {
	
	public final ClickHandler owner;
	public final Uri uri;
	public final ObjectWrapper view;
	
	public ClickUrlCallable(ClickHandler owner, Uri uri, ObjectWrapper view) {
		this.owner = owner;
		this.uri = uri;
		this.view = view;
	}
	
	@Override
	public final Object call() throws Exception {
		ClickHandler owner = this.owner;
		Uri uri = this.uri;
		ObjectWrapper view = this.view;
		
		try {
			// If the provider throws ClickSignalsException, the warning is logged and uri keeps
			// its original value, so the "ms" check below then runs on the unmodified URI.
			uri = owner.signalsProvider.appendSignals(uri, owner.context, (View)ObjectWrapperHelper.unwrap(view), null);
		} catch (ClickSignalsException e) {
			AdsLog.warn("", e);
		}
		
		if (uri.getQueryParameter("ms") != null) {
			return uri;
		} else {
			throw new Exception("Failed to append spam signals to click url.");
		}
	}
}
