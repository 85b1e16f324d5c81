/*
 * Binds each LiveShow to an item_videos card, showing room name, nickname and viewer count, and
 * sends card clicks to the listener given to setOnItemClickedListener. The click handler is set in
 * onBindViewHolder and removed in onUnbindViewHolder, so a recycled view never reports the item it
 * showed before. setViewSelected works apart from binding and changes a card's state only when it
 * is called.
 */
package tv.danmaku.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import tv.danmaku.live.api.LiveShow;

/**
 * One card of the live grid: room name, nickname and viewers of a LiveShow.
 */
public class VideoPresenter extends Presenter {
	private static final int COLOR_SELECTED = 0xFF3F51B5;
	private static final int COLOR_NORMAL = 0xFF303030;

	private OnItemClickedListener mOnItemClickedListener;

	public void setOnItemClickedListener(OnItemClickedListener listener) {
		mOnItemClickedListener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final Object item) {
		// The cast is unchecked: an item that is not a LiveShow throws ClassCastException here.
		LiveShow show = (LiveShow) item;
		View view = viewHolder.view;
		((TextView) view.findViewById(R.id.title_text)).setText(show.room_name);
		((TextView) view.findViewById(R.id.content_text)).setText(show.nickname);
		((TextView) view.findViewById(R.id.info_text)).setText(String.valueOf(show.online));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click before any listener is set is dropped, and the row passed on is always
				// null.
				if (mOnItemClickedListener != null)
					mOnItemClickedListener.onItemClicked(item, null);
			}
		});
	}

	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
		viewHolder.view.setOnClickListener(null);
	}

	public void setViewSelected(ViewHolder viewHolder, boolean selected) {
		viewHolder.view.setSelected(selected);
		viewHolder.view.setBackgroundColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
	}
}
