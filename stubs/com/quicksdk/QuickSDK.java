// Stand-in (stubs/) for QuickSDK: holds the notifiers that the app sets.
package com.quicksdk;

import com.quicksdk.notifier.*;
import com.quicksdk.utility.AppConfig;

public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private SwitchAccountNotifier switchAccountNotifier;
	private PayNotifier payNotifier;
	private ExitNotifier exitNotifier;

	public static QuickSDK getInstance() {
		return instance;
	}

	public QuickSDK setInitNotifier(InitNotifier n) {
		initNotifier = n;
		return this;
	}

	public QuickSDK setLoginNotifier(LoginNotifier n) {
		loginNotifier = n;
		return this;
	}

	public QuickSDK setLogoutNotifier(LogoutNotifier n) {
		logoutNotifier = n;
		return this;
	}

	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) {
		switchAccountNotifier = n;
		return this;
	}

	public QuickSDK setPayNotifier(PayNotifier n) {
		payNotifier = n;
		return this;
	}

	public QuickSDK setExitNotifier(ExitNotifier n) {
		exitNotifier = n;
		return this;
	}

	public InitNotifier getInitNotifier() {
		return initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}

	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}

	public PayNotifier getPayNotifier() {
		return payNotifier;
	}

	public ExitNotifier getExitNotifier() {
		return exitNotifier;
	}

	// 渠道是否自带退出对话框，读自配置
	public boolean isShowExitDialog() {
		return Boolean.parseBoolean(AppConfig.getInstance().getConfigValue("showExitDialog"));
	}
}
