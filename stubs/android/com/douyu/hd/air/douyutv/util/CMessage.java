/*
 * Stand-in for the Douyu signing-key library, which cannot be had: it gives the key of the
 * Douyu stand-in server (stubs/douyu/DouyuStandIn.java), which checks each request's auth with it.
 */
package com.douyu.hd.air.douyutv.util;

import android.content.Context;

public class CMessage {
	/** The same key as DouyuStandIn.KEY. */
	public static final String STAND_IN_KEY = "douyu-stand-in-key";

	private static final CMessage INSTANCE = new CMessage();

	public static CMessage getInstance() {
		return INSTANCE;
	}

	public String getKeyEncryption(Context context) {
		return STAND_IN_KEY;
	}
}
