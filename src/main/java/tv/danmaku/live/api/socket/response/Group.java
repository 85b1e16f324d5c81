/*
 * Response of type SETMSGGROUP that keeps the room id and group id read from the rid and gid
 * fields.
 */
package tv.danmaku.live.api.socket.response;

import android.os.Bundle;

import tv.danmaku.live.api.socket.Response;

public class Group extends Response {

    private String mRoomId;
    private String mGroupId;

    public Group(Bundle data) {
        super(data);
        mType = Type.SETMSGGROUP;
        mRoomId = data.getString("rid");
        mGroupId = data.getString("gid");
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getGroupId() {
        return mGroupId;
    }
}
