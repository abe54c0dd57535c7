// Stand-in (stubs/) for QuickSDK's server connection: hands the signed-in user to the notifier given.
package com.quicksdk.net;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {
	private static final Connect instance = new Connect();

	public static Connect getInstance() {
		return instance;
	}

	public void login(Activity activity, UserInfo info, LoginNotifier notifier) {
		if (notifier != null)
			notifier.onSuccess(info);
	}
}
