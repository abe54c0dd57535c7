// Stand-in (stubs/) for the MCH SDK's announcement countdown callback.
package com.mchsdk.open;

public interface AnnounceTimeCallBack {
	void callback(String result);
}
