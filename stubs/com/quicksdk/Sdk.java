// Stand-in (stubs/) for QuickSDK's Sdk: init answers the init notifier, exit the exit notifier.
package com.quicksdk;

import android.app.Activity;
import android.text.TextUtils;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().getInitNotifier().onFailed("产品码或产品密钥为空", "");
		} else {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void onCreate(Activity activity) {
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().getExitNotifier().onSuccess();
	}
}
