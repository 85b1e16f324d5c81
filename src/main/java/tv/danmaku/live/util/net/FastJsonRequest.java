package tv.danmaku.live.util.net;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A GET request whose subclass parses the body with fastjson, into mClazz where it needs a class.
 */
public abstract class FastJsonRequest<T> extends Request<T> {

	protected final Class<T> mClazz;
	private final Response.Listener<T> mListener;

	public FastJsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		mClazz = clazz;
		mListener = listener;
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}
}
