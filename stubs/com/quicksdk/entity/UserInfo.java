// Stand-in (stubs/) for QuickSDK's UserInfo.
package com.quicksdk.entity;

/**
 * User name has no getter here, unlike QuickSDK.
 */
public class UserInfo {
	private String uid, userName, token;

	public void setUID(String v) { uid = v; }
	public void setUserName(String v) { userName = v; }
	public void setToken(String v) { token = v; }
	public String getUID() { return uid; }
	public String getToken() { return token; }
}
