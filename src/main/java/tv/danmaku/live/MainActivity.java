/*
 * Hosts MainFragment in one container and passes key-up events to it, so the fragment's menu and
 * back handling run before the default handling. On devices that report telephony, setup waits on
 * a dialog: the negative button closes the activity and any other button goes on to init. init
 * also starts the update check, turns on analytics debug mode and logs a JSON string holding the
 * Wi-Fi MAC and a device id. onResume and onPause report the session to the analytics agent.
 */
package tv.danmaku.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends Activity {
	private MainFragment mFragment;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);

		// Telephony support marks a phone or tablet; without it the activity initialises at once.
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			// show a tip to user
			final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Any other button, here only the positive one, goes on with the saved state
					// captured by onCreate.
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						finish();
					} else
						init(savedInstanceState);
				}
			};
			new AlertDialog.Builder(this)
					.setTitle("应用仅支持盒子和电视")
					.setMessage("可能并不适合在你的设备上运行，是否仍然继续？")
					.setNegativeButton("否", listener)
					.setPositiveButton("是", listener).show();
		} else
			init(savedInstanceState);
	}

	@SuppressLint("NewApi")
	private void init(Bundle savedInstanceState) {
		// The fragment is added only on a fresh start. After a restore the restored one gets the
		// key events.
		if (savedInstanceState == null) {
			mFragment = new MainFragment();
			getFragmentManager().beginTransaction().replace(R.id.container, mFragment).commit();
		} else
			mFragment = (MainFragment) getFragmentManager().findFragmentById(R.id.container);

		// Lets the update check run on any network, not only on Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		MobclickAgent.setDebugMode(true);

		Log.i(null, String.valueOf(getDeviceInfo(this)));
	}

	@SuppressLint("NewApi")
	public static String getDeviceInfo(Context context) {
		String json = null; // 返回的结果
		try {
			JSONObject info = new JSONObject();

			String device_id = null;

			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			String mac = wifi.getConnectionInfo().getMacAddress();
			info.put("mac", mac);

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			info.put("device_id", device_id);

			json = info.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns true if the fragment used the key; otherwise the default Activity handling runs.
		return (mFragment != null && mFragment.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
