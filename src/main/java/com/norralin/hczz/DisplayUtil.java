/*
 * Keeps one full-screen loading cover for the game's WebView. show adds a black TextView with
 * white centred text over everything already in the layout, and waitToRemove takes that same view
 * off its parent one second after it is called. The single lazily made instance carries the cover
 * between the two calls, so show must come first; waitToRemove with no cover does nothing.
 */
package com.norralin.hczz;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DisplayUtil {
	private static DisplayUtil _instance;

	public static DisplayUtil getInstance() {
		if (_instance == null)
			_instance = new DisplayUtil();
		return _instance;
	}

	private TextView cover;

	// 游戏加载完成前盖在 WebView 上的加载画面
	public void show(FrameLayout layout) {
		cover = new TextView(layout.getContext());
		cover.setText("加载中...");
		cover.setTextColor(Color.WHITE);
		cover.setBackgroundColor(Color.BLACK);
		cover.setGravity(Gravity.CENTER);
		layout.addView(cover, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	// 稍等页面渲染后移除加载画面
	public void waitToRemove() {
		// Copying the cover into a final local fixes which view the delayed task removes, even if
		// show replaces cover before the second passes. The parent check below makes a repeat
		// removal do nothing.
		final TextView view = cover;
		if (view == null)
			return;
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (view.getParent() != null)
					((ViewGroup) view.getParent()).removeView(view);
			}
		}, 1000);
	}
}
