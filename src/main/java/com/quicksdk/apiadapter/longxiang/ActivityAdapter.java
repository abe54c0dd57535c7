/*
 * Holds the log tag that the longxiang channel classes write under and that tests filter logs by.
 */
package com.quicksdk.apiadapter.longxiang;

public class ActivityAdapter {
	// 渠道日志标签
	public static final String TAG = "channel.longxiang";
}
