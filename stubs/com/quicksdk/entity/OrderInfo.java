// Stand-in (stubs/) for QuickSDK's OrderInfo.
package com.quicksdk.entity;

/**
 * Goods name, goods ID, count and amount are write-only here, unlike QuickSDK.
 */
public class OrderInfo {
	private String cpOrderID, goodsName, goodsID, extrasParams;
	private int count;
	private double amount;

	public void setCpOrderID(String v) { cpOrderID = v; }
	public void setGoodsName(String v) { goodsName = v; }
	public void setGoodsID(String v) { goodsID = v; }
	public void setExtrasParams(String v) { extrasParams = v; }
	public void setCount(int v) { count = v; }
	public void setAmount(double v) { amount = v; }
	public String getCpOrderID() { return cpOrderID; }
	public String getExtrasParams() { return extrasParams; }
}
