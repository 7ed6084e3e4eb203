// Stand-in for the Tencent Open SDK's (QQ) com.tencent.tauth.UiError.
package com.tencent.tauth;

/** Why a QQ call failed. */
public class UiError {
	public int errorCode;
	public String errorMessage;
}
