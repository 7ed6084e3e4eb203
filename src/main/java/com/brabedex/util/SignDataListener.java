/*
 * Performs a sign-in: the constructor calls ShareService.signIn with this object as callback, and
 * onResult handles API type 2004. On a status-0 response with data, it stores the signature and
 * score in the SignatureBean singleton and shows a RankDialog when the returned status is "0". It
 * also saves the raw data and current time in the "sign" preferences, marks the user as signed in
 * and calls the listener's success method. A non-zero status, or an exception during this
 * handling, calls the failure method.
 */
package com.brabedex.util;

import android.content.SharedPreferences;

import com.brabedex.beans.SignatureBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.RankDialog;
import com.brabedex.xingfan.R;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.home.SignInListener;

import org.json.JSONObject;

public class SignDataListener implements ResultCallback  {

    private SignInListener signCallback;
    private BaseThemeActivity activity;

    public SignDataListener(BaseThemeActivity activity, SignInListener listener) {
    	this.activity=activity;
    	this.signCallback = listener;
    	// The request starts in the constructor, so creating the object triggers sign-in; both
    	// fields are assigned first because onResult reads them.
    	ShareService.getInstance().signIn(this);
    }

    @Override
    public void onResult(int apiType, ApiResponse result) {
        switch (apiType) {
            case 2004:
                if (result.getStatus() == 0) {
                	
                    try {
                    	JSONObject data = (JSONObject) result.getData();
                    	AppLog.print("PublicInfoService===" + data +"---data.getString-status=="+(data != null ? data.optString("status") : null));
                        // A null data object leads to neither the success nor the failure
                        // callback.
                        if (data != null) {
                        	
                        	// getJSONObject throws when "signature" is missing, which sends
                        	// control to the catch and the failure callback.
                        	SignatureBean.getInstance().setJson(data.getJSONObject("signature"));
                        	
                        	if (data instanceof JSONObject && data.has("score")) {
                    			SignatureBean.getInstance().setScore(data.getString("score"));
                    		}
                        	if (data instanceof JSONObject && data.has("status") && "0".equals(data.getString("status") )){
                        		new RankDialog(activity,R.style.dialogNoTitleNoBg).show();
                        	}
                        	SharedPreferences splist = WeMediaApplication.appContext.getSharedPreferences("sign", 0);
        					// Keys join a prefix, AppConfig.defaultPageCount and the user id; if
        					// these were 10 and "42", the key would be "data1042".
        					splist.edit().putString("data" + AppConfig.defaultPageCount + AccountService.getInstance().getUserId(), data.toString()).commit();
        					// The save time is stored as epoch milliseconds in string form.
        					splist.edit().putString("time" + AppConfig.defaultPageCount + AccountService.getInstance().getUserId(), System.currentTimeMillis()+"").commit();
        					 SignatureBean.getInstance().setSignStatus(true);
                            signCallback.onSignInSuccess();
                        }
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                        signCallback.onSignInFailure();
                    }
                    
                } else {
                	signCallback.onSignInFailure();
                }
                break;
        }
    }
}
