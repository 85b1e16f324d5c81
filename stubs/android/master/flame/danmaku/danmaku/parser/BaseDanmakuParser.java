/*
 * Stand-in for the danmaku renderer library (not served): a parser gets the view's timer and
 * display metrics before it parses.
 */
package master.flame.danmaku.danmaku.parser;

import android.util.DisplayMetrics;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
	protected DanmakuTimer mTimer;
	protected int mDispWidth;
	protected float mScaledDensity;

	public BaseDanmakuParser setTimer(DanmakuTimer timer) {
		mTimer = timer;
		return this;
	}

	public BaseDanmakuParser setDisplayMetrics(DisplayMetrics metrics) {
		mDispWidth = metrics.widthPixels;
		mScaledDensity = metrics.scaledDensity;
		return this;
	}

	protected abstract Danmakus parse();
}
