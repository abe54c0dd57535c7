// Stand-in (stubs/) for QuickSDK's Extend: extra config values from the stand-in's config.
package com.quicksdk;

import com.quicksdk.utility.AppConfig;

public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public String getExtrasConfig(String key) {
		return AppConfig.getInstance().getConfigValue(key);
	}
}
