/*
 * Stand-in for the danmaku renderer library (not served): a SurfaceView that keeps the live items
 * it is given and runs their timer; it draws nothing.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuSurfaceView extends SurfaceView implements IDanmakuView {
	private static final long TICK = 100;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final DanmakuTimer mTimer = new DanmakuTimer();
	private final List<BaseDanmaku> mItems = new ArrayList<BaseDanmaku>();
	private DrawHandler.Callback mCallback;
	private long mStartTime;
	private boolean mRunning;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning)
				return;
			mTimer.update(SystemClock.uptimeMillis() - mStartTime);
			if (mCallback != null)
				mCallback.updateTimer(mTimer);
			mHandler.postDelayed(this, TICK);
		}
	};

	public DanmakuSurfaceView(Context context) {
		super(context);
	}

	public DanmakuSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void enableDanmakuDrawingCache(boolean enable) {
		// Nothing is drawn, so there is nothing to cache.
	}

	@Override
	public void setCallback(DrawHandler.Callback callback) {
		mCallback = callback;
	}

	@Override
	public void prepare(BaseDanmakuParser parser) {
		parser.setTimer(mTimer).setDisplayMetrics(getResources().getDisplayMetrics());
		if (mCallback != null)
			mCallback.prepared();
	}

	@Override
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mStartTime = SystemClock.uptimeMillis() - mTimer.currMillisecond;
			mHandler.post(mTick);
		}
	}

	@Override
	public void show() {
		setVisibility(VISIBLE);
	}

	@Override
	public void hide() {
		setVisibility(INVISIBLE);
	}

	@Override
	public void addDanmaku(BaseDanmaku item) {
		synchronized (mItems) {
			mItems.add(item);
		}
	}

	/** A copy of the items given so far. */
	public List<BaseDanmaku> getDanmakus() {
		synchronized (mItems) {
			return new ArrayList<BaseDanmaku>(mItems);
		}
	}

	@Override
	public void release() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
		synchronized (mItems) {
			mItems.clear();
		}
	}
}
