/*
 * Holds one live room's details as parsed from the API and passes them between Android components
 * as a Parcelable. The private Parcel constructor must read fields in exactly the order
 * writeToParcel writes them; servers, show_details and show_status are not parceled and come back
 * null. getRoomServers turns the server list into RoomServer endpoints for the socket client.
 */
package tv.danmaku.live.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import tv.danmaku.live.api.socket.RoomServer;

public class LiveShow implements Parcelable {
	
	
	/** Room Id */
	public String room_id;   
	/** src */
	public String room_src;  
	/** 房间名字 */
	public String room_name;
	/** 直播开始的时间 */
	public String show_time;
	/** 主播信息 */
	public String nickname;//昵称
	
	public String owner_avatar;
	/** 游戏名称 */
	public String game_name;
	/** ID */
	public String cate_id;
	/** rtmp 协议开头 */
	public String rtmp_url;
	/** rtmp 协议结尾 */
	public String rtmp_live;
	public String show_details;
	/** 服务器信息 */
	public Server[] servers;
	
	public String show_status;
	/** online number */
	public long online;
	
	public LiveShow(){
		
	}
	/**
	 * Reading order mirrors writeToParcel; a mismatch shifts every later field.
	 */
	private LiveShow(Parcel in){
		room_id = in.readString();
		room_src = in.readString();
		room_name = in.readString();
		show_time = in.readString();
		nickname = in.readString();
		game_name = in.readString();
		cate_id = in.readString();
		rtmp_url = in.readString();
		rtmp_live = in.readString();
		owner_avatar = in.readString();
		online = in.readLong();
	}

	public Uri getRtmpUrl(){
		// Joins base and stream name with a slash; a null part becomes the text null in the URI.
		return Uri.parse(rtmp_url + '/' + rtmp_live);
	}

	public static class Server{
		public String server_id;
		public String ip;
		public int port;
	}

	/**
	 * Returns null, not an empty array, when servers is unset; otherwise one RoomServer per entry,
	 * in the same order, each tied to this room_id.
	 */
	public RoomServer[] getRoomServers() {
        RoomServer[] rooms = null;
        if (servers == null) {
            return rooms;
        }else {
        	rooms = new RoomServer[servers.length];
        	for(int i=0; i<servers.length; i++){
        		Server server = servers[i];
        		rooms[i] = new RoomServer(server.ip, server.port, room_id);
        	}
        }
        return rooms;
		
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public String toString() {
		return "LiveShow [room_id=" + room_id + ", room_name=" + room_name
				+ ", room_src=" + room_src + ", nickname=" + nickname
				+ ", game_name=" + game_name + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(room_id);
		dest.writeString(room_src);
		dest.writeString(room_name);
		dest.writeString(show_time);
		dest.writeString(nickname);
		dest.writeString(game_name);
		dest.writeString(cate_id);
		dest.writeString(rtmp_url);
		dest.writeString(rtmp_live);
		dest.writeString(owner_avatar);
		dest.writeLong(online);
		
	}
	
	/**
	 * Required by Parcelable for unparceling; it delegates to the private Parcel constructor.
	 */
	public static final Parcelable.Creator<LiveShow> CREATOR = new Parcelable.Creator<LiveShow>() {

		@Override
		public LiveShow[] newArray(int size) {
			return new LiveShow[size];
		}

		@Override
		public LiveShow createFromParcel(Parcel source) {
			return new LiveShow(source);
		}

	};

}
