// Stand-in (stubs/) for QuickSDK's error reporter: logs the error.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
	public static void reportError(Throwable e, ExNode node) {
		Log.e("QuickSDK", node + ": " + e);
	}
}
