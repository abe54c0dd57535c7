// Stand-in (stubs/) for the MCH SDK's sign-in result.
package com.mchsdk.open;

public class GPUserResult {
	private final int errCode;
	private final String account, accountNo, token;

	GPUserResult(int errCode, String account, String accountNo, String token) {
		this.errCode = errCode;
		this.account = account;
		this.accountNo = accountNo;
		this.token = token;
	}

	public int getmErrCode() { return errCode; }
	public String getAccount() { return account; }
	public String getAccountNo() { return accountNo; }
	public String getToken() { return token; }
}
