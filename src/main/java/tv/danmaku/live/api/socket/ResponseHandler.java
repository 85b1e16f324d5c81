/*
 * Reads length-prefixed frames from a server stream and turns each one into a Response.
 * getSubContent cuts one frame body from the stream, decodeContent splits it into key/value pairs
 * in a Bundle, and Response.instanceOf builds a typed response from the "type" value.
 * parseLoginRoomResponse gathers login replies into a map until the login set is complete or an
 * error arrives, while parseResponse passes each response to a listener until an error.
 * getServerList unescapes a repeater list value into DanmakuServer entries.
 */
package tv.danmaku.live.api.socket;

import android.os.Bundle;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本类用来解析斗鱼返回的数据
 */
public abstract class ResponseHandler {

    public static final String TAG = ResponseHandler.class.getSimpleName();
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Splits a body on "/" into "key@=value" pairs: "type@=loginres/username@=abc/" gives
     * type=loginres and username=abc. Pieces with no "@=" or an empty value ("key@=") are skipped,
     * a repeated key keeps its last value, and text after a second "@=" in one piece is dropped.
     */
    public static Bundle decodeContent(String content) {
        String[] contents = content.split("/");
        Bundle data = new Bundle();
        for (String s : contents) {
            String[] kv = s.split("@=");
            if (kv.length >= 2) {
                data.putString(kv[0], kv[1]);
            }
        }
        return data;
    }


    /**
     * 读取并解析登陆房间的返回值
     * 返回值是不确定的集合，需要多次解析才能解析出结果[
     * <li>error
     * <li>loginres
     * <li>setmsggroup
     * <li>msgrepeaterlist
     * ]
     * @param in 读取服务器输入流
     * @return map 所有返回值
     * @throws IOException
     */
    public static Map<String, Response> parseLoginRoomResponse(InputStream in)
            throws IOException {
        Map<String, Response> map = new HashMap<>();
        // Each frame's type keys the map, so a repeated type replaces the earlier response;
        // reading blocks until isEnd holds, and a closed stream ends the loop with the
        // EOFException from readFully.
        while (!isEnd(map)) {
            Bundle data = decodeContent(getSubContent(in));
            String type = data.getString("type");
            Response res = Response.instanceOf(type, data);
            map.put(type, res);
        }
        return map;
    }

    /**
     * Reads one frame: a 4-byte length, 8 skipped header bytes, the body, then 2 skipped trailing
     * bytes. The length counts those 10 extra bytes, so l = 30 gives a 20-byte body. Each part is
     * read whole, however the stream splits it.
     */
    public static String getSubContent(InputStream in) throws IOException {
        // Wrapping the stream anew on each call loses no bytes, because DataInputStream reads
        // straight from the underlying stream without buffering ahead.
        DataInputStream input = new DataInputStream(in);
        byte[] length = new byte[4];
        input.readFully(length);
        // Little-endian, so the bytes 1E 00 00 00 give l = 30.
        int l = ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get();
        // Checked before allocating, so a length below 10 never yields a negative body size.
        if (l < 10 || l > 65536) {
            throw new IOException("Incorrect length! " + l);
        }
        byte[] msgBuffer = new byte[l - 10];
        input.skipBytes(8);
        input.readFully(msgBuffer);
        input.skipBytes(2);
        return new String(msgBuffer);
    }

    /**
     * True on any error, or once all three login replies have arrived, in any order.
     */
    private static boolean isEnd(Map<String, Response> types) {
        return types.containsKey("error") ||
                (types.containsKey("loginres") &&
                        types.containsKey("setmsggroup") &&
                        types.containsKey("msgrepeaterlist"));
    }

    /**
     * Each byte becomes two uppercase digits, high nibble first: 0xAB gives "AB", and -1 masked to
     * 255 gives "FF"; an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * 得到弹幕服务器列表
     * @param list msgrepeaterlist返回的列表字段值
     * @return 服务器列表
     */
    public static List<DanmakuServer> getServerList(String list) {
        // 先处理服务器列表字符串造成歧义的部分
        String str = list.replaceAll("@A", "@").replaceAll("@S", "/")
                .replaceAll("@A", "@");
        String[] contents = str.substring(0, str.length() - 2).split("//");
        List<DanmakuServer> serverList = new ArrayList<DanmakuServer>();
        for (String c : contents) {
            // These defaults stay for any entry lacking an ip or port field; a non-numeric port
            // throws NumberFormatException.
            String host = "danmu.douyu.tv";
            int port = 27001;
            String[] ss = c.split("/");
            for (String s : ss) {
                String[] kv = s.split("@=");
                if (kv.length >= 2) {
                    if ("ip".equals(kv[0])) {
                        host = kv[1];
                    } else if ("port".equals(kv[0])) {
                        port = Integer.parseInt(kv[1]);
                    }
                }
            }
            DanmakuServer server = new DanmakuServer(host, port);
            serverList.add(server);
        }
        return serverList;
    }

    /**
     * Responses are still read and built when the listener is null. The ERROR response that ends
     * the loop is also delivered; otherwise the method returns only by exception.
     */
    public static void parseResponse(InputStream inputStream, Server.OnResponseListener onResponseListener) throws IOException {
        Response res;
        do {
            Bundle data = decodeContent(getSubContent(inputStream));
            String type = data.getString("type");
            res = Response.instanceOf(type, data);
            if(onResponseListener != null) {
                onResponseListener.onResponse(res);
            }
        } while (res.mType != Response.Type.ERROR);
    }

}
