// Stand-in (stubs/) for QuickSDK's LoginNotifier.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo info);

	void onFailed(String message, String trace);

	void onCancel();
}
