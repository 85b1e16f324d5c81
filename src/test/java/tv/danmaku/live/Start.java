package tv.danmaku.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start: MainActivity under Robolectric against the Douyu stand-in named by
 * -Ddouyu.api, printing the rooms that its grid shows, or the dialog it shows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StandIn.ensureRunning();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View root = activity.getFragmentManager().findFragmentById(R.id.container).getView();
		final VerticalGridView grid = (VerticalGridView) root.findViewById(R.id.container);
		final View progress = root.findViewById(R.id.progress);
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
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
			grid.setSelectedPosition(i);
			shadowOf(Looper.getMainLooper()).idle();
			View card = grid.findViewHolderForAdapterPosition(i).itemView;
			System.out.println((i + 1) + ". " + text(card, R.id.title_text) + " | " + text(card, R.id.content_text)
					+ " | " + text(card, R.id.info_text) + " viewers");
		}
	}

	private static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}
}
