package tv.danmaku.live.api.socket.response;

import android.os.Bundle;

import tv.danmaku.live.api.socket.Response;

public class Error extends Response {

    private static String[] Messages = {
        "数据传输出错",
        "服务器关闭",
        "服务器繁忙",
        "服务器维护中",
        "用户满员",
        "IP封禁",
        "帐号封禁",
        "用户名密码错误",
        "用户在别处登陆",
    };

    public Error(Bundle data) {
        super(data);
        mType = Type.ERROR;
    }

    /**
     * Returned as a string. getErrorMessage takes an int, so it must be parsed first.
     */
    public String getCode() {
        return mData.getString("code");
    }

    public static String getErrorMessage(int code) {
        // Code 51 maps to the first entry, 52 to the second, and so on. Any code below 51 or past
        // the table also gets the first entry.
        return code >= 51 && code - 51 < Messages.length ? Messages[code - 51] : Messages[0];
    }
}
