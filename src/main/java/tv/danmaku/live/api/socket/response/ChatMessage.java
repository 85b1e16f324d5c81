/*
 * Chat response whose content field is unescaped on the first getContent and then cached.
 */
package tv.danmaku.live.api.socket.response;

import android.os.Bundle;

import tv.danmaku.live.api.socket.Response;

public class ChatMessage extends Response {

    private String mContent;

    public ChatMessage(Bundle data) {
        super(data);
        mType = Type.CHATMESSAGE;
    }

    public String getContent() {
        if (mContent == null) {
            mContent = decode(mData.getString("content"));
        }
        return mContent;
    }

    protected String decode(String str) {
        return str.replaceAll("@S", "/")
                .replaceAll("@A", "@");
    }
}
