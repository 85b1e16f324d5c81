/*
 * Streams live chat from one of several room servers to a listener. connect picks the next
 * RoomServer in rotation and queues a room login on a shared pool. A second task waits for that
 * result, picks a chat server from the repeater list, logs in, joins the group and passes chat and
 * donation messages to the callback. Most failures call connect again, moving to the next room
 * server. A keep-alive task sends ticks and closes the socket after a minute without chat;
 * disconnect only sets a flag the loops check.
 */
package tv.danmaku.live.api.socket;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.live.api.socket.response.ChatMessage;
import tv.danmaku.live.api.socket.response.Group;
import tv.danmaku.live.api.socket.response.RepeaterList;
import tv.danmaku.live.api.socket.response.Room;

public class DanmakuClient {

	private static final int HALF_MIN = 30 * 1000;
	private static final Random RANDOM = new Random();
	private static final String TAG = DanmakuClient.class.getSimpleName();
	/**
	 * Shared by all clients. Each connect can hold three threads (room request, reader,
	 * keep-alive), so the pool makes a thread for each task that finds none idle.
	 */
	private static ExecutorService sExecutor = Executors.newCachedThreadPool(newThreadFactory());
	private AtomicBoolean mInterrupted = new AtomicBoolean(false);
	private RoomServer[] mRooms;
	/**
	 * Starts at -1 so the first connect uses index 0; with three servers successive connects use
	 * 0, 1, 2, 0.
	 */
	private int mCurrentIndex = -1;
	/**
	 * Written by the reader thread and read by the keep-alive thread; 0 means no chat message yet,
	 * which disables the silence check.
	 */
	private volatile long mLastResponseTime;
	private volatile boolean mKeepAlive = true;

	private CallBack mCallBack;

	public DanmakuClient(RoomServer... rooms) {
		mRooms = rooms;
	}

	public DanmakuClient(String host, int port, String roomId) {
		this(new RoomServer(host, port, roomId));
	}

	public void connect() {
		mInterrupted.set(false);
		// Cleared so the keep-alive check for the new connection does not measure silence from the
		// previous one.
		mLastResponseTime = 0; // reset last response time
		mCurrentIndex++;
		if (mCurrentIndex >= mRooms.length) {
			mCurrentIndex = 0;
		}
		RoomRequestTask roomTask = new RoomRequestTask(mRooms[mCurrentIndex]);
		// The reader task runs on its own pool thread and blocks on this future until the room
		// login finishes.
		Future<Map<String, Response>> future = sExecutor.submit(roomTask);
		DanmakuRequestTask task = new DanmakuRequestTask(future);
		sExecutor.execute(task);
	}

	public void disconnect() {
		mInterrupted.set(true);
	}

	public void setKeepAlive(boolean keepAlive) {
		mKeepAlive = keepAlive;
	}

	private static DanmakuThreadFactory newThreadFactory() {
		return new DanmakuThreadFactory();
	}

	static class DanmakuThreadFactory implements ThreadFactory {

