/*
 * Provides static accessors over the shared AppConfig.currentAccount. The getters return -1 or
 * null when no account is set. Every setter except setAccount first creates an empty MyAccount if
 * none exists, so single fields can be stored before a full account arrives.
 */
package com.brabedex.loader;

import com.brabedex.beans.MyAccount;
import com.brabedex.util.AppConfig;

public class CurrentAccount {
	public static int getId(){
		return AppConfig.currentAccount != null ? AppConfig.currentAccount.getId() : -1;
	}
	public static void setId(int id){
		if(AppConfig.currentAccount == null){
			AppConfig.currentAccount = new MyAccount();
		}
		AppConfig.currentAccount.setId(id);
	}
	public static void setAccount(MyAccount account){
		// This replaces the whole object, so values set earlier through the single-field setters
		// are dropped, and null makes the getters fall back to their defaults.
		AppConfig.currentAccount = account;
	}
	
	public static void setAvatar(String avatar){
		if(AppConfig.currentAccount == null){
			AppConfig.currentAccount = new MyAccount();
		
		}
		AppConfig.currentAccount.setAvatar(avatar);
	}
	public static void setVerified(boolean verified){
		if(AppConfig.currentAccount == null){
			AppConfig.currentAccount = new MyAccount();
		
		}
		AppConfig.currentAccount.setVerified(verified);
	}
	public static String getAvatar(){
		return AppConfig.currentAccount != null ? AppConfig.currentAccount.getAvatar() : null;
	}
	
	public static void setNickname(String name){
		if(AppConfig.currentAccount == null){
			AppConfig.currentAccount = new MyAccount();
		}
		AppConfig.currentAccount.setNickname(name);
	}

	
}
