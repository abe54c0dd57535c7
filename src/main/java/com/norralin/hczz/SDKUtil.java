/*
 * Bridges the game activity to the QuickSDK channel layer. init stores the activity, registers
 * every notifier and then starts the SDK, and the init-success callback begins login. A successful
 * login or account switch hands the UID, token and product code to WebX5Manager.checkLogin, which
 * verifies them and opens the game page. The page later sends JSON back, which setUserInfo and pay
 * turn into GameRoleInfo and OrderInfo for the SDK. One shared instance holds the activity and
 * product code, so init must run before the other methods, because every callback and call reads
 * _activity.
 */
package com.norralin.hczz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtil {
	/**
	 * Set only by init from the ...All constants; Product_Code is also sent with every login
	 * check.
	 */
	private String Product_Key;
	private String Product_Code;

	/**
	 * Numbered credential pairs; within this class only the ...All pair is read.
	 */
	public static final String Product_Code1 = "YOUR_PRODUCT_CODE_1";
	public static final String Product_Key1 = "YOUR_PRODUCT_KEY_1";
	public static final String Product_Code2 = "YOUR_PRODUCT_CODE_2";
	public static final String Product_Key2 = "YOUR_PRODUCT_KEY_2";
	public static final String Product_Code3 = "YOUR_PRODUCT_CODE_3";
	public static final String Product_Key3 = "YOUR_PRODUCT_KEY_3";
	public static final String Product_Code4 = "YOUR_PRODUCT_CODE_4";
	public static final String Product_Key4 = "YOUR_PRODUCT_KEY_4";

	public static final String Product_Code5 = "YOUR_PRODUCT_CODE_5";
	public static final String Product_Key5 = "YOUR_PRODUCT_KEY_5";
	
	public static final String Product_CodeAll  = "YOUR_PRODUCT_CODE_ALL";
	public static final String Product_KeyAll  = "YOUR_PRODUCT_KEY_ALL";



	private static SDKUtil _instance;

	/**
	 * Built lazily on first call, so each caller shares the activity and product code stored by
	 * init.
	 */
	public static SDKUtil getInstance() {
		if (_instance == null)
			_instance = new SDKUtil();
		return _instance;
	}

	private Activity _activity;

	public void init(Activity activity) {

		// 产品码
		Product_Code = Product_CodeAll;
		// 渠道号
		Product_Key = Product_KeyAll;
		_activity = activity;
		// The notifiers are registered before Sdk.init, so the init-success callback, which starts
		// login, is already in place when the SDK reports back.
		initQkNotifiers();

		Sdk.getInstance().init(_activity, Product_Code, Product_Key);
		Sdk.getInstance().onCreate(activity);
	}

	private void initQkNotifiers() {
		// 设置各监听器
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// 初始化成功后自动登录
				User.getInstance().login(_activity);

			}

			@Override
			public void onFailed(String message, String trace) {
				// 初始化失败
			}


		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo info) {
				// 登录成功
				if (info != null) {
					// A null info does nothing; otherwise verification and page loading continue
					// in WebX5Manager.
					WebX5Manager.getInstance().checkLogin(info.getUID(),
							info.getToken(), Product_Code);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				// 登录失败
			}

			@Override
			public void onCancel() {
				// 登录取消
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				// 注销成功
			}

			@Override
			public void onFailed(String message, String trace) {
				// 注销失败
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo info) {
				// 切换账号成功
				if (info != null) {
					// A switched account takes the same verify-then-open path as a fresh login, so
					// the page reloads with the new credentials.
					WebX5Manager.getInstance().checkLogin(info.getUID(),
							info.getToken(), Product_Code);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				// 切换账号失败
				Toast.makeText(_activity, "登录失败", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancel() {
				// 切换账号取消
			}
		}).setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderId, String cpOrderId,
					String extrasParams) {
				// 支付成功
				Toast.makeText(_activity, "支付成功", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFailed(String cpOrderId, String message, String trace) {
				// 支付失败
				Toast.makeText(_activity, "支付失败", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancel(String cpOrderId) {
				// 支付取消
				Toast.makeText(_activity, "支付取消", Toast.LENGTH_LONG).show();
			}
		}).setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				// 退出游戏
				_activity.finish();
			}

			@Override
			public void onFailed(String message, String trace) {
				// 退出游戏失败
			}
		});
	}

	/**
	 * Maps the page's role JSON onto a GameRoleInfo and reports it; the party, power and
	 * party-role fields are always sent empty. If any read key is missing, getString or getInt
	 * throws JSONException, which is only printed, so no role is reported.
	 */
	public void setUserInfo(JSONObject json) {
		GameRoleInfo role = new GameRoleInfo();
		try {
			role.setServerID(json.getString("severId"));
			role.setServerName(json.getString("severName"));
			role.setGameRoleName(json.getString("playerName"));
			role.setGameRoleID(json.getString("playerId"));
			role.setVipLevel(json.getString("vipLevel"));
			role.setGameBalance(json.getString("silver"));
			role.setGameUserLevel(json.getString("level"));
			role.setPartyName("");
			role.setRoleCreateTime(json.getString("registerTime"));
			role.setPartyId("");
			role.setGameRoleGender(json.getString("sex"));
			role.setGameRolePower("");
			role.setPartyRoleId("");
			role.setPartyRoleName("");
			role.setProfessionId(json.getString("career"));
			role.setProfession(json.getString("careerStr"));
			role.setFriendlist("无");
			boolean isCreate = false;
			// A create value of 1 marks a newly created role; any other number, e.g. 0, reports an
			// existing role with isCreate false.
			if (json.getInt("create") == 1) {
				isCreate = true;
			}
			User.getInstance().setGameRoleInfo(_activity, role, isCreate);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the role and a one-item order from the page's JSON and starts the channel payment.
	 * The result comes back through the PayNotifier registered in initQkNotifiers. A missing key
	 * aborts the payment with only a printed stack trace.
	 */
	public void pay(JSONObject json) {
		GameRoleInfo role = new GameRoleInfo();
		try {
			role.setServerID(json.getString("severId"));
			role.setServerName(json.getString("severName"));
			role.setGameRoleName(json.getString("playerName"));
			// The role ID is read from uid here, while setUserInfo reads playerId.
			role.setGameRoleID(json.getString("uid"));
			role.setGameUserLevel(json.getString("level"));
			role.setVipLevel(json.getString("vipLevel"));
			role.setGameBalance(json.getString("silver"));
			role.setPartyName("");

			OrderInfo order = new OrderInfo();
			order.setCpOrderID(json.getString("orderId"));
			order.setGoodsName(json.getString("goodsName"));
			order.setCount(1);
			// getInt also accepts a numeric string, so "30" and 30 both give an amount of 30.
			order.setAmount(json.getInt("total_fee"));
			// get(...).toString() accepts goodsId as either a number or a string, e.g. 1001
			// becomes "1001".
			order.setGoodsID(json.get("goodsId").toString());
			order.setExtrasParams(json.getString("extend"));

			Payment.getInstance().pay(_activity, order, role);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * When the channel supplies its own exit dialog, Sdk.exit shows it, and the ExitNotifier
	 * finishes the activity. Otherwise a local confirm dialog is shown.
	 */
	public void exit() {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(_activity);
		} else {
			// 渠道无退出对话框时，自行弹出退出对话框
			new AlertDialog.Builder(_activity)
					.setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									/** 调用渠道SDK退出功能 */
									Sdk.getInstance().exit(_activity);
									// After asking the channel to exit, this closes the activity
									// and ends the process at once; the cancel button only
									// dismisses the dialog.
									_activity.finish();

									System.exit(0);
								}
							}).setNegativeButton("取消", null).show();

		}

	}
}
