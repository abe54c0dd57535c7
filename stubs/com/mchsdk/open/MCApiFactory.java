// Stand-in (stubs/) for the MCH channel SDK: signs in the account named by the JVM property mch.account,
// issues it a token, and keeps the tokens that the game's server stand-in checks.
package com.mchsdk.open;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MCApiFactory {
	private static final MCApiFactory instance = new MCApiFactory();
	private static final Map<String, String> tokens = new ConcurrentHashMap<>();
	private String accountNo;

	public static MCApiFactory getMCApi() {
		return instance;
	}

	public static boolean isValidToken(String accountNo, String token) {
		return token != null && token.equals(tokens.get(accountNo));
	}

	public void startlogin(Activity activity, IGPUserObsv observer) {
		String account = System.getProperty("mch.account");
		if (TextUtils.isEmpty(account)) {
			observer.onFinish(new GPUserResult(-1, null, null, null));
			return;
		}
		accountNo = String.valueOf(account.hashCode() & 0x7fffffff);
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(accountNo, token);
		observer.onFinish(new GPUserResult(1, account, accountNo, token));
	}

	public void loginout(Activity activity) {
		if (accountNo == null)
			throw new IllegalStateException("未登录");
		tokens.remove(accountNo);
		accountNo = null;
	}

	public void uploadRole(Activity activity, String gameId, String serverId, String serverName,
			String roleName, String level, UploadRoleCallBack callBack) {
		try {
			callBack.onUploadComplete(new JSONObject().put("status", 1).put("game_id", gameId)
					.put("server_id", serverId).put("server_name", serverName)
					.put("role_name", roleName).put("level", level).toString());
		} catch (JSONException e) {
			callBack.onUploadComplete("{\"status\":0}");
		}
	}

	public void startFloating(Activity activity) {
		Log.i("MCH", "floating window shown");
	}

	public void initAnnounceTimeCallBack(AnnounceTimeCallBack callBack) {
	}
}
