/*
 * Drives the app end to end under Robolectric: page setup, sign-in for the account in mch.account,
 * the login check, role report, payment, back key, account switch and logout. It checks the
 * effects through toasts, log lines under the channel tag and the WebView's last loaded URL.
 */
package com.norralin.hczz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.MCApiFactory;
import com.norralin.utils.HttpGet;
import com.norralin.utils.YFListener;
import com.quicksdk.Payment;
import com.quicksdk.apiadapter.longxiang.ActivityAdapter;
import com.quicksdk.apiadapter.longxiang.UserAdapter;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class JobsTest extends AppTest {
	/**
	 * Role JSON as the page passes it to androidUserInfo. One test removes its level entry to
	 * check that the report is held back.
	 */
	static final String ROLE = "{\"severId\":\"s1\",\"severName\":\"一区\",\"playerName\":\"龙骑\",\"playerId\":\"p9\","
			+ "\"vipLevel\":\"2\",\"silver\":\"100\",\"level\":\"35\",\"registerTime\":\"1700000000\","
			+ "\"sex\":\"1\",\"career\":\"3\",\"careerStr\":\"法师\",\"create\":0}";
	/**
	 * Order JSON as the page passes it to androidPay, with order id o1.
	 */
	static final String ORDER = "{\"severId\":\"s1\",\"severName\":\"一区\",\"playerName\":\"龙骑\",\"uid\":\"p9\","
			+ "\"level\":\"35\",\"vipLevel\":\"2\",\"silver\":\"100\",\"orderId\":\"o1\",\"goodsName\":\"元宝\","
			+ "\"total_fee\":6,\"goodsId\":7,\"extend\":\"x\"}";

	/**
	 * The test expects WebX5Manager to register its YFJavaScriptInterface on the page under the
	 * JavaScript name YFJS.
	 */
	static WebX5Manager.YFJavaScriptInterface bridge(MainActivity activity) {
		return (WebX5Manager.YFJavaScriptInterface) webView(activity).getJavascriptInterface("YFJS");
	}

	/**
	 * True when any log line under the channel tag contains the text.
	 */
	static boolean logged(String text) {
		return ShadowLog.getLogsForTag(ActivityAdapter.TAG).stream().anyMatch(l -> l.msg.contains(text));
	}

	@Test
	public void gamePageIsSetUp() throws Exception {
		MainActivity activity = launch(null);
		assertTrue(x5(activity).getSettings().getJavaScriptEnabled());
		// The client must claim the link and load it in the same view, which is why the last
		// loaded URL then equals it.
		assertTrue(webView(activity).getWebViewClient().shouldOverrideUrlLoading(null, "http://game.example/a"));
		assertEquals("http://game.example/a", webView(activity).getLastLoadedUrl());
		assertTrue(bridge(activity) != null);
		// The result's receiver ignores the answer; getResult turns true only once the chrome
		// client confirms the alert.
		android.webkit.JsResult alert = new android.webkit.JsResult(r -> { });
		webView(activity).getWebChromeClient().onJsAlert(null, "http://game.example/a", "提示", alert);
		assertTrue(alert.getResult());
	}

	@Test
	public void signInOpensTheGameForTheAccount() throws Exception {
		MainActivity activity = launch("alice");
		waitFor(() -> webView(activity).getLastLoadedUrl() != null);
		// Same uid as MCApiFactory derives: the mask clears the sign bit so the number is never
		// negative, as -5 & 0x7fffffff gives 2147483643.
		String uid = String.valueOf("alice".hashCode() & 0x7fffffff);
		assertTrue(ShadowToast.showedToast("登录成功"));
		// Dots in GAME_URL are escaped for the regex, and \w+ accepts the issued token, a UUID
		// without dashes.
		assertTrue(webView(activity).getLastLoadedUrl().matches(GameServer.GAME_URL.replace(".", "\\.")
				+ "\\?countId=" + uid + "&token=\\w+&product_code=YOUR_PRODUCT_CODE_ALL&agentReal=lx_hczz"));
		ViewGroup layout = (ViewGroup) x5(activity).getParent();
		// Two children means the loading cover still sits over the WebView. Idling one second runs
		// the 1000 ms delayed removal, leaving the WebView alone.
		assertEquals(2, layout.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, layout.getChildCount());
	}

	@Test
	public void noAccountFailsSignIn() throws Exception {
		// With mch.account cleared, the MCH sign-in reports an error, so the game page must never
		// load.
		MainActivity activity = launch(null);
		assertTrue(ShadowToast.showedToast("登录失败"));
		assertTrue(logged("login failed"));
		assertNull(webView(activity).getLastLoadedUrl());
	}

	@Test
	public void rejectedOrFailedLoginCheckIsAnInvalidAccount() throws Exception {
		MainActivity activity = launch(null);
		// Keeps this check clear of the once-a-second limit on login checks noted in launch.
		Thread.sleep(1000);
		int toasts = ShadowToast.shownToastCount();
		// uid 1 was never issued the token "forged", so the login check answers 0.
		WebX5Manager.getInstance().checkLogin("1", "forged", SDKUtil.Product_CodeAll);
		for (int i = 0; i < 3; i++) { // 每次检查都过了一秒才答复：被拒的 token 只重试一次
			Thread.sleep(1100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly two new toasts are expected, so a further answer arriving in the last round
		// would fail here.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("无效账号"));
		assertNull(webView(activity).getLastLoadedUrl());

		// The local server answers 404 for a path ending neither in .txt nor in loginCheck.php, so
		// HttpGet's catch gives an empty string. The one-element array lets the callback hand the
		// answer out of the anonymous class.
		String[] answer = new String[1];
		new HttpGet("https://config.example/missing", new YFListener() {
			@Override
			public void asFunc(String data) {
				answer[0] = data;
			}
		}).execute();
		waitFor(() -> answer[0] != null);
		assertEquals("", answer[0]);
	}

	@Test
	public void roleReportSendsTheLevelToTheChannel() throws Exception {
		MainActivity activity = launch(null);
		// Without a level the report must not reach the channel, so no upload callback is logged.
		bridge(activity).androidUserInfo(ROLE.replace("\"level\":\"35\",", ""));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(logged("上传角色回调"));
		bridge(activity).androidUserInfo(ROLE);
		shadowOf(Looper.getMainLooper()).idle();
		// The MCH uploadRole echoes its arguments as JSON to the callback, and the app is expected
		// to log that text, game id and level included.
		assertTrue(logged("\"game_id\":\"2001\""));
		assertTrue(logged("\"level\":\"35\""));
	}

	@Test
	public void paymentIsUnpaidUnlessTheTestPays() throws Exception {
		MainActivity activity = launch(null);
		bridge(activity).androidPay(ORDER);
		shadowOf(Looper.getMainLooper()).idle();
		// Payment starts unpaid, so pay answers the notifier's onFailed and the app shows the
		// failure toast.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// Payment is one instance for the whole JVM, so the finally block resets paid for later
		// tests.
		Payment.getInstance().setPaid(true);
		try {
			bridge(activity).androidPay(ORDER);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		} finally {
			Payment.getInstance().setPaid(false);
		}
	}

	@Test
	public void backKeyAsksOrLetsTheChannelExit() throws Exception {
		MainActivity activity = launch(null);
		// The test expects the config to leave showExitDialog off, so the app shows its own
		// confirm dialog and the activity keeps running.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertFalse(activity.isFinishing());

		// A system property of the same name overrides quicksdk.properties in AppConfig, so the
		// channel now counts as having its own exit dialog and the app is expected to finish at
		// once. The null event is never read on the back-key path.
		System.setProperty("showExitDialog", "true");
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		} finally {
			System.clearProperty("showExitDialog");
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void switchAccountOpensTheGameForTheNewAccount() throws Exception {
		MainActivity activity = launch("alice");
		waitFor(() -> webView(activity).getLastLoadedUrl() != null);
		// The next MCH sign-in gives bob; the pause respects the once-a-second limit on login
		// checks.
		System.setProperty("mch.account", "bob");
		Thread.sleep(1000);
		// Runs a fresh MCH sign-in and reports it as a channel account switch, as the channel
		// would.
		MCApiFactory.getMCApi().startlogin(activity, new IGPUserObsv() {
			@Override
			public void onFinish(GPUserResult r) {
				UserAdapter.getInstance().switchAccountSuccessed(activity, r.getAccountNo(), r.getAccount(), r.getToken());
			}
		});
		// The trailing & keeps a longer uid that begins with bob's number from matching.
		String bob = "countId=" + ("bob".hashCode() & 0x7fffffff) + "&";
		waitFor(() -> webView(activity).getLastLoadedUrl().contains(bob));

		// A failed switch is expected to surface as the ordinary sign-in failure toast.
		UserAdapter.getInstance().switchAccountFailed("取消授权");
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsTheUserOnceOnly() throws Exception {
		MainActivity activity = launch("alice");
		// The first logout clears the user and logs success. The second finds no MCH account
		// signed in, since loginout then throws, and must log failure instead.
		UserAdapter.getInstance().logout(activity);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));
		assertTrue(logged("logout successed"));
		assertFalse(logged("logout failed"));
		UserAdapter.getInstance().logout(activity);
		assertTrue(logged("logout failed"));
	}
}
