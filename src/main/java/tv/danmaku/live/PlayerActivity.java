/*
 * Plays a live room's stream chosen from a list of rooms passed in through the launching Intent,
 * with live chat drawn over the video as scrolling danmaku. Each time a room is chosen, refreshed
 * or resumed, a LiveVideoRequest fetches its details, and the success listener sets the stream
 * URI, reconnects the DanmakuClient to that room's servers and starts playback. Incoming chat
 * messages are filtered by the two toggle flags and turned into danmaku items by LiveParser.
 * mLiveVideo holds the current room and is read by every fetch. mIsListShow and mShowBottom track
 * the sliding room list and the bottom button bar, which key presses and buttons toggle.
 */
package tv.danmaku.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuGlobalConfig;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

import tv.danmaku.live.api.DouyuAPI;
import tv.danmaku.live.api.LiveShow;
import tv.danmaku.live.api.socket.DanmakuClient;
import tv.danmaku.live.api.socket.response.ChatMessage;
import tv.danmaku.live.api.socket.response.DonateRes;
import tv.danmaku.live.util.BaseAnimationListener;
import tv.danmaku.live.util.EmotionUtils;
import tv.danmaku.live.util.net.Connectivity;
import tv.danmaku.live.util.net.FastJsonRequest;

public class PlayerActivity extends Activity {

