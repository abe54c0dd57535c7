// Stand-in (stubs/) for QuickSDK's error nodes.
package com.quicksdk.ex;

public enum ExNode {
	LOGIN, LOGOUT
}
