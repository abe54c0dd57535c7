// Stand-in (stubs/) for QuickSDK's AppConfig: reads quicksdk.properties; a JVM system property of the same name wins.
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
	private static AppConfig instance;
	private final Properties config = new Properties();

	public static synchronized AppConfig getInstance() {
		if (instance == null)
			instance = new AppConfig();
		return instance;
	}

	private AppConfig() {
		try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk.properties")) {
			config.load(in);
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("quicksdk.properties unreadable", e);
		}
	}

	public String getConfigValue(String key) {
		return System.getProperty(key, config.getProperty(key));
	}
}
