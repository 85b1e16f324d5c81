package tv.danmaku.live.util.net;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import tv.danmaku.live.PlayerApplication;

/**
 * One Volley queue for the whole app, made on first use with the application context.
 */
public class Connectivity {

	private static RequestQueue sQueue;

	public static synchronized RequestQueue getGlobalQueue(Context context) {
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}

	public static <T> Request<T> addRequest(Request<T> request) {
		return getGlobalQueue(PlayerApplication.getInstance()).add(request);
	}

	/**
	 * The response's cache entry, kept fresh for the given seconds whatever its headers say.
	 */
	public static Cache.Entry newCache(NetworkResponse response, long seconds) {
		Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
		if (entry == null) {
			entry = new Cache.Entry();
			entry.data = response.data;
			entry.responseHeaders = response.headers;
		}
		long now = System.currentTimeMillis();
		entry.softTtl = now + seconds * 1000;
		entry.ttl = entry.softTtl;
		return entry;
	}
}
