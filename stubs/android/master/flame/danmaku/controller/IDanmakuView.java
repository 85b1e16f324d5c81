/*
 * Stand-in for the danmaku renderer library (not served): a view that takes live danmaku items.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

	void enableDanmakuDrawingCache(boolean enable);

	void setCallback(DrawHandler.Callback callback);

	/** Hands the parser its timer and display metrics, then calls the callback's prepared(). */
	void prepare(BaseDanmakuParser parser);

	/** Runs the timer. */
	void start();

	void show();

	void hide();

	/** Keeps the item; callable from any thread. */
	void addDanmaku(BaseDanmaku item);

	void release();
}
