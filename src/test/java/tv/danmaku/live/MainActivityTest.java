/*
 * Checks how MainActivity starts, depending on the telephony feature. Without it, MainFragment is
 * added at once and no dialog appears. With it, a dialog comes first: its negative button finishes
 * the activity and its positive button adds MainFragment. The first test also checks that
 * getDeviceInfo's JSON has equal mac and device_id fields.
 */
package tv.danmaku.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static {
		StandIn.ensureRunning();
	}

	@Test
	public void withoutTelephonyGoesStraightToInit() throws Exception {
		// The feature flag is set before setupActivity so that the activity sees it when it is
		// created.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
		JSONObject info = new JSONObject(MainActivity.getDeviceInfo(activity));
		assertEquals(info.getString("mac"), info.getString("device_id"));
	}

	@Test
	public void withTelephonyAsksFirst() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);

		MainActivity refused = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("应用仅支持盒子和电视", shadowOf(dialog).getTitle().toString());
		// Until the dialog is answered, the container holds no fragment.
		assertNull(refused.getFragmentManager().findFragmentById(R.id.container));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so that anything the click posted has run before isFinishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(refused.isFinishing());

		// A second activity is needed because the first one has finished; the latest dialog now
		// belongs to the new one.
		MainActivity accepted = Robolectric.setupActivity(MainActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(accepted.isFinishing());
		assertTrue(accepted.getFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
	}
}
