/*
 * Holds the single UserAdapter, created when this holder class first loads.
 */
package com.quicksdk.apiadapter.longxiang;

class AdapterHolder {
	static UserAdapter instance = new UserAdapter();

	private AdapterHolder() {

	}
}
