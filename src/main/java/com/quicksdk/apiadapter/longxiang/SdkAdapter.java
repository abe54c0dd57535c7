/*
 * Writes a throwable's full stack trace as one error entry under the channel's log tag.
 */
package com.quicksdk.apiadapter.longxiang;

import android.util.Log;

public class SdkAdapter {
	public static void printThrowableInfo(Throwable e) {
		Log.e(ActivityAdapter.TAG, Log.getStackTraceString(e));
	}
}
