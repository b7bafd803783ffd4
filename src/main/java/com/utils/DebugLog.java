/*
 * Wraps Log.i and Log.e; String.valueOf turns a null message into the text "null".
 */
package com.utils;

import android.util.Log;

// Log throws on a null message
public class DebugLog {
	public static void Info(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void Error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}
}
