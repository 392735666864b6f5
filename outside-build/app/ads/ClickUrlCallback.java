/*
 * Handles the outcome of a future that yields a list of click URIs. On success the whole list goes
 * to the listener first. Then, if the owner enables pinging or forceAll is set, each URI is
 * pinged: matching ones with a query parameter set to "1", and the others only while the
 * PING_ALL_URLS flag is on. On failure the listener receives an error message.
 */
package app.ads;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.AdFutureCallback;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.UrlListCallback;
import com.google.android.gms.internal.ads.UrlPinger;

import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.Nonnull;

import config.AdsSettings;

public final class ClickUrlCallback implements AdFutureCallback {
	
	public final UrlListCallback listener;
	public final boolean forceAll;
	public final ClickHandler owner;
	
	public ClickUrlCallback(ClickHandler owner, UrlListCallback listener, boolean forceAll) {
		this.owner = owner;
		this.listener = listener;
		this.forceAll = forceAll;
	}
	
	@Override
	public final void onSuccess(@Nonnull Object result) {
		ClickHandler owner = this.owner;
		ArrayList urls = (ArrayList)result;

		try {
			listener.onUrls(urls);
			// The listener has already received the URLs at this point, whether or not any pinging
			// follows.
			if (!owner.pingClickUrls && !forceAll) {
				return;
			}

			Iterator iterator = urls.iterator();
			while(iterator.hasNext()) {
				Uri uri = (Uri) iterator.next();
				// A URI matching the owner's allowed hosts and paths is pinged with
				// owner.queryParameterName set to "1". Any other URI is pinged unchanged only when
				// PING_ALL_URLS is on, and is skipped otherwise.
				boolean matches = ClickHandler.isMatchingUrl(uri, owner.allowedHosts, owner.allowedPaths);
				UrlPinger pinger = owner.urlPinger;
				String url;

				if (matches) {
					url = ClickHandler.withQueryParameter(uri, owner.queryParameterName, "1").toString();
				} else {
					AdFlag flag = AdFlags.PING_ALL_URLS;
					if (!((Boolean) AdsSettings.instance.flags.get(flag))) {
						continue;
					}

					url = uri.toString();
				}

				pinger.ping(url, null);
			}
		} catch (RemoteException e) {
			AdsLog.error("", e);
		}
	}
	
	@Override
	public final void onFailure(Throwable throwable) {
		try {
			this.listener.onError("Internal error: " + throwable.getMessage());
		} catch (RemoteException e) {
			AdsLog.error("", e);
		}
	}
}
