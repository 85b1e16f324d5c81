package tv.danmaku.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.danmaku.live.api.socket.RoomServer;

@RunWith(RobolectricTestRunner.class)
public class LiveShowTest {

	@Test
	public void parcelKeepsEachWrittenFieldInItsPlace() {
		LiveShow show = new LiveShow();
		show.room_id = "1";
		show.room_src = "src";
		show.room_name = "name";
		show.show_time = "time";
		show.nickname = "nick";
		show.game_name = "game";
		show.cate_id = "cate";
		show.rtmp_url = "rtmp://host/app";
		show.rtmp_live = "stream?k=v";
		show.owner_avatar = "avatar";
		show.online = 1L << 40;
		show.show_status = "2";
		show.servers = new LiveShow.Server[1];

		Parcel parcel = Parcel.obtain();
		show.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		LiveShow copy = LiveShow.CREATOR.createFromParcel(parcel);

		assertEquals(show.toString(), copy.toString());
		assertEquals("time|cate|rtmp://host/app|stream?k=v|avatar|" + (1L << 40), copy.show_time + "|"
				+ copy.cate_id + "|" + copy.rtmp_url + "|" + copy.rtmp_live + "|" + copy.owner_avatar + "|" + copy.online);
		assertNull(copy.servers);
		assertNull(copy.show_status);
		assertEquals("rtmp://host/app/stream?k=v", copy.getRtmpUrl().toString());
	}

	@Test
	public void roomServersFollowTheServersOrAreNull() {
		LiveShow show = new LiveShow();
		show.room_id = "7";
		assertNull(show.getRoomServers());

		LiveShow.Server server = new LiveShow.Server();
		server.ip = "127.0.0.1";
		server.port = 8801;
		show.servers = new LiveShow.Server[] { server };
		RoomServer[] rooms = show.getRoomServers();
		assertEquals(1, rooms.length);
		assertEquals("RoomServer: /127.0.0.1:8801", rooms[0].toString());
	}
}
