/*
 * Turns a decoded server reply into a typed object: the reply's type string names a Type constant,
 * and that constant reflectively builds the subclass it maps to through a public constructor
 * taking a Bundle.
 */
package tv.danmaku.live.api.socket;

import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.Locale;

import tv.danmaku.live.api.socket.response.ChatMessage;
import tv.danmaku.live.api.socket.response.DonateRes;
import tv.danmaku.live.api.socket.response.Group;
import tv.danmaku.live.api.socket.response.RepeaterList;
import tv.danmaku.live.api.socket.response.Room;

public class Response {
    
    private static final String TAG = Response.class.getSimpleName();
    /**
     * A plain Response from the fallback keeps NONE, which the reader's switch ignores.
     */
    public Type mType = Type.NONE;
    public Bundle mData;
    
    public enum Type {
        
        NONE(Response.class),
        ERROR(tv.danmaku.live.api.socket.response.Error.class),
        LOGINRES(Room.class),
        SETMSGGROUP(Group.class),
        CHATMESSAGE(ChatMessage.class),
        MSGREPEATERLIST(RepeaterList.class),
        KEEPLIVE(Response.class),
        DONATERES(DonateRes.class);

        private Class<? extends Response> mResponseCls;

        Type(Class<? extends Response> responseCls) {
            mResponseCls = responseCls;
        }

        /**
         * Any reflection failure is swallowed and yields null, which instanceOf returns as is.
         */
        public Response getInstance(Bundle data) {
            Response response = null;
            try {
                Constructor<? extends Response> constructor = mResponseCls.getConstructor(Bundle.class);
                response = constructor.newInstance(data);
            } catch (Exception ignore) {}
            return response;
        }

    }
    
    public Response(Bundle data) {
        mData = data;
    }
    
    public static Response instanceOf(String type, Bundle data) {
        Response response = null;
        try {
            // Locale.US keeps upper-casing stable under locales such as Turkish; an unknown or
            // null type throws here and falls back to a plain Response.
            response = Type.valueOf(type.toUpperCase(Locale.US)).getInstance(data);
        } catch (Exception e) {// get instance failed! just return the basic response
            Log.w(TAG, "error occured", e);
            response = new Response(data);
        }
        return response;
    }
    
    @Override
    public String toString() {
        return mType.name() + "...." + mData.toString();
    }

}
