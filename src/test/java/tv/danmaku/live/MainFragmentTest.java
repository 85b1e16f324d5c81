/*
 * Robolectric tests of MainFragment inside MainActivity, loading rooms over HTTP from the StandIn
 * server. They cover the three-card grid and its title dock, the retry dialog after a failed load,
 * RoomsRequest's JSON parsing reached by reflection, and the MENU footer bar whose refresh control
 * reloads into a new adapter. Each test starts with an empty Volley cache. open() must run before
 * any helper that reads mRoot or mGrid.
 */
package tv.danmaku.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import tv.danmaku.live.util.net.Connectivity;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

	static {
		StandIn.ensureRunning();
	}

	private MainActivity mActivity;
	private View mRoot;
	private VerticalGridView mGrid;

	/**
	 * Connectivity holds its queue in a static field, so without this a room list cached by an
	 * earlier test could answer this one.
	 */
	@Before
	public void clearCache() {
		Connectivity.getGlobalQueue(RuntimeEnvironment.getApplication()).getCache().clear();
	}

	/**
	 * Keeps the fragment's root view and its grid; the grid has the id R.id.container, the same id
	 * as the activity's fragment slot.
	 */
	private void open() {
		mActivity = Robolectric.setupActivity(MainActivity.class);
		mRoot = mActivity.getFragmentManager().findFragmentById(R.id.container).getView();
		mGrid = (VerticalGridView) mRoot.findViewById(R.id.container);
	}

	private void awaitRooms() throws Exception {
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				// Done once an adapter is set and three cards are laid out, which is the number of
				// rooms the server returns in these tests.
				return mGrid.getAdapter() != null && mGrid.getChildCount() == 3;
			}
		});
	}

	private static void awaitDialog() throws Exception {
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
	}

	private static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheLiveRoomsInTheGrid() throws Exception {
		open();
		awaitRooms();

		assertEquals(View.GONE, mRoot.findViewById(R.id.progress).getVisibility());
		assertEquals("First room", text(mGrid.getChildAt(0), R.id.title_text));
		assertEquals("bob", text(mGrid.getChildAt(1), R.id.content_text));
		assertEquals("5", text(mGrid.getChildAt(2), R.id.info_text));
		// 320 px wide: one column, so the title shows only on the first card.
		assertTrue(mGrid.getChildAt(1).getTop() > mGrid.getChildAt(0).getTop());
		// Moving the selection to the second card hides the title dock, and moving back to the
		// first shows it again.
		mGrid.setSelectedPosition(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, mRoot.findViewById(R.id.title_dock).getVisibility());
		mGrid.setSelectedPosition(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, mRoot.findViewById(R.id.title_dock).getVisibility());
	}

	@Test
	public void failedLoadAsksToRetry() throws Exception {
		// Stopping the server makes the first load fail. The restart in finally brings the server
		// back on the same port even if the wait times out, so later tests can still reach it.
		StandIn.sServer.stop();
		try {
			open();
			awaitDialog();
		} finally {
			StandIn.restart();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("加载失败，重试？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitRooms();
		assertFalse(mActivity.isFinishing());

		// Clears the recorded dialogs so that awaitDialog waits for the new one instead of
		// returning on the old one.
		ShadowAlertDialog.reset();
		clearCache(); // a load within the same second would be answered from the cache
		StandIn.sServer.stop();
		try {
			((View) mRoot.findViewById(R.id.refresh)).performClick();
			awaitDialog();
		} finally {
			StandIn.restart();
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void listParseTakesDataAndRejectsBadJson() throws Exception {
		open();
		// The constructor's first parameter is the enclosing MainFragment, as it is for an inner
		// class.
		Class<?> requestClass = Class.forName("tv.danmaku.live.MainFragment$RoomsRequest");
		Constructor<?> constructor = requestClass.getDeclaredConstructor(MainFragment.class,
				Response.Listener.class, Response.ErrorListener.class);
		constructor.setAccessible(true);
		MainFragment fragment = (MainFragment) mActivity.getFragmentManager().findFragmentById(R.id.container);
		// Null listeners are enough, because parseNetworkResponse is called directly and nothing
		// is delivered.
		Object request = constructor.newInstance(fragment, null, null);
		Method parse = requestClass.getDeclaredMethod("parseNetworkResponse", NetworkResponse.class);
		parse.setAccessible(true);

		Response<?> rooms = (Response<?>) parse.invoke(request, response("{\"data\":[{\"room_id\":\"9\"}]}"));
		assertEquals(1, ((List<?>) rooms.result).size());
		// A body without data still succeeds, giving an empty list rather than an error.
		Response<?> missing = (Response<?>) parse.invoke(request, response("{\"error\":0}"));
		assertTrue(missing.isSuccess() && ((List<?>) missing.result).isEmpty());
		// An empty list gives an empty grid, with nothing selected.
		Field listener = MainFragment.class.getDeclaredField("listener");
		listener.setAccessible(true);
		((Response.Listener<Object>) listener.get(fragment)).onResponse(missing.result);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, mGrid.getAdapter().getItemCount());
		// Malformed JSON and a nonzero error field both come back as ParseError.
		Response<?> bad = (Response<?>) parse.invoke(request, response("{not json"));
		assertTrue(bad.error instanceof ParseError);
		Response<?> refused = (Response<?>) parse.invoke(request, response("{\"error\":1,\"data\":\"auth failed\"}"));
		assertTrue(refused.error instanceof ParseError);
	}

	/**
	 * Wraps the body as UTF-8 bytes in a NetworkResponse, the form in which the parser receives
	 * it.
	 */
	private static NetworkResponse response(String body) {
		return new NetworkResponse(body.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void menuShowsTheBottomBarAndBackHidesIt() throws Exception {
		open();
		awaitRooms();
		View bar = mRoot.findViewById(R.id.footer_dock);
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		MainFragment fragment = (MainFragment) mActivity.getFragmentManager().findFragmentById(R.id.container);

		assertTrue(mActivity.onKeyUp(KeyEvent.KEYCODE_MENU, menu));
		assertEquals(View.VISIBLE, bar.getVisibility());
		// BACK is consumed only while the bar is showing; the second BACK returns false, so it
		// would pass on to the activity.
		assertTrue(fragment.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		assertEquals(View.GONE, bar.getVisibility());
		assertFalse(fragment.onKeyUp(KeyEvent.KEYCODE_BACK, back));

		Object adapter = mGrid.getAdapter();
		mActivity.onKeyUp(KeyEvent.KEYCODE_MENU, menu);
		// Refresh hides the bar and shows the spinner at once, before the reload completes.
		bar.findViewById(R.id.refresh).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, mRoot.findViewById(R.id.progress).getVisibility());
		awaitRooms();
		// awaitRooms can pass on the old adapter's three cards, so this also waits until the
		// adapter has been replaced.
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				return mGrid.getAdapter() != adapter;
			}
		});
		assertNotSame(adapter, mGrid.getAdapter());

		// A recreated activity hands MENU to the fragment that it restored.
		MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		View restoredBar = recreated.getFragmentManager().findFragmentById(R.id.container).getView()
				.findViewById(R.id.footer_dock);
		assertTrue(recreated.onKeyUp(KeyEvent.KEYCODE_MENU, menu));
		assertEquals(View.VISIBLE, restoredBar.getVisibility());
	}
}
