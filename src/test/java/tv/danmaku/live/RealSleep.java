package tv.danmaku.live;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's clock, except that SystemClock.sleep really sleeps, a second at most: with the
 * default shadow, DanmakuClient's keep-alive loop would spin, moving the clock 40 s a turn, and
 * with whole 40 s sleeps a disconnected client would hold its pool threads that long.
 */
@Implements(SystemClock.class)
public class RealSleep extends ShadowPausedSystemClock {

	@Implementation
	protected static void sleep(long millis) {
		try {
			Thread.sleep(Math.min(millis, 1000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
