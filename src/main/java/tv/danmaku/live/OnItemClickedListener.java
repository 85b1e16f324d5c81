package tv.danmaku.live;

import androidx.leanback.widget.Row;

/**
 * Told when a card of the grid is clicked.
 */
public interface OnItemClickedListener {
	void onItemClicked(Object item, Row row);
}