	public static final String TAG = PlayerActivity.class.getSimpleName();
	private ArrayList<LiveShow> mLiveList;
	private static final String VIDEO_LIST = "video_list";
	private static final String POSITION = "position";
	private static final int SHADOW = 0xFF000000;
	private VideoView mVideoView;
	private LiveShow mLiveVideo;
	/**
	 * Stores the fetched room in mLiveVideo before connectDanmakuServer, because that method reads
	 * the room servers from mLiveVideo. The room passed in the list is replaced by the detailed
	 * one.
	 */
	private Response.Listener<LiveShow> listener = new Response.Listener<LiveShow>() {

		@Override
		public void onResponse(LiveShow response) {
			mVideoView.setVisibility(View.VISIBLE);
			mVideoView.setVideoURI(response.getRtmpUrl());
			mLiveVideo = response;
			connectDanmakuServer();
			mVideoView.start();

		}
	};
	/**
	 * Fetch or parse failures land here. This hides both the video and the spinner, so no loading
	 * state is left on screen.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			Log.w(TAG, "on error:", error);
			Toast.makeText(getApplicationContext(), "获取视频失败了!",
					Toast.LENGTH_LONG).show();
			mVideoView.setVisibility(View.GONE);
			mProgress.setVisibility(View.GONE);
		}
	};
	private View mProgress;
	private ViewGroup mBottomGroup;
	private IDanmakuView mDanmakuView;
	private DanmakuClient client;
	private ListView mVideoList;
	private Animation mAnimIn;
	private Animation mAnimOut;
	// 显示新礼物
	private boolean mShowDonate = true;
	// 显示弹幕
	private boolean mShowDanmaku = true;
	// 是否显示底部边栏
	private boolean mShowBottom = false;
	private LiveParser mLiveParser;
	protected long mTimerCurrentMillis;
	private static final int COLOR_RED = 0xFFFF0000;
	private static final int COLOR_WHITE = 0xFFFFFFFF;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// Assumes the extras set by start(). Launching without them gives a null bundle and
		// onCreate throws.
		mLiveList = bundle.getParcelableArrayList(VIDEO_LIST);
		int index = bundle.getInt(POSITION);
		// The position must be a valid index into the list, otherwise get throws.
		mLiveVideo = mLiveList.get(index);
		setContentView(R.layout.activity_player);

		mVideoList = (ListView) findViewById(R.id.list);
		mVideoList.setAdapter(new ArrayAdapter<LiveShow>(
				getApplicationContext(), 0, mLiveList) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				// The cast works because the row layout simple_list_item_1 has a TextView as its
				// root, so recycled rows are TextViews too. A row at position 0 for a room named
				// "abc" reads "1.abc".
				TextView view = (TextView) convertView;
				if (convertView == null) {
					convertView = view = (TextView) getLayoutInflater()
							.inflate(android.R.layout.simple_list_item_1,
									parent, false);
				}
				LiveShow show = getItem(position);
				view.setText((position + 1) + "." + show.room_name);
				return view;
			}
		});

		mVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mLiveVideo = mLiveList.get(position);
				refreshRoom();
			}
		});
		mVideoList.requestFocus();
		// Scrolls so the launching room's row sits at the top of the list, just below its padding.
		mVideoList.setSelectionFromTop(index, mVideoList.getPaddingTop());

		mBottomGroup = (ViewGroup) findViewById(R.id.bottom_group);
		// Every button in the bar shares one listener, which dispatches on the view id.
		for (int i = 0; i < mBottomGroup.getChildCount(); i++) {
			View child = mBottomGroup.getChildAt(i);
			child.setOnClickListener(mButtonClick);
		}
		mProgress = findViewById(R.id.progress);

		// 初始化弹幕显示
		mDanmakuView = (DanmakuSurfaceView) findViewById(R.id.danmaku);
		mDanmakuView.enableDanmakuDrawingCache(true);
		// Playback of the danmaku layer starts only once the view reports it is prepared with the
		// parser below.
		mDanmakuView.setCallback(new DrawHandler.Callback() {

			@Override
			public void updateTimer(DanmakuTimer timer) {
				mTimerCurrentMillis = timer.currMillisecond;
			}

			@Override
			public void prepared() {
				mDanmakuView.start();
			}
		});
		mLiveParser = new LiveParser();
		// LiveParser.parse yields an empty set, so the view starts with nothing on screen. Items
		// arrive later, one at a time, through addDanmaku.
		mDanmakuView.prepare(mLiveParser);
		DanmakuGlobalConfig.DEFAULT.setDanmakuStyle(2, 1.2f);

		mVideoView = (VideoView) findViewById(R.id.video);
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mProgress.setVisibility(View.GONE);
				// Once the stream is ready, the room list slides away so it does not cover the
				// video.
				hideRoomChooser();
				mp.start();
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				mProgress.setVisibility(View.GONE);
				// The retry dialog is shown only while the activity is alive. Returning false lets
				// MediaPlayer go on to its completion handling instead.
				if (!isFinishing()) {
					new AlertDialog.Builder(PlayerActivity.this)
							.setTitle("视频播放失败！")
							.setMessage("是否重试？")
							.setNegativeButton("否", null)
							.setPositiveButton("是",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// A retry re-fetches the room details rather than
											// replaying the old URI, so the success listener sets
											// a fresh stream URI and reconnects chat.
											Connectivity.addRequest(new LiveVideoRequest(
													mLiveVideo.room_id,
													listener, errorListener));
										}
									}).show();
					return true;
				}
				return false;
			}
		});
		try {
			// setOnInfoListener is not public on older VideoView versions
			Method method = VideoView.class.getDeclaredMethod(
					"setOnInfoListener", MediaPlayer.OnInfoListener.class);
			// If the lookup or invoke fails, the catch below swallows it. Playback still works,
			// but no buffering spinner appears.
			method.invoke(mVideoView, new MediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					boolean handled = false;
					switch (what) {
					// While buffering, the spinner is shown and the player paused. On buffering
					// end, the spinner is hidden and playback resumed.
					case MediaPlayer.MEDIA_INFO_BUFFERING_START:
						mProgress.setVisibility(View.VISIBLE);
						mp.pause();
						handled = true;
						break;
					case MediaPlayer.MEDIA_INFO_BUFFERING_END:
						mProgress.setVisibility(View.GONE);
						mp.start();
						handled = true;
						break;
					default:
						break;
					}
					return handled;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		initAnimation();
	}

	/**
	 * Stops the old stream first. The spinner stays up until onPrepared, onError or a failed
	 * lookup hides it.
	 */
	void refreshRoom() {
		mVideoView.stopPlayback();
		mProgress.setVisibility(View.VISIBLE);
		Connectivity.addRequest(new LiveVideoRequest(mLiveVideo.room_id,
				listener, errorListener));
	}

