/*
 * Stand-in for the danmaku renderer library (not served): the clock of a danmaku view.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
	public long currMillisecond;

	public void update(long millisecond) {
		currMillisecond = millisecond;
	}
}
