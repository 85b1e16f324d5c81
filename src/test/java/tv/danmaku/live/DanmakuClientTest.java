/*
 * Robolectric tests of DanmakuClient against the StandIn server. One checks that a client whose
 * first RoomServer is unreachable moves on to the second, then hears nothing after disconnect. The
 * other checks that six clients in one room all receive the same broadcast line. The connect
 * helper makes each client's callback append prefixed content to a shared thread-safe list, which
 * idleUntil polls while the main looper runs.
 */
package tv.danmaku.live;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.live.api.socket.DanmakuClient;
import tv.danmaku.live.api.socket.RoomServer;
import tv.danmaku.live.api.socket.response.ChatMessage;

@RunWith(RobolectricTestRunner.class)
public class DanmakuClientTest {

	static {
		// Starts the server and sets douyu.api before the app first reads its base URL.
		StandIn.ensureRunning();
	}

	/** Connects the client, which adds each content it hears to heard, after the prefix. */
	private static void connect(DanmakuClient client, final String prefix, final List<String> heard) {
		client.setOnDanmakuResponseListener(new DanmakuClient.CallBack() {
			@Override
			public void onDanmakuResponse(ChatMessage danmaku) {
				heard.add(prefix + danmaku.getContent());
			}
		});
		client.connect();
	}

	@Test
	public void movesToTheNextRoomServerAndStopsOnDisconnect() throws Exception {
		// Binding port 0 and then closing the socket gives a port with nothing listening, so
		// connecting to the first RoomServer fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		DanmakuClient client = new DanmakuClient(new RoomServer("127.0.0.1", closed.getLocalPort(), "101"),
				new RoomServer("127.0.0.1", StandIn.sServer.roomPort(), "101"));
		// Copy-on-write because the client's reader thread adds to the list while the test thread
		// reads it.
		final List<String> heard = new CopyOnWriteArrayList<String>();
		connect(client, "", heard);
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				// The line is said again on each poll, because the client may not have joined the
				// room when earlier lines went out.
				StandIn.sServer.say("first");
				return heard.contains("first");
			}
		});

		client.disconnect();
		// The reader sees the flag once its next message arrives; after that nothing reaches it.
		StandIn.sServer.say("last");
		Thread.sleep(500);
		StandIn.sServer.say("after");
		Thread.sleep(500);
		assertFalse(heard.contains("after"));
	}

	@Test
	public void sixClientsHearTheRoomAtOnce() throws Exception {
		final List<String> heard = new CopyOnWriteArrayList<String>();
		final DanmakuClient[] clients = new DanmakuClient[6];
		for (int i = 0; i < clients.length; i++) {
			clients[i] = new DanmakuClient(new RoomServer("127.0.0.1", StandIn.sServer.roomPort(), "101"));
			connect(clients[i], "client " + i + ": ", heard);
		}
		StandIn.idleUntil(new StandIn.Condition() {
			@Override
			public boolean holds() {
				StandIn.sServer.say("all");
				for (int i = 0; i < clients.length; i++) {
					if (!heard.contains("client " + i + ": all"))
						return false;
				}
				return true;
			}
		});
		for (DanmakuClient client : clients) {
			client.disconnect();
		}
		StandIn.sServer.say("bye");
	}
}
