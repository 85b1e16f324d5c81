/*
 * Builds the binary frames sent to chat servers. Builder joins key@=value/ pairs with @ and /
 * escaped, then build wraps the bytes in a little-endian header; the static factories produce
 * login, group-join and keep-alive requests whose data arrays are written to the socket as they
 * are.
 */
package tv.danmaku.live.api.socket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class Request {
    
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_RID = "rid";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_GROUPID = "gid";
    private static final String KEY_ROOMID = "roomid";
    private String msg;
    
    /**
     * Counts the bytes after the first length field that are not payload: the second length (4),
     * FILL (2), two zero bytes and the trailing zero byte.
     */
    public static final int OFFSET = 9;
    public static final short FILL = 689;
    public static final String KEY_TYPE = "type";
    public ByteBuffer data;
    
    private static final String REQUEST_TYPE_LOGIN = "loginreq";
    private static final String REQUEST_TYPE_JOIN = "joingroup";
    
    protected Request() {
        
    }
    
    protected Request(String m) {
        this.msg = m;
    }
    
    @Override
    public String toString() {
        return msg;
    }

    public static Request getLoginRequest(String userName, String password, String roomId) {
        return new Builder()
                    .add(KEY_TYPE, REQUEST_TYPE_LOGIN)
                    .add("ct", "1")
                    .add(KEY_USERNAME, userName)
                    .add(KEY_PASSWORD, password)
                    .add(KEY_ROOMID, roomId)
                    .build();
    }
    
    public static Request getJoinRequest(String rid, String gid) {
        return new Builder()
                    .add(KEY_TYPE, REQUEST_TYPE_JOIN)
                    .add(KEY_RID, rid)
                    .add(KEY_GROUPID, gid)
                    .build();
    }
    
    public static Request getTickRequest() {
        // A random integer from 0 to 99, as text.
        String tick = String.valueOf((int) (Math.random() * 100));
		return new Builder()
				.add(KEY_TYPE, "keeplive")
				.add("tick", tick)
				.build();
	}

    public static class Builder {
        private StringBuilder mBuilder;
        
        public Builder() {
            mBuilder = new StringBuilder();
        }
        
        public Builder add(String key, String value) {
            mBuilder.append(encode(key))
                    .append("@=")
                    .append(encode(value))
                    .append("/");
            return this;
        }
        
        public Request build() {
            final byte[] msgBuf = mBuilder.toString().getBytes(Charset.defaultCharset());
            // A 10-byte payload gives length fields of 19 and a 23-byte buffer, the first length
            // field not counting itself.
            final int len = msgBuf.length + OFFSET + 4;
            // The buffer is filled exactly, and callers send data.array(), the whole backing
            // array, regardless of its position.
            ByteBuffer b = ByteBuffer.allocate(len)
                                     .order(ByteOrder.LITTLE_ENDIAN)
                                     .putInt(msgBuf.length + OFFSET)
                                     .putInt(msgBuf.length + OFFSET)
                                     .putShort(FILL)
                                     .put(new byte[2])
                                     .put(msgBuf)
                                     .put(new byte[1]);
            
            // toString returns this escaped pair text, not the framed bytes.
            Request request = new Request(mBuilder.toString());
            request.data = b;
            
            return request;
        }
        
        private String encode(String str) {
            // @ is escaped first so the @ in @S is not escaped again: a/b@c becomes a@Sb@Ac.
            return str.replaceAll("@", "@A").replaceAll("/", "@S");
        }
        
    }
}
