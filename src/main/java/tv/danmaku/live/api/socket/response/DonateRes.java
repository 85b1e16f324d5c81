/*
 * Donation response: the escaped sui field is unescaped, split into key/value pairs, and the shown
 * content is the sender's nick plus fixed text.
 */
package tv.danmaku.live.api.socket.response;

import android.os.Bundle;

import tv.danmaku.live.api.socket.Response;
import tv.danmaku.live.api.socket.ResponseHandler;

public class DonateRes extends ChatMessage {

    private String mContent;

    public DonateRes(Bundle data) {
        super(data);
        mType = Type.DONATERES;
        Bundle user = ResponseHandler.decodeContent(decode(data.getString("sui")));
        mContent = user.getString("nick") + "赠送主播100个鱼丸";
    }

    @Override
    public String getContent() {
        return mContent;
    }
}
