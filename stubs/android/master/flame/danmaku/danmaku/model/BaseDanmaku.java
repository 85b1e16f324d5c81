/*
 * Stand-in for the danmaku renderer library (not served): one danmaku item.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
	public static final int TYPE_SCROLL_RL = 1;

	public final int type;
	/** Plain or spanned text. */
	public CharSequence text;
	public int textColor;
	public int textShadowColor;
	public float textSize;
	/** When to show it, in the milliseconds of the view's timer. */
	public long time;
	public boolean isLive;
	public int index;

	public BaseDanmaku(int type) {
		this.type = type;
	}
}
