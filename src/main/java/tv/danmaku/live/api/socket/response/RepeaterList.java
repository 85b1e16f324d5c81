/*
 * Response of type MSGREPEATERLIST holding the room id and the server list parsed from the escaped
 * list field when the object is built.
 */
package tv.danmaku.live.api.socket.response;

import android.os.Bundle;

import java.util.List;

import tv.danmaku.live.api.socket.DanmakuServer;
import tv.danmaku.live.api.socket.Response;
import tv.danmaku.live.api.socket.ResponseHandler;

/**
 * 登陆弹幕服务器后返回的列表
 */
public class RepeaterList extends Response {

    private String mRoomId;
    private List<DanmakuServer> mServerList;

    public RepeaterList(Bundle data) {
        super(data);
        mType = Type.MSGREPEATERLIST;
        mRoomId = data.getString("rid");
        // Parsing runs once here, so a malformed list or port makes the constructor fail rather
        // than getServerList.
        mServerList = ResponseHandler.getServerList(data.getString("list"));
    }

    public String getRoomId() {
        return mRoomId;
    }

    public List<DanmakuServer> getServerList() {
        return mServerList;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + mRoomId + "--" + mServerList;
    }
}