		private static final AtomicInteger sNumber = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "DanmakuThread - " + sNumber.getAndIncrement());
			if (t.getPriority() != Thread.NORM_PRIORITY) {
				t.setPriority(Thread.NORM_PRIORITY);
			}
			return t;
		}

	}

	public void setOnDanmakuResponseListener(CallBack callback) {
		mCallBack = callback;
	}

	public interface CallBack {
		void onDanmakuResponse(ChatMessage danmaku);
	}

	private class RoomRequestTask implements Callable<Map<String, Response>> {

		RoomServer mRoom;

		RoomRequestTask(RoomServer room) {
			mRoom = room;
		}

		@Override
		public Map<String, Response> call() throws Exception {
			try {
				Log.i(TAG, "RoomRequestTask: call " + mRoom.toString());
				// On IOException the task returns null; the room connection is closed in every
				// case by the finally block.
				mRoom.login("", "");
				return mRoom.parseResponse();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				mRoom.disConnect();
			}
			return null;
		}

	}

	private class DanmakuRequestTask implements Runnable {

		private Future<Map<String, Response>> future;
		private Room room;
		private Group group;
		private DanmakuServer danmakuServer;
		public Socket socket;

		public DanmakuRequestTask(Future<Map<String, Response>> future) {
			this.future = future;
		}

		@Override
		public void run() {
			Map<String, Response> map;
			try {
				// wait for the room request result first
				map = future.get();
				// An error reply ends this attempt without calling connect again.
				if (map.containsKey("error")) {
					Log.w(TAG, "login room server failed! try later!");
					return;
				}
				room = (Room) map.get("loginres");
				group = (Group) map.get("setmsggroup");
				RepeaterList repeaterlist = (RepeaterList) map.get("msgrepeaterlist");

				List<DanmakuServer> servers = repeaterlist.getServerList();
				int index = 0;
				// An empty repeater list makes get(0) throw, which the catch below turns into a
				// reconnect; a null map from the room task fails the same way.
				if (servers.size() > 1) // random to pick a danmaku server
					index = RANDOM.nextInt(servers.size());
				danmakuServer = servers.get(index);
			} catch (Exception e) {
				Log.w(TAG, "handle room server response error", e);
				connect();
				return;
			}

			try {
				// With the 30-second timeout, a read that hears nothing throws and leads to a
				// reconnect; for group id 0 no timeout is set here.
				if (!"0".equals(group.getGroupId()))
					danmakuServer.setSOTimeOut(HALF_MIN); // a half minute time out for socket read
				socket = danmakuServer.openAndConnect();
				danmakuServer.login(room.getUserName(), room.getPassword(), group.getRoomId());
				danmakuServer.joinGroup(group.getRoomId(), group.getGroupId());
				if (mKeepAlive)
					sExecutor.execute(new KeepAliveTask(socket));
				// A socket already closed after a disconnect request returns quietly; otherwise it
				// counts as a failure and reconnects.
				if (socket.isClosed()) {
					if (!mInterrupted.get())
						throw new IllegalStateException("Socket has been closed!");
					return;
				}

				InputStream input = socket.getInputStream();
				String subContent;
				Bundle content;
				int count = 0;
				while (socket != null && !mInterrupted.get()) {
					subContent = ResponseHandler.getSubContent(input);
					content = ResponseHandler.decodeContent(subContent);
					String type = content.getString("type");
					Response response = Response.instanceOf(type, content);
					switch (response.mType) {
					case ERROR:
						Log.w(TAG, "receive error:" + response.mData);
						throw new RuntimeException("wtf");
					// Donation replies fall through to the chat branch and are cast to ChatMessage
					// like chat messages.
					case DONATERES:
					case CHATMESSAGE:
						if (mCallBack != null)
							mCallBack.onDanmakuResponse((ChatMessage)response);
						mLastResponseTime = System.currentTimeMillis();
						break;
					default:
						break;
					}
					// count rises for every message of any type; the first tick goes after the
					// 101st message, then after every further 100.
					if (count == 100) {
						Log.v(TAG, "send tick by received 100 danmakus");
						danmakuServer.send(Request.getTickRequest().data.array());
						count = 0;
					}
					count++;
				}
			} catch (Exception e) {
				Log.w(TAG, "Error occured....", e);
				if (!mInterrupted.get())
					connect();
			} finally {
				try {
					// If opening failed, socket is null; the exception is swallowed, so
					// danmakuServer.disConnect is then skipped.
					socket.close();
					danmakuServer.disConnect();
				} catch (Exception ignore) {
				}
			}

		}
	}

	private class KeepAliveTask implements Runnable {

		private Socket socket;

		public KeepAliveTask(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				while (mKeepAlive && !socket.isClosed() && !mInterrupted.get()) {
					// Silence is only measured at each wake-up, so with a 40-second sleep a stall
					// is noticed 60 to 100 seconds after the last chat message.
					if (mLastResponseTime > 0
							&& System.currentTimeMillis() - mLastResponseTime > 60 * 1000) {
						Log.w(TAG, "Read too loooooong! interrupt it! mLastResponseTime = "
								+ mLastResponseTime);
						break;
					}
					// send tick
					Log.v(TAG, "~~~~~send tick~~~~~~");
					socket.getOutputStream().write(Request.getTickRequest().data.array());
					SystemClock.sleep(40 * 1000);
				}
			} catch (IOException e) {
				Log.w(TAG, "Keep alive error....", e);
			} finally {
				try {
					// Closing the shared socket also makes the reader's blocked read throw, so it
					// reconnects unless disconnect was called.
					socket.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

}
