/*
 * Connects to one room, sends a login request built from the user, password and room id, and reads
 * back the login replies as a map keyed by type. login opens the socket if needed, so it comes
 * before parseResponse.
 */
package tv.danmaku.live.api.socket;

import java.io.IOException;
import java.util.Map;

public class RoomServer extends Server<Map<String, Response>> {

    protected static final String TAG = "RoomServer";
    private String mRoomId;

    public RoomServer(String ip, int port, String roomId) {
        super(ip, port);
        mRoomId = roomId;
    }

    /**
     * 发送登陆包
     * @throws IOException
     */
    public void login(String user, String password) throws IOException {
        Request request = Request.getLoginRequest(user, password, mRoomId);
        send(request.data.array());
    }

    /**
     * @return all responses of the room login
     * @throws IOException
     */
    @Override
    public Map<String, Response> parseResponse() throws IOException {
        // Reads from the socket as it stands and does not connect, so login or openAndConnect must
        // have run first.
        return ResponseHandler.parseLoginRoomResponse(mSocket.getInputStream());
    }


}
