/*
 * Handles the mch API's login result. Code 1 shows a toast, starts the floating window and
 * registers the announcement timer callback. It then hands the account number, token and account
 * name to UserAdapter.loginSuccessed. Code -1 reports a failure, and any other code is ignored, so
 * QuickSDK gets no login callback for it.
 */
package com.quicksdk.apiadapter.longxiang;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mchsdk.open.AnnounceTimeCallBack;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.MCApiFactory;

public class UserAdapterIGPUserObsvImpl implements IGPUserObsv {
	String TAG = ActivityAdapter.TAG;
	private Activity activity;

	public UserAdapterIGPUserObsvImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(GPUserResult gpUserResult) {
		// 登录成功、失败回调 gpUserResult.getmErrCode()返回1为成功
		switch (gpUserResult.getmErrCode()) {
		case 1:
			Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
			// 启动悬浮窗
			MCApiFactory.getMCApi().startFloating(activity);
			// The account number becomes the QuickSDK UID, and the account name becomes the user
			// name.
			String uid = gpUserResult.getAccountNo();
			String token = gpUserResult.getToken();
			String userName = gpUserResult.getAccount();
			Log.w(TAG, "userid = " + uid + "， token = " + token);

			/**
			 * 设置公告倒计时回调
			 */
			MCApiFactory.getMCApi().initAnnounceTimeCallBack(announceCallBack);
			UserAdapter.getInstance().loginSuccessed(activity, uid, userName,
					token);
			break;
		case -1:
			Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
			// In this branch the message always ends with -1.
			UserAdapter.getInstance().loginFailed(
					"登录失败,错误码为==" + gpUserResult.getmErrCode());
			break;
		default:
			break;
		}
	}

	/**
	 * 公告倒计时回调
	 */
	private AnnounceTimeCallBack announceCallBack = new AnnounceTimeCallBack() {
		@Override
		public void callback(String result) {

			Log.i(TAG, "result: " + result);
			// Only results "1", "2" and "3" get a second log line; an empty or other result is
			// logged once above.
			if (!TextUtils.isEmpty(result)) {
				if ("1".equals(result)) {
					Log.i(TAG, "第一次到时通知");
				}
				if ("2".equals(result)) {
					Log.i(TAG, "第二次到时通知");
				}
				if ("3".equals(result)) {
					Log.e(TAG, "时间到，停止计时。");
				}
			}
		}
	};
}
