/*
 * Robolectric tests of PlayerActivity, opened through PlayerActivity.start with a list of LiveShow
 * rooms and a position. The StandIn server answers each room id with a stream URL, which the tests
 * read as the VideoView's URI. Its chat feeds danmaku, which the tests read back from
 * DanmakuSurfaceView. The tests cover the parcelled list sent by a grid click, room switching, an
 * unknown room, buffering and errors, the bar's keys and buttons, and how chat, gift and emotion
 * lines are shown or filtered. The @After hook destroys each test's player before the next test
 * begins.
 */
package tv.danmaku.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.leanback.widget.VerticalGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;
import tv.danmaku.live.api.LiveShow;
import tv.danmaku.live.util.net.Connectivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

	static {
		StandIn.ensureRunning();
	}

	private ActivityController<PlayerActivity> mController;
	private PlayerActivity mPlayer;
	private VideoView mVideo;

	@After
	public void close() {
		if (mController != null)
			mController.pause().stop().destroy();
	}

	/**
	 * Fills only room_id and room_name; the stream URL comes from the server, not from the list.
	 */
	private static LiveShow show(String id, String name) {
		LiveShow show = new LiveShow();
		show.room_id = id;
		show.room_name = name;
		return show;
	}

	/** Opens the player as start() does, on the given room of the list. */
	private void open(ArrayList<LiveShow> list, int position) {
		// Clears the shared Volley cache so that each room's URL is fetched from the server during
		// this test.
		Connectivity.getGlobalQueue(RuntimeEnvironment.getApplication()).getCache().clear();
		// A plain host activity receives the intent from start(), and the player is built from
		// that intent, so the test uses the same extras a real launch carries.
		Activity host = Robolectric.buildActivity(Activity.class).create().get();
		PlayerActivity.start(host, list, position);
		Intent intent = shadowOf(host).getNextStartedActivity();
		mController = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
		mPlayer = mController.get();
		mVideo = (VideoView) mPlayer.findViewById(R.id.video);
	}

	private void awaitUri(final String uri) throws Exception {
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				return uri.equals(shadowOf(mVideo).getVideoURIString());
			}
		});
	}

	private static ArrayList<LiveShow> threeRooms() {
		ArrayList<LiveShow> list = new ArrayList<LiveShow>();
		list.add(show("101", "First room"));
		list.add(show("102", "第二个房间"));
		list.add(show("103", "Third room"));
		return list;
	}

	@Test
	public void aCardClickOpensThePlayerWithTheParcelledList() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		final VerticalGridView grid = (VerticalGridView) main.getFragmentManager()
				.findFragmentById(R.id.container).getView().findViewById(R.id.container);
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				return grid.getChildCount() == 3;
			}
		});

		// Clicks the second card; the intent should carry the whole list and position 1.
		grid.getChildAt(1).performClick();

		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		// Sends the extras through a Parcel and back, so the list is rebuilt by LiveShow's
		// Parcelable code instead of being the same objects.
		Parcel parcel = Parcel.obtain();
		intent.getExtras().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle extras = parcel.readBundle(LiveShow.class.getClassLoader());
		ArrayList<LiveShow> list = extras.getParcelableArrayList("video_list");
		assertEquals(1, extras.getInt("position"));
		assertEquals(3, list.size());
		assertEquals("第二个房间", list.get(1).room_name);
		assertEquals("rtmp://127.0.0.1/live", list.get(1).rtmp_url);
		assertNull(list.get(1).servers);
	}

	@Test
	public void playsTheFetchedRoomAndSwitchesRooms() throws Exception {
		open(threeRooms(), 1);
		ListView rooms = (ListView) mPlayer.findViewById(R.id.list);
		// Each row of the side list reads as its 1-based index, a dot and the room name, for
		// example "1.First room".
		for (int i = 0; i < 3; i++) {
			TextView row = (TextView) rooms.getAdapter().getView(i, null, rooms);
			assertEquals((i + 1) + "." + threeRooms().get(i).room_name, row.getText().toString());
		}

		// Position 1 opens room 102, whose stream URI ends in /two.
		awaitUri("rtmp://127.0.0.1/live/two");
		assertEquals(View.VISIBLE, mVideo.getVisibility());

		// Picking a row stops the current video and shows the spinner at once, before the new URL
		// arrives.
		rooms.performItemClick(rooms.getAdapter().getView(2, null, rooms), 2, 2);
		assertEquals(ShadowVideoView.STOP, shadowOf(mVideo).getCurrentVideoState());
		assertEquals(View.VISIBLE, mPlayer.findViewById(R.id.progress).getVisibility());
		awaitUri("rtmp://127.0.0.1/live/three");
	}

	@Test
	public void anUnknownRoomToastsAndHidesTheVideo() throws Exception {
		ArrayList<LiveShow> list = new ArrayList<LiveShow>();
		list.add(show("999", "gone"));
		open(list, 0);

		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertEquals("获取视频失败了!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, mVideo.getVisibility());
	}

	@Test
	public void playbackErrorAsksToRetryAndBufferingShowsTheSpinner() throws Exception {
		open(threeRooms(), 0);
		awaitUri("rtmp://127.0.0.1/live/one");
		View progress = mPlayer.findViewById(R.id.progress);

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("rtmp://stream"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource("rtmp://stream");
		mp.prepare();
		shadowOf(mVideo).getOnPreparedListener().onPrepared(mp);
		assertEquals(View.GONE, progress.getVisibility());

		// Reads the info listener by reflection from VideoView's private mOnInfoListener field.
		Field info = VideoView.class.getDeclaredField("mOnInfoListener");
		info.setAccessible(true);
		MediaPlayer.OnInfoListener onInfo = (MediaPlayer.OnInfoListener) info.get(mVideo);
		// Buffering start shows the spinner and buffering end hides it; both calls report the
		// event as handled.
		assertTrue(onInfo.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0));
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertTrue(onInfo.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0));
		assertEquals(View.GONE, progress.getVisibility());

		mVideo.setVideoURI(Uri.parse("none"));
		// A playback error returns true and opens a dialog whose positive button loads the same
		// room again.
		assertTrue(shadowOf(mVideo).getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
		assertEquals("视频播放失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitUri("rtmp://127.0.0.1/live/one");
	}

	@Test
	public void keysAndButtonsDriveTheBarAndTheRoomList() throws Exception {
		open(threeRooms(), 0);
		awaitUri("rtmp://127.0.0.1/live/one");
		ViewGroup bar = (ViewGroup) mPlayer.findViewById(R.id.bottom_group);
		ListView rooms = (ListView) mPlayer.findViewById(R.id.list);
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		KeyEvent left = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// MENU shows the bar and moves focus to its first child, which is why DPAD_LEFT later
		// stays inside the bar.
		assertTrue(mPlayer.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(bar.getChildAt(0).isFocused());
		mVideo.setVideoURI(Uri.parse("none"));
		mPlayer.findViewById(R.id.btn_refresh).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		awaitUri("rtmp://127.0.0.1/live/one");
		// Refresh hides the bar, so MENU's next toggle shows it again.
		assertTrue(mPlayer.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
		assertEquals(View.VISIBLE, bar.getVisibility());

		// Each button switches its label between two texts on every click; the danmaku button also
		// switches the danmaku view between INVISIBLE and VISIBLE.
		Button donate = (Button) mPlayer.findViewById(R.id.btn_donate);
		donate.performClick();
		assertEquals("显示鱼丸", donate.getText().toString());
		donate.performClick();
		assertEquals("隐藏鱼丸", donate.getText().toString());
		Button danmaku = (Button) mPlayer.findViewById(R.id.btn_danmaku);
		danmaku.performClick();
		assertEquals("显示弹幕", danmaku.getText().toString());
		assertEquals(View.INVISIBLE, mPlayer.findViewById(R.id.danmaku).getVisibility());
		danmaku.performClick();
		assertEquals("隐藏弹幕", danmaku.getText().toString());
		assertEquals(View.VISIBLE, mPlayer.findViewById(R.id.danmaku).getVisibility());

		// With the bar focused, left moves between its buttons instead of toggling the list.
		mPlayer.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, left);
		// Advances the looper by a second so that any delayed showing or hiding of the list has
		// finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, rooms.getVisibility());
		// The play-list button hides the bar and switches the list off.
		mPlayer.findViewById(R.id.btn_play_list).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, rooms.getVisibility());

		// With the bar hidden, DPAD_LEFT switches the list back on.
		assertTrue(mPlayer.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, left));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, rooms.getVisibility());

		mPlayer.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		// BACK first closes the open list and leaves the bar, a second BACK hides the bar, and
		// only a full BACK press after that finishes the activity.
		assertTrue(mPlayer.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, rooms.getVisibility());
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(mPlayer.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(View.GONE, bar.getVisibility());
		// The down and up pair goes through dispatchKeyEvent, so the default back handling runs
		// and finishes the activity.
		mPlayer.dispatchKeyEvent(back);
		mPlayer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(mPlayer.isFinishing());
	}

	/** Says the line until the danmaku view shows an item with the given text. */
	private BaseDanmaku sayUntilShown(final String line, final String text) throws Exception {
		final BaseDanmaku[] shown = new BaseDanmaku[1];
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				shown[0] = shown(text);
				if (shown[0] == null)
					StandIn.sServer.say(line);
				return shown[0] != null;
			}
		});
		return shown[0];
	}

	/** The danmaku view's item with the given text, or null. */
	private BaseDanmaku shown(String text) {
		for (BaseDanmaku item : ((DanmakuSurfaceView) mPlayer.findViewById(R.id.danmaku)).getDanmakus()) {
			if (item.text.toString().equals(text))
				return item;
		}
		return null;
	}

	@Test
	public void roomChatArrivesAsLiveDanmaku() throws Exception {
		open(threeRooms(), 0);
		awaitUri("rtmp://127.0.0.1/live/one");

		BaseDanmaku chat = sayUntilShown("hello", "hello");
		assertEquals(0xFFFFFFFF, chat.textColor);
		assertTrue(chat.isLive);
		// A line that starts with an [emot:...] tag keeps its text but gets an ImageSpan starting
		// at index 0.
		BaseDanmaku emotion = sayUntilShown("[emot:dy101]hi", "[emot:dy101]hi");
		Spanned spanned = (Spanned) emotion.text;
		assertEquals(0, spanned.getSpanStart(spanned.getSpans(0, spanned.length(), ImageSpan.class)[0]));
		// A /gift line becomes a red notice that names the sender, here bob.
		BaseDanmaku gift = sayUntilShown("/gift bob", "bob赠送主播100个鱼丸");
		assertEquals(0xFFFF0000, gift.textColor);

		Button donate = (Button) mPlayer.findViewById(R.id.btn_donate);
		donate.performClick();
		// eve's gift is sent while gifts are hidden; when a later chat line shows up, the gift
		// line has already been read and dropped.
		StandIn.sServer.say("/gift eve");
		sayUntilShown("after eve", "after eve");
		assertNull(shown("eve赠送主播100个鱼丸"));
		donate.performClick();
		Button danmaku = (Button) mPlayer.findViewById(R.id.btn_danmaku);
		danmaku.performClick();
		StandIn.sServer.say("quiet");
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				// Polls the player's log for the danmaku line of quiet, which shows that the
				// reader took it while danmaku was hidden.
				for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(PlayerActivity.TAG)) {
					if (log.msg.equals("danmaku:quiet"))
						return true; // the reader has it, and drops it right after the log
				}
				return false;
			}
		});
		// Gives the reader time to drop quiet before danmaku is switched back on.
		Thread.sleep(100);
		danmaku.performClick();
		sayUntilShown("loud", "loud");
		assertNull(shown("quiet"));
	}
}
