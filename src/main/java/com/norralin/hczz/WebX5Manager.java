/*
 * Hosts the game page in an X5 WebView and links it to the SDK layer. init configures the view,
 * binds the YFJS JavaScript object and asynchronously fetches the game's base URL from a config
 * file. checkLogin asks the login-check endpoint to validate a UID and token. On status 1, open
 * appends those credentials to the base URL and loads it. If login finishes before the config
 * arrives, open parks its arguments in _pendingOpen, and the config callback replays them. Pay and
 * role calls from the page are posted to the handler's thread and forwarded to SDKUtil.
 */
package com.norralin.hczz;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.norralin.utils.HttpGet;
import com.norralin.utils.YFListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WebX5Manager {
	private static WebX5Manager _instance;
	private static String LoginCheckURL = "https://login.example/BT/loginCheck.php";
	private static String gameUrlConfig = "https://config.example/cq/app/rylc_BT.txt";

	public static WebX5Manager getInstance() {
		if (_instance == null)
			_instance = new WebX5Manager();
		return _instance;
	}

	private WebView tencent_webview;
	private Activity _activity;
	private Handler mHandler;

	/**
	 * Static, and null until the config request answers; open treats null as not ready yet.
	 */
	private static String gameUrl;

	public void init(Activity activity, WebView view) {

		tencent_webview = view;
		_activity = activity;
		// A Handler built with no Looper argument binds to the calling thread's looper, so the JS
		// posts below run on whatever thread called init.
		mHandler = new Handler();// 处理接受JS的消息，切换线程
		WebSettings webSetting = tencent_webview.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);

		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setAppCachePath(_activity.getDir("appcache",
				Context.MODE_PRIVATE).getPath());
		webSetting.setDatabasePath(_activity.getDir("databases",
				Context.MODE_PRIVATE).getPath());
		webSetting.setGeolocationDatabasePath(_activity.getDir("geolocation",
				Context.MODE_PRIVATE).getPath());
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// The text is appended to the existing user agent with no separator.
		webSetting.setUserAgentString(webSetting.getUserAgentString()
				+ "android");

		// Every navigation is loaded inside this same view and reported as handled.
		tencent_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		tencent_webview.setWebChromeClient(new MyWebChromeClient()); // 自动确认 alert

		// Methods of YFJavaScriptInterface marked @JavascriptInterface become callable from the
		// page as YFJS.androidPay and YFJS.androidUserInfo.
		tencent_webview.addJavascriptInterface(new YFJavaScriptInterface(),
				"YFJS");// 接口绑定 web端调用

		CookieSyncManager.createInstance(_activity);
		CookieSyncManager.getInstance().sync();

		// The current time is added so each config fetch uses a distinct URL.
		String url = gameUrlConfig + "?t=" + System.currentTimeMillis();
		HttpGet httpRequest = new HttpGet(url, new YFListener() {
			@Override
			public void asFunc(String data) {
				// The response body is used verbatim as the base game URL.
				gameUrl = data;
				if (_pendingOpen != null)
					open(_pendingOpen[0], _pendingOpen[1], _pendingOpen[2]);
			}
		});
		httpRequest.execute();
	}

	/**
	 * Holds {uid, token, product_code} from an open that arrived before gameUrl; a later call
	 * overwrites it, so only the latest login is replayed.
	 */
	private String[] _pendingOpen;

	public void open(String uid, String token, String product_code) {
		if (gameUrl == null) { // 登录先于配置返回时，记下，配置到后再打开
			_pendingOpen = new String[] { uid, token, product_code };
			return;
		}
		_pendingOpen = null;
		// Example: uid 42 and token abc give
		// base?countId=42&token=abc&product_code=...&agentReal=..., with the values appended
		// unencoded.
		String url = gameUrl + "?countId=" + uid + "&token=" + token
				+ "&product_code=" + product_code + "&agentReal="
				+ Extend.getInstance().getExtrasConfig("agentReal");
		tencent_webview.loadUrl(url);
		DisplayUtil.getInstance().waitToRemove();
	}

	/**
	 * Time of the last login-check request; a call within 1000 ms of it is dropped with no request
	 * and no callback.
	 */
	private long _preTime;
	private String _retriedToken; // 被拒的 token 只重试一次

	public void checkLogin(final String uid, final String token,
			final String product_code) {

		final String url = LoginCheckURL + "?uid=" + uid + "&token=" + token
				+ "&product_code=" + product_code;
		if (System.currentTimeMillis() - _preTime >= 1000) {
			_preTime = System.currentTimeMillis();
			HttpGet httpRequest = new HttpGet(url, new YFListener() {
				@Override
				public void asFunc(String data) {
					// An empty reply counts as status 0, a rejection; any other reply is parsed as
					// an integer string.
					int status = Integer.parseInt("".equals(data) ? "0" : data);
					if (status == 1) {
						open(uid, token, product_code);
					} else {
						// The first rejection of a token re-sends the check, and a second
						// rejection of the same token is not retried; the toast shows on every
						// rejection.
						if (!token.equals(_retriedToken)) {
							_retriedToken = token;
							checkLogin(uid, token, product_code);
						}
						Toast.makeText(_activity, "无效账号",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			httpRequest.execute();
		}

	}

	/**
	 * Confirms every page alert at once, so no dialog appears and the page's script continues.
	 */
	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			result.confirm();
			return true;
		}
	}

	/**
	 * JavaScript calls arrive off the handler's thread, so each method posts its work to mHandler;
	 * malformed JSON is printed and dropped.
	 */
	final class YFJavaScriptInterface {

		@JavascriptInterface
		public void androidPay(final String jsonStr) {

			mHandler.post(new Runnable() {
				@Override
				public void run() { // 子线程中无法修改UI，通过handler 实现切换到主线程
					try {
						JSONObject json = new JSONObject(jsonStr);
						SDKUtil.getInstance().pay(json);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
		}

		@JavascriptInterface
		public void androidUserInfo(final String jsonStr) {

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject json = new JSONObject(jsonStr);
						SDKUtil.getInstance().setUserInfo(json);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
		}

	}

}
