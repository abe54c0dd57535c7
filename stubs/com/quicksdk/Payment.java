// Stand-in (stubs/) for QuickSDK's billing: answers unpaid unless a test's own call sets paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();
	private boolean paid;

	public static Payment getInstance() {
		return instance;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/**
	 * Answers at once, before returning, unlike QuickSDK, which answers after the channel's
	 * payment flow.
	 */
	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		if (paid) {
			QuickSDK.getInstance().getPayNotifier().onSuccess("sdk_" + order.getCpOrderID(),
					order.getCpOrderID(), order.getExtrasParams());
		} else {
			QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "未支付", "");
		}
	}
}
