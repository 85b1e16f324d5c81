/*
 * Runs the app under Robolectric as a command-line probe that prints results and asserts nothing.
 * It opens MainActivity and waits until the progress view is gone or a dialog appears. It then
 * prints the dialog title, or every card of the grid. The system properties room, then and watch,
 * read with Integer.getInteger and 0 when unset, add further steps: open the player on a card,
 * switch to another room, and print danmaku as they arrive.
 */
package tv.danmaku.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.leanback.widget.VerticalGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

/**
 * The README's start: MainActivity under Robolectric against the Douyu stand-in named by
 * -Ddouyu.api, printing the rooms that its grid shows, or the dialog it shows instead. With
 * -Droom=N it clicks card N and prints what the player shows; -Dthen=M then picks room M of the
 * player's list; -Dwatch=S prints the danmaku items that arrive in S seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Test classes call ensureRunning in their static blocks; here it is called in the test,
		// and it starts a server only when douyu.api is unset.
		StandIn.ensureRunning();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View root = activity.getFragmentManager().findFragmentById(R.id.container).getView();
		final VerticalGridView grid = (VerticalGridView) root.findViewById(R.id.container);
		final View progress = root.findViewById(R.id.progress);
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				// Either outcome ends the wait: a hidden spinner means the list loaded, and a
				// dialog means the load failed.
				return progress.getVisibility() == View.GONE || ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle());
			return;
		}
		int count = grid.getAdapter().getItemCount();
		System.out.println("rooms in the grid: " + count);
		for (int i = 0; i < count; i++) {
			// Selecting each position first makes the grid lay that card out, so its view holder
			// exists even for rooms below the visible area.
			grid.setSelectedPosition(i);
			shadowOf(Looper.getMainLooper()).idle();
			View card = grid.findViewHolderForAdapterPosition(i).itemView;
			System.out.println((i + 1) + ". " + text(card, R.id.title_text) + " | " + text(card, R.id.content_text)
					+ " | " + text(card, R.id.info_text) + " viewers");
		}
		// room is 1-based: -Droom=2 clicks the card at position 1, and 0 or unset stops after
		// printing the list.
		int room = Integer.getInteger("room", 0);
		if (room > 0)
			play(activity, grid, room - 1);
	}

	private static void play(MainActivity activity, VerticalGridView grid, int position) throws Exception {
		grid.setSelectedPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		// The click only records the intent; the player is then built from it by hand with its own
		// controller.
		grid.findViewHolderForAdapterPosition(position).itemView.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		System.out.println("opened " + intent.getComponent().getShortClassName());
		ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
		PlayerActivity player = controller.get();
		ListView rooms = (ListView) player.findViewById(R.id.list);
		for (int i = 0; i < rooms.getAdapter().getCount(); i++) {
			System.out.println("  " + ((TextView) rooms.getAdapter().getView(i, null, rooms)).getText());
		}
		// Passing null as the old URI accepts the first URI the player sets.
		String uri = awaitVideo(player, null);
		int then = Integer.getInteger("then", 0);
		if (then > 0) {
			System.out.println("picking room " + then);
			// then is 1-based too, so -Dthen=3 picks row 2; awaitVideo then waits for a URI
			// different from the first one.
			rooms.performItemClick(rooms.getAdapter().getView(then - 1, null, rooms), then - 1, then - 1);
			awaitVideo(player, uri);
		}
		watch((DanmakuSurfaceView) player.findViewById(R.id.danmaku), Integer.getInteger("watch", 0));
		controller.pause().stop().destroy();
	}

	/** Waits for a video URI other than the old one, or the toast of a failed fetch. */
	private static String awaitVideo(PlayerActivity player, final String old) throws Exception {
		final VideoView video = (VideoView) player.findViewById(R.id.video);
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				String uri = shadowOf(video).getVideoURIString();
				return (uri != null && !uri.equals(old)) || ShadowToast.getLatestToast() != null;
			}
		});
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			// After a toast the old URI is returned, so a later call still compares against the
			// last URI that played.
			return old;
		}
		String uri = shadowOf(video).getVideoURIString();
		System.out.println("playing " + uri);
		return uri;
	}

	private static void watch(DanmakuSurfaceView view, int seconds) throws Exception {
		if (seconds > 0)
			System.out.println("watching danmaku for " + seconds + " s");
		int shown = 0;
		// Ten ticks of about 100 ms for each second: -Dwatch=3 gives 30 polls.
		for (int tick = 0; tick < seconds * 10; tick++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<BaseDanmaku> items = view.getDanmakus();
			// shown carries over between ticks, so only items past the last printed index are
			// printed.
			for (; shown < items.size(); shown++) {
				BaseDanmaku item = items.get(shown);
				// Counts image spans so that emotion tags show in the output; plain text that is
				// not Spanned counts as zero.
				int images = item.text instanceof Spanned
						? ((Spanned) item.text).getSpans(0, item.text.length(), ImageSpan.class).length : 0;
				System.out.println(String.format("danmaku: %s (colour #%08X, %d image span(s))", item.text,
						item.textColor, images));
			}
			Thread.sleep(100);
		}
	}

	private static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}
}
