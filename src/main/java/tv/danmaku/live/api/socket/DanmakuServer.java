package tv.danmaku.live.api.socket;

import android.util.Log;

import java.io.IOException;

/**
 * Connection to a danmaku server. It only sends; DanmakuClient reads the replies from the socket.
 */
public class DanmakuServer extends Server<Void> {
    
    private static final String TAG = DanmakuServer.class.getSimpleName();
    
    /**
     * @param host server host
     * @param port server port
     */
    public DanmakuServer(String host, int port) {
        super(host, port);
    }
    
    /**
     * login room with special user info
     * @param userName client user name
     * @param password client password
     * @param roomId room id
     * @throws IOException
     */
    public void login(String userName, String password, String roomId) throws IOException {
        // Sends type, ct, username, password and roomid.
        Request login = Request.getLoginRequest(userName, password, roomId);
        Log.v(TAG, "LogInRoom: " + login);
        send(login.data.array());
    }
    
    /**
     * join some group with special id
     * @param roomId room id
     * @param groupId group id
     * @throws IOException
     */
    public void joinGroup(String roomId, String groupId) throws IOException {
        Request joinRequest = Request.getJoinRequest(roomId, groupId);
        Log.v(TAG, "joinGroup: " + joinRequest);
        send(joinRequest.data.array());
    }

    /**
     * Nothing is parsed here. DanmakuClient's reader loop decodes the stream instead.
     */
    @Override
    public Void parseResponse() throws IOException {
        return null;
    }
    

}
