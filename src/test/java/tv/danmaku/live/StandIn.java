package tv.danmaku.live;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;

import douyu.DouyuStandIn;

/**
 * The Douyu stand-in for the tests: started once, on free ports, before DouyuAPI reads its
 * base URL. The start command points the app at one that runs already.
 */
final class StandIn {
	static DouyuStandIn sServer;
	private static int sHttpPort;

	/** Call before the app first reads DouyuAPI. */
	static synchronized void ensureRunning() {
		if (System.getProperty("douyu.api") == null) {
			start(0);
			System.setProperty("douyu.api", sServer.baseUrl());
		}
	}

	static void start(int httpPort) {
		try {
			sServer = DouyuStandIn.start(Paths.get("stubs/server/rooms.tsv"), httpPort, 0, 0);
			sHttpPort = Integer.parseInt(sServer.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	static void idleUntil(Condition condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Starts the stand-in again on the port it had, after a test stopped it. */
	static void restart() {
		start(sHttpPort);
	}

	interface Condition {
		boolean holds() throws Exception;
	}
}
