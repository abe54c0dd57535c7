/*
 * Stops waiting as soon as the game URL is loaded, no sign-in success toast has been shown, or the
 * invalid-account toast appears. If none of these happens within waitFor's 200 rounds, the assert
 * fails and nothing is printed. Otherwise it prints each of the three sign-in toasts that was
 * shown and the last URL the WebView loaded, which is null when the game never opened.
 */
package com.norralin.hczz;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// README 的启动命令：mvn -q test -Dtest=AppRun [-Dmch.account=账号]，打印提示和游戏 WebView 加载的地址
public class AppRun extends AppTest {
	@Test
	public void run() throws Exception {
		MainActivity activity = launch(System.getProperty("mch.account"));
		waitFor(() -> webView(activity).getLastLoadedUrl() != null || !ShadowToast.showedToast("登录成功")
				|| ShadowToast.showedToast("无效账号"));
		for (String toast : new String[] { "登录成功", "登录失败", "无效账号" }) {
			if (ShadowToast.showedToast(toast))
				System.out.println("toast: " + toast);
		}
		System.out.println("game: " + webView(activity).getLastLoadedUrl());
	}
}
