// Stand-in (stubs/) for the MCH SDK's sign-in callback.
package com.mchsdk.open;

public interface IGPUserObsv {
	void onFinish(GPUserResult result);
}
