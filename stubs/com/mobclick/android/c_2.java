package com.mobclick.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK (not the real SDK): writes each event, and its value, to the
 * log under one tag and sends nothing.
 */
public final class c_2 {
	public static final String TAG = "analytics";
	
	public static void a(Context context, String event) {
		Log.i(TAG, event);
	}
	
	public static void a(Context context, String event, String value) {
		Log.i(TAG, event + " " + value);
	}
}
