/*
 * Shared base for the Robolectric tests. startServer runs once per class before any test, and
 * launch sets or clears the mch.account property and builds a resumed MainActivity. x5 and webView
 * find the game WebView and its shadow, and waitFor polls a condition while running queued
 * main-thread work.
 */
package com.norralin.hczz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

import gameserver.GameServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

// 启动 MainActivity，游戏服务器替身在本机，MCH 替身登录 mch.account 指定的账号
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // 游戏服务器替身的 HTTPS 用 JDK 自带的 TLS
public abstract class AppTest {
	@BeforeClass
	public static void startServer() throws Exception {
		// GameServer.start sets https.proxyPort, so a later test class in the same JVM, or a run
		// given its own proxy, skips starting a second server.
		if (System.getProperty("https.proxyPort") == null)
			GameServer.start();
	}

	static MainActivity launch(String account) throws InterruptedException {
		if (account == null)
			System.clearProperty("mch.account");
		else
			System.setProperty("mch.account", account);
		Thread.sleep(1000); // 登录检查每秒最多一次
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static WebView x5(MainActivity activity) {
		// Relies on MainActivity's layout: content's first child is the FrameLayout, and the
		// WebView is that layout's child 0 because the loading cover was added after it.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (WebView) layout.getChildAt(0);
	}

	static ShadowWebView webView(MainActivity activity) {
		// The shadow is taken from the system WebView that X5's getView returns, so URL, client
		// and JavaScript-interface checks go through Robolectric's ShadowWebView.
		return shadowOf((android.webkit.WebView) x5(activity).getView());
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 200 rounds of 25 ms, about five seconds. Each round idles the main looper
		// so posted results such as AsyncTask's onPostExecute run, and the final assert fails if
		// the condition still does not hold.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
