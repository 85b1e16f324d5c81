/*
 * Keeps a static reference to the running Application, set in onCreate, so getInstance returns it
 * later.
 */
package tv.danmaku.live;

import android.app.Application;

public class PlayerApplication extends Application {

	private static PlayerApplication mPlayerApplication;
	
	@Override
	public void onCreate() {
		super.onCreate();
		mPlayerApplication = this;
	}
	
	public static PlayerApplication getInstance(){
		return mPlayerApplication;
	}
	
}
