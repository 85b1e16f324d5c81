/*
 * Stand-in for the danmaku renderer library (not served): the drawing settings.
 */
package master.flame.danmaku.danmaku.model.android;

public class DanmakuGlobalConfig {
	public static final DanmakuGlobalConfig DEFAULT = new DanmakuGlobalConfig();

	public int style;
	public float styleValue;

	/** The text decoration (such as shadow or stroke) and its size. */
	public DanmakuGlobalConfig setDanmakuStyle(int style, float value) {
		this.style = style;
		this.styleValue = value;
		return this;
	}
}
