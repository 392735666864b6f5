/*
 * Reads the "nas" string from a JSON object; optString yields an empty string when the key is
 * absent. One stateless INSTANCE is shared.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdFunction;

import java.util.ArrayList;

import org.json.JSONObject;

public final class NasExtractor implements AdFunction {
	public static final NasExtractor INSTANCE = new NasExtractor();
	
	@Override
	public final Object apply(Object input) {
		JSONObject object = (JSONObject)input;
		ArrayList domains = ClickHandler.DEFAULT_CLICK_DOMAINS;
		return object.optString("nas");
	}
}
