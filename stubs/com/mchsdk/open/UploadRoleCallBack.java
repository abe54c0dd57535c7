// Stand-in (stubs/) for the MCH SDK's role upload callback.
package com.mchsdk.open;

public interface UploadRoleCallBack {
	void onUploadComplete(String result);
}
