// Stand-in (stubs/) for QuickSDK's User: hands each call to the configured channel's UserAdapter.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.utility.AppConfig;

public class User {
	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	private IUserAdapter adapter() {
		String channel = AppConfig.getInstance().getConfigValue("channel");
		try {
			return (IUserAdapter) Class.forName("com.quicksdk.apiadapter." + channel + ".UserAdapter")
					.getMethod("getInstance").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no adapter for channel " + channel, e);
		}
	}

	public void login(Activity activity) {
		adapter().login(activity);
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
		adapter().setGameRoleInfo(activity, info, isCreate);
	}
}
