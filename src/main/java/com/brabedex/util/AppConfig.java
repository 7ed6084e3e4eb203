/*
 * Process-wide settings and user-facing strings kept as public static fields, which any class can
 * read and write without synchronization. The current account, the pending and draft text, the
 * selected item and the retry count act as state shared across screens. getMessageForCode maps a
 * numeric server code to display text.
 */
package com.brabedex.util;

import android.os.Environment;

import com.brabedex.beans.MyAccount;

public class AppConfig {
	/**
	 * Evaluated once when the class loads, so this value does not change if storage is mounted or
	 * removed later.
	 */
	public static boolean isSdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	//application config
	public static boolean isDebug = false;
    public static int retryCount = 0;
    
    public static int imageWidth = 120;
    public static int imageHeight = 120;
    
    public static int pageSize = 5;
    public static boolean isFirstRun = false;
    public static String defaultPageCount = "25";
    
    public static MyAccount currentAccount = null;
    
    public static String brandName = "星饭";
    public static String pendingText = "";
    public static String draftText = "";
    
    public static String supportSuccessMsg = "支持成功";
    public static String supportFailMsg = "支持失败";
    public static String supportHint = "支持" + brandName;
    public static String followedMsg = "星饭君已将它放到个人动态了";
    public static String reportSubmittedMsg = "举报已提交，马上受理举报";
    public static String communicatingMsg = "正在通信中…";
    public static String networkErrorMsg = "信号不好，暂时失联";
    public static String networkErrorMsgAlt = "信号不好，暂时失联";
    public static String notMyMealMsg = "不是我的饭";
    public static String myMealMsg = "这是我的饭";
    public static String loginSuccessMsg = "登录成功";
    
    public static String appDownKey = "appDown";
    public static String allNameKey = "allname";
    public static String detailsUrlKey = "detailsUrl";
    public static String voteHintMsg = "点击挑选铃声";
    public static String selectedItem = null;
    
    /**
     * Only code 18 has a message, and every other code returns an empty string, so callers must
     * test for emptiness before showing it.
     */
    public static String getMessageForCode(int code) {
    	String data = "";
    	switch(code) {
    	case 18:
    		data = "亲，你已经赞过了";
    		break;
    	}
    	return data;
    }
}
