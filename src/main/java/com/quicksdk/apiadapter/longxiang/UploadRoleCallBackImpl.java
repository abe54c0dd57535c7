/*
 * Receives the role-upload result from the mch API and only logs the returned command string under
 * the adapter's tag.
 */
package com.quicksdk.apiadapter.longxiang;

import android.util.Log;

import com.mchsdk.open.UploadRoleCallBack;

class UploadRoleCallBackImpl implements UploadRoleCallBack {
	final UserAdapter adapter;
	UploadRoleCallBackImpl(UserAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onUploadComplete(String cmd) {
		Log.i(adapter.tag, "上传角色回调: " + cmd);
	}

}
