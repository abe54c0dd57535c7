/*
 * Builds the screen in code as a FrameLayout with the X5 WebView first and the loading cover added
 * after it, so the cover draws on top. It then passes the activity and WebView to WebX5Manager and
 * the activity to SDKUtil. The back key is always consumed here and handed to SDKUtil.exit instead
 * of closing the activity.
 */
package com.norralin.hczz;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		WebView webView = new WebView(this);
		layout.addView(webView);
		DisplayUtil.getInstance().show(layout);
		setContentView(layout);

		WebX5Manager.getInstance().init(this, webView);
		SDKUtil.getInstance().init(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SDKUtil.getInstance().exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
