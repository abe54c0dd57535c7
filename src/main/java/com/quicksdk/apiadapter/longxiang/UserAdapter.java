/*
 * Implements QuickSDK's user adapter for one channel on top of the mch API. Login, logout and role
 * upload call that API, and their outcomes are routed to whichever QuickSDK notifier is
 * registered. A successful login or switch stores a new UserInfo and passes it to Connect.login,
 * along with the login or switch-account notifier. A successful logout clears it. The shared
 * instance comes from AdapterHolder, and each reporting helper checks for a null notifier before
 * calling it.
 */
package com.quicksdk.apiadapter.longxiang;

import android.app.Activity;
import android.util.Log;

import com.mchsdk.open.MCApiFactory;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;

public class UserAdapter implements IUserAdapter {
	/**
	 * Null until a login or switch succeeds, and null again after logout; getUserInfo returns it
	 * as is.
	 */
	private UserInfo userInfo = null;
	String tag = ActivityAdapter.TAG;
	UploadRoleCallBackImpl uploadRoleCallBack;

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(Activity activity) {
		Log.d(tag, "login");
		try {
			// The result arrives later through UserAdapterIGPUserObsvImpl.onFinish, which calls
			// loginSuccessed or loginFailed; only an exception thrown here is handled in this
			// method.
			MCApiFactory.getMCApi().startlogin(activity,
					new UserAdapterIGPUserObsvImpl(activity));

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String content) {
		Log.e(tag, "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void loginFailed(Throwable e) {
		Log.e(tag, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	// 登录成功后保存用户信息，并连接服务器
	public void loginSuccessed(Activity activity, String UID, String userName,
			String token) {
		Log.d(tag, "login successed");

		userInfo = new UserInfo();
		userInfo.setUID(UID);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// Connect.login receives the login notifier, so this method itself never calls onSuccess.
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getLoginNotifier());
	}

	@Override
	public void logout(Activity activity) {
		Log.d(tag, "logout");
		try {
			MCApiFactory.getMCApi().loginout(activity);
			// Success is reported as soon as loginout returns, without waiting for any callback.
			logoutSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	public void logoutFailed(String content) {
		Log.e(tag, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void logoutFailed(Throwable e) {
		Log.e(tag, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	// 注销成功后，清空保存的用户信息
	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
			boolean isCreate) {
		Log.d(tag, "setGameRoleInfo");
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
		// Kept as the game ID only when the game_id config lookup throws.
		String gameId = "117";
		try {
			gameId = AppConfig.getInstance().getConfigValue("game_id");
		} catch (Exception e) {
		}

		String server_id = gameRoleInfo.getServerID();
		String server_name = gameRoleInfo.getServerName();
		String role_name = gameRoleInfo.getGameRoleName();
		String level = gameRoleInfo.getGameUserLevel();
		// The callback is created on first upload and reused for later ones.
		if (uploadRoleCallBack == null) {
			uploadRoleCallBack = new UploadRoleCallBackImpl(this);
		}

		MCApiFactory.getMCApi().uploadRole(activity, gameId, server_id, server_name,
				role_name, level, uploadRoleCallBack);
	}

	public void switchAccountSuccessed(Activity activity, String UID,
			String userName, String token) {
		Log.d(tag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(UID);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// Same as loginSuccessed, except the result goes to the switch-account notifier.
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getSwitchAccountNotifier());
	}

	public void switchAccountFailed(String content) {
		Log.e(tag, "switchAccount failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void switchAccountCanceled() {
		Log.d(tag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}
}
