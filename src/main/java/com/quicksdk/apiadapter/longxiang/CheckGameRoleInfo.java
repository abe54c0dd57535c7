/*
 * Only logs: it never rejects or alters the info. Each empty field of the four checked gives its
 * own warning line, so a role missing both server fields logs twice.
 */
package com.quicksdk.apiadapter.longxiang;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

// 上报渠道前检查角色信息，缺少的字段记入日志
public class CheckGameRoleInfo {
	public static void setGameRoleInfo(GameRoleInfo info) {
		String[][] fields = { { "serverID", info.getServerID() },
				{ "serverName", info.getServerName() },
				{ "gameRoleName", info.getGameRoleName() },
				{ "gameUserLevel", info.getGameUserLevel() } };
		for (String[] field : fields) {
			// TextUtils.isEmpty counts null and "" alike, so an unset value and an empty string
			// are both reported.
			if (TextUtils.isEmpty(field[1])) {
				Log.w(ActivityAdapter.TAG, "角色信息缺少 " + field[0]);
			}
		}
	}
}
