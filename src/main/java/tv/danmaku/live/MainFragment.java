/*
 * Shows live shows as cards in a leanback grid. onActivityCreated starts the rooms request,
 * RoomsRequest turns the JSON reply into LiveShow objects, and the success listener builds the
 * adapter chain and selects the first card. mIsLoading is set by loadVideos and cleared by both
 * listeners, so only one request is in flight at a time. Selection changes move the highlight and
 * show the title only for the first row. The menu key opens a bottom bar whose refresh button
 * reloads, back closes that bar, and clicking a card opens PlayerActivity with the whole list and
 * that card's index.
 */
package tv.danmaku.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.VerticalGridView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tv.danmaku.live.api.DouyuAPI;
import tv.danmaku.live.api.LiveShow;
import tv.danmaku.live.util.net.Connectivity;
import tv.danmaku.live.util.net.FastJsonRequest;

public class MainFragment extends Fragment implements View.OnClickListener {
	private View mProgressView, mBottomBar, mTitleView;
	private VerticalGridView mGridView;
	private boolean mIsLoading;
	/**
	 * Set by setColumns; onChildSelected uses it to tell whether the selected position is in the
	 * first row.
	 */
	private int mNumColumns;

	/**
	 * Card currently drawn as selected; onChildSelected unselects it before marking a new one, so
	 * at most one card is highlighted.
	 */
	protected ItemBridgeAdapter.ViewHolder mSelectedViewHolder;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_main, container, false);

		mTitleView = root.findViewById(R.id.title_dock);
		mProgressView = root.findViewById(R.id.progress);

		mBottomBar = root.findViewById(R.id.footer_dock);
		mBottomBar.findViewById(R.id.refresh).setOnClickListener(this);

		mGridView = (VerticalGridView) root.findViewById(R.id.container);
		mGridView.setVerticalMargin(20);
		mGridView.setOnChildSelectedListener(new OnChildSelectedListener() {
			@Override
			public void onChildSelected(ViewGroup parent, View view, int position, long id) {
				// view is null when nothing is selected, such as in an empty grid.
				ItemBridgeAdapter.ViewHolder vh = view == null ? null
						: (ItemBridgeAdapter.ViewHolder) mGridView.getChildViewHolder(view);
				// Only a change of holder toggles the highlight; selecting the same card again
				// does nothing here.
				if (mSelectedViewHolder != vh) {
					if (mSelectedViewHolder != null)
						setViewSelected(mSelectedViewHolder, false, true);
					mSelectedViewHolder = vh;
					if (mSelectedViewHolder != null)
						setViewSelected(mSelectedViewHolder, true, true);
				}

				// Positions below the column count form the first row, so with 6 columns positions
				// 0 to 5 keep the title visible.
				if (position < mNumColumns)
					mTitleView.setVisibility(View.VISIBLE);
				else
					mTitleView.setVisibility(View.GONE);
			}
		});
		setColumns(mGridView);
		return root;
	}

	public void setColumns(VerticalGridView view) {
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		int padding = view.getPaddingLeft() + view.getPaddingRight();

		// Rounds (usable width + 10) / 330 to the nearest integer. For example, 1920 pixels with
		// no padding gives 1930 / 330 + 0.5 = 6.35, so 6 columns.
		int columns = (int) ((dm.widthPixels - padding + 10.0f) / 330.0f + 0.5f);

		mNumColumns = columns;
		view.setNumColumns(columns);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Connectivity.getGlobalQueue(getActivity()); // make sure the global queue exists
		loadVideos();
	}

	private void loadVideos() {
		// While a request is in flight this does nothing, so repeated refresh clicks do not queue
		// duplicate requests.
		if (!mIsLoading) {
			mIsLoading = true;
			mProgressView.setVisibility(View.VISIBLE);
			Connectivity.addRequest(new RoomsRequest(listener, errorListener));
		}
	}

	private OnItemClickedListener mOnItemClicked = new OnItemClickedListener() {
		@Override
		public void onItemClicked(Object item, Row row) {
			// mList is set by the success listener before any card exists, so it is filled
			// whenever a card can be clicked.
			PlayerActivity.start(getActivity(), mList, mList.indexOf(item));
		}
	};

	ArrayList<LiveShow> mList;
	private Response.Listener<List<LiveShow>> listener = new Response.Listener<List<LiveShow>>() {
		@Override
		public void onResponse(final List<LiveShow> videos) {
			// The cast holds because parseNetworkResponse builds an ArrayList.
			mList = (ArrayList<LiveShow>) videos;
			mProgressView.setVisibility(View.GONE);
			mIsLoading = false;

			// A new adapter chain is built on every load and replaces the previous grid contents.
			final ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(new VideoPresenter());
			objectAdapter.addAll(0, videos);

			final ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(objectAdapter);
			itemBridgeAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
				@Override
				public void onCreate(ItemBridgeAdapter.ViewHolder vh) {
					// New cards start unselected; onChildSelected highlights them later.
					setViewSelected(vh, false, true);
				}

				@Override
				public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder vh) {
				}

				// The only presenter here is the VideoPresenter given to the object adapter, so
				// the cast holds and card clicks reach mOnItemClicked.
				@Override
				public void onAddPresenter(Presenter presenter, int type) {
					((VideoPresenter) presenter).setOnItemClickedListener(mOnItemClicked);
				}
			});

			mGridView.setAdapter(itemBridgeAdapter);
			FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter,
					FocusHighlight.ZOOM_FACTOR_MEDIUM, false);

			// Selecting the first card lets onChildSelected highlight it and show the title.
			mGridView.setSelectedPosition(0);
			// If the bottom bar is open, this closes it and returns focus to the grid.
			hideBottomBarIfNeed();
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			Log.w("main", error.toString());
			final Activity activity = getActivity();
			// Cleared before the activity check, so a later loadVideos can start even when the
			// fragment is detached.
			mIsLoading = false;

			// With no activity the fragment is detached, so no dialog is shown.
			if (activity != null) {
				mProgressView.setVisibility(View.GONE);
				final DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Positive retries through loadVideos; the negative button finishes the
						// host activity.
						if (which == DialogInterface.BUTTON_POSITIVE)
							loadVideos();
						else
							getActivity().finish();
					}
				};
				new AlertDialog.Builder(activity).setTitle("加载失败，重试？")
						.setNegativeButton("否", dialogClick).setPositiveButton("是", dialogClick)
						.show();
			}
		}
	};

	private class RoomsRequest extends FastJsonRequest<List<LiveShow>> {
		public RoomsRequest(Response.Listener<List<LiveShow>> listener, Response.ErrorListener errorListener) {
			super(DouyuAPI.getUrlAllLives(), null, listener, errorListener);
		}

		@Override
		protected Response<List<LiveShow>> parseNetworkResponse(NetworkResponse response) {
			try {
				// Decodes the body with the charset that Volley's HttpHeaderParser reads from the
				// response headers.
				String jsonString = new String(response.data, HttpHeaderParser
						.parseCharset(response.headers));
				JSONObject jsonObject = JSON.parseObject(jsonString);
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				List<LiveShow> result = new ArrayList<LiveShow>();
				// A reply with no data array gives an empty list, not an error.
				if (jsonArray != null) {
					for (int index = 0; index < jsonArray.size(); ++index) {
						JSONObject o = jsonArray.getJSONObject(index);
						LiveShow video = JSON.toJavaObject(o, LiveShow.class);
						result.add(video);
					}
				}
				// The result is stored in the cache entry that Connectivity.newCache builds with
				// 120 as its argument.
				return Response.success(result, Connectivity.newCache(response, 120L));
			} catch (Exception e) {
				// Any exception while parsing becomes a ParseError, which Volley delivers to
				// errorListener.
				return Response.error(new ParseError(e));
			}
		}

		@Override
		public Map<String, String> getHeaders() {
			// No extra headers are sent with this request.
			return Collections.emptyMap();
		}
	}

	private static void setViewSelected(ItemBridgeAdapter.ViewHolder vh, boolean selected, boolean immediate) {
		((VideoPresenter) vh.getPresenter()).setViewSelected(vh.getViewHolder(), selected);
	}

	/**
	 * Returns true when the key was handled: menu opens the bottom bar, and back closes it only
	 * while it is showing. False leaves the key to the activity's default handling.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean used = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isBottomBarShowing())
				hideBottomBar();
			else
				used = false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU)
			showBottomBar();
		else
			used = false;
		return used;
	}

	private void hideBottomBar() {
		// Focus is cleared before hiding, then moved to the grid, so D-pad navigation goes on
		// among the cards.
		mBottomBar.clearFocus();
		mBottomBar.setVisibility(View.GONE);
		mGridView.requestFocus();
	}

	private void hideBottomBarIfNeed() {
		if (isBottomBarShowing())
			hideBottomBar();
	}

	private void showBottomBar() {
		mBottomBar.setVisibility(View.VISIBLE);
		mBottomBar.requestFocus();
	}

	private boolean isBottomBarShowing() {
		// Either focus or visibility is enough, so back also closes a bar that holds focus while
		// hidden.
		return mBottomBar.hasFocus() || mBottomBar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.refresh)
			loadVideos();
		// The bar closes after any click it handles, whether or not a reload started.
		hideBottomBar();
	}
}