	private View.OnClickListener mButtonClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_donate:
				// The flag is only checked when new messages arrive, so donation items already
				// scrolling stay on screen.
				mShowDonate = !mShowDonate;
				((Button) v).setText(mShowDonate ? "隐藏鱼丸" : "显示鱼丸");
				break;
			case R.id.btn_danmaku:
				// Hiding the view and clearing the flag also stops new chat from being added while
				// hidden.
				mShowDanmaku = !mShowDanmaku;
				if (mShowDanmaku) {
					mDanmakuView.show();
					((Button) v).setText("隐藏弹幕");
				} else {
					mDanmakuView.hide();
					((Button) v).setText("显示弹幕");
				}
				break;

			case R.id.btn_refresh:
				refreshRoom();
				hideBottom();
				break;
			case R.id.btn_play_list:
				toggleRoomChooser();
				hideBottom();
				break;
			default:
				break;
			}
		}
	};

	private void hideBottom() {
		mBottomGroup.setVisibility(View.GONE);
		mShowBottom = false;
	}

	private void connectDanmakuServer() {
		// Drops the previous room's socket so that only one client feeds the view after a room
		// switch.
		if (client != null) {
			client.disconnect();
		}
		client = new DanmakuClient(mLiveVideo.getRoomServers());
		client.setOnDanmakuResponseListener(new DanmakuClient.CallBack() {

			@Override
			public void onDanmakuResponse(ChatMessage msg) {
				Log.v(TAG, "danmaku:" + msg.getContent());
				// Messages are dropped before parsing when danmaku is off, or when a donation
				// arrives while donations are hidden.
				if (!mShowDanmaku
						|| (msg instanceof DonateRes && !mShowDonate)) {
					return;
				}
				BaseDanmaku danmaku = mLiveParser.parseItem(msg);
				mDanmakuView.addDanmaku(danmaku);
			}
		});
		client.connect();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (client != null) {
			client.disconnect();
		}
		if (mDanmakuView != null) {
			mDanmakuView.release();
		}
	}

	/**
	 * Starts true because the list is visible and focused when the activity opens.
	 */
	private boolean mIsListShow = true;

	private void initAnimation() {
		mAnimOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_out);
		// Hides the list only after it has slid out. The in-animation below shows it at the start,
		// so it is visible while sliding in.
		mAnimOut.setAnimationListener(new BaseAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				mVideoList.setVisibility(View.GONE);
				mVideoList.clearFocus();
			}
		});
		mAnimIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in);
		mAnimIn.setAnimationListener(new BaseAnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mVideoList.setVisibility(View.VISIBLE);
				mVideoList.requestFocus();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Fires on every resume, including the first after onCreate, and this request is what
		// starts the initial playback.
		Connectivity.addRequest(new LiveVideoRequest(mLiveVideo.room_id,
				listener, errorListener));
	}

	/**
	 * The only shown way to supply the extras that onCreate requires.
	 */
	public static void start(Context context, ArrayList<LiveShow> list,
			int position) {
		Intent i = new Intent(context, PlayerActivity.class);
		i.putParcelableArrayListExtra(VIDEO_LIST, list);
		i.putExtra(POSITION, position);
		context.startActivity(i);
	}

	/**
	 * Fetches one room by id with no extra headers. The body is decoded using the charset from the
	 * response headers. Only the "data" object is mapped to LiveShow, and the result is cached
	 * using Connectivity.newCache with 2 * 60. Any exception, such as a missing "data" object,
	 * becomes a ParseError and reaches errorListener.
	 */
	private class LiveVideoRequest extends FastJsonRequest<LiveShow> {

		public LiveVideoRequest(String id, Response.Listener<LiveShow> listener,
				Response.ErrorListener errorListener) {
			super(DouyuAPI.getUrlRoomByID(id), LiveShow.class, listener,
					errorListener);
		}

		@Override
		public Map<String, String> getHeaders() {
			return Collections.emptyMap();
		}

		@Override
		protected Response<LiveShow> parseNetworkResponse(
				NetworkResponse response) {
			try {
				String json = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
				JSONObject object = JSON.parseObject(json);
				JSONObject data = object.getJSONObject("data");
				LiveShow video = JSON.toJavaObject(data, mClazz);
				return Response.success(video,
						Connectivity.newCache(response, 2 * 60L));
			} catch (Exception e) {
				return Response.error(new ParseError(e));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		// Menu toggles the button bar and focuses its first button. Left or right toggles the room
		// list unless focus is in the bar. Back closes the list first, then the bar. Any key not
		// handled here falls through to the default behaviour, so Back with both closed leaves the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			handle = true;
			mShowBottom = !mShowBottom;
			mBottomGroup.setVisibility(mShowBottom ? View.VISIBLE : View.GONE);
			if (mShowBottom) {
				mBottomGroup.getChildAt(0).requestFocus();
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (!mBottomGroup.hasFocus()) {
				handle = true;
				toggleRoomChooser();
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mIsListShow) {
				handle = true;
				hideRoomChooser();
			} else if (mShowBottom) {
				handle = true;
				hideBottom();
			}
		}
		if (!handle) {
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}

	private void toggleRoomChooser() {
		// Stops and rewinds any slide still running before starting the opposite one, so the
		// list's state follows mIsListShow.
		Animation animation = mVideoList.getAnimation();
		if (animation != null) {
			animation.cancel();
			animation.reset();
		}
		if (mIsListShow) {
			mVideoList.startAnimation(mAnimOut);
		} else {
			mVideoList.startAnimation(mAnimIn);
		}
		mIsListShow = !mIsListShow;
	}

	/**
	 * Unlike toggleRoomChooser, this does nothing when the list is already hidden, so it is safe
	 * to call from onPrepared on every stream start.
	 */
	protected void hideRoomChooser() {
		if (mIsListShow) {
			Animation animation = mVideoList.getAnimation();
			if (animation != null) {
				animation.cancel();
				animation.reset();
			}
			mVideoList.startAnimation(mAnimOut);
			mIsListShow = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Builds live items one at a time for right-to-left scrolling. Donations become plain red
	 * text; other chat becomes white text with emoticons rendered as spans. Both get a black
	 * shadow, and null content becomes "....".
	 */
	private class LiveParser extends BaseDanmakuParser {
		float textSize = 0;
		float scaleWidth = 0;
		@Override
		protected Danmakus parse() {
			return new Danmakus();
		}
		
		public BaseDanmaku parseItem(ChatMessage data) {
			String text = data.getContent()==null ? "...." :data.getContent();
			BaseDanmaku item = DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
			if (data instanceof DonateRes) {
				item.text = text;
				item.textColor = COLOR_RED;
				item.textShadowColor = SHADOW;
			} else {
				CharSequence content = EmotionUtils
						.getEmotionSpannedString(getApplicationContext(),
								text, 24);
				item.text = content;
				item.textColor = COLOR_WHITE;
				item.textShadowColor = SHADOW;
			}
			item.isLive = true;
			// Schedules the item 500 ms past the danmaku timer. A timer at 10000 gives 10500, so
			// the item enters shortly after it is added.
			item.time = 500 + mTimer.currMillisecond;
			item.textSize = getTextSize();
			item.index = 0;
			return item;
		}

		/**
		 * Computed once and then cached, using 0 as the "not yet set" marker. With mScaledDensity
		 * 2.0 it gives 24 * 2.0 = 48.
		 */
		private float getTextSize() {
			if(textSize==0){
				textSize = 24*mScaledDensity;				
			}
			return textSize;
		}
		
		private float getScaleWidth(){
			if(scaleWidth == 0){
				scaleWidth = mDispWidth / (mScaledDensity - 0.5f);
			}
			return scaleWidth;
		}
	}
}
