/*
 * Login-result response holding the user name and room group from the data; the password is not
 * read from the data but set to the same fixed string every time.
 */
package tv.danmaku.live.api.socket.response;

import android.os.Bundle;

import tv.danmaku.live.api.socket.Response;

public class Room extends Response {

    private String mUserName;
    private String mPassword;
    private String mRoomGroup;

    public Room(Bundle data) {
        super(data);
        mType = Type.LOGINRES;
        mUserName = data.getString("username");
        mPassword = "1234567890123456";
        mRoomGroup = data.getString("roomgroup");
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getRoomGroup() {
        return mRoomGroup;
    }

}
