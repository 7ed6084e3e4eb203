/*
 * Lists the phone, Weibo, QQ and email accounts linked to the current account and lets the user
 * bind, modify or unbind each one. initViews hides the button of the type used to log in and fills
 * each row from AccountService. updateBindState turns a type and state into a button label and
 * style. Click handlers either open the bind or modify screens, start QQ or Weibo authorisation,
 * or ask to confirm an unbind. onResult applies the server answer to AccountService and then to
 * the row, and onResume refreshes the phone and email rows after those screens return.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.QqAuthManager;
import com.brabedex.services.account.WeiboManager;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import org.json.JSONObject;

public class PersonalBindAccountActivity extends BaseThemeActivity implements ResultCallback {
    private TextView weiboText;
    private TextView qqText;
    private TextView phoneText;
    private TextView emailText;
    private Button weiboBindButton;
	private Button qqBindButton;
	private Button phoneBindButton;
	private Button emailBindButton;
	
	private void initViews() {
		phoneBindButton = (Button) findViewById(R.id.button_bind_phone);
		weiboBindButton = (Button) findViewById(R.id.button_bind_weibo);
		qqBindButton = (Button) findViewById(R.id.button_bind_qq);
		emailBindButton = (Button) findViewById(R.id.button_bind_email);
		phoneText = (TextView) findViewById(R.id.bind_email_text);
		weiboText = (TextView) findViewById(R.id.bind_weibo_text);
		qqText = (TextView) findViewById(R.id.bind_qq_text);
		emailText = (TextView) findViewById(R.id.bind_txt_email_name);

		AppLog.print("getLoginType====" + AccountService.getInstance().getLoginType());
		 // Login types follow the same numbering as updateBindState (0 phone, 1 Weibo, 2 QQ, 3
		 // email); the button for the account used to log in is hidden so that account cannot be
		 // changed from here.
		 if(AccountService.getInstance().getLoginType()==0){
				phoneBindButton.setVisibility(View.GONE);
			}else if(AccountService.getInstance().getLoginType()==1){
				weiboBindButton.setVisibility(View.GONE);
			}
			else if(AccountService.getInstance().getLoginType()==2){
				qqBindButton.setVisibility(View.GONE);
			}
			else if(AccountService.getInstance().getLoginType()==3){
				emailBindButton.setVisibility(View.GONE);
			}  

		try {
			if(AccountService.getInstance().getWeiboAccount()!=null){
				weiboText.setText("("+AccountService.getInstance().getWeiboAccount().getNickname()+")");
				// Social rows use state 1 (unbind), while the phone and email rows below use state
				// 2 (modify).
				updateBindState(1,1);
			}
			
			if(AccountService.getInstance().getQqAccount()!=null){
				qqText.setText("("+AccountService.getInstance().getQqAccount().getNickname()+")");
				updateBindState(2,1);
			}
			
			if(AccountService.getInstance().getPhoneAccount()!=null
					&&AccountService.getInstance().getPhoneAccount().getMobile()!=null
					&&!AccountService.getInstance().getPhoneAccount().getMobile().equals("")){
				// Masks the middle digits: for "13812345678", substring(0,3) gives "138" and
				// substring(7) gives "5678", so the text is "(138****5678)". A number shorter than
				// 7 characters throws here, the catch below takes over, and the email row is not
				// filled.
				String mobileEnd = AccountService.getInstance().getPhoneAccount().getMobile().substring(7,AccountService.getInstance().getPhoneAccount().getMobile().length());
				String mobileBegin = AccountService.getInstance().getPhoneAccount().getMobile().substring(0,3);
				phoneText.setText("("+mobileBegin+"****"+mobileEnd+")");
				updateBindState(0,2);
			}
			if(AccountService.getInstance().getEmailAccount()!=null){
				emailText.setText(AccountService.getInstance().getEmailAccount().getEmail());
				updateBindState(3,2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新绑定状态 type 0:手机 1:微博 2:QQ 3:邮箱
	 * state 0:未绑定 1:解绑 2:修改
	 */
	public void updateBindState(int type, int state) {
		// type must be 0 to 3; any other value leaves button null. Only state 0 clears the account
		// name, and states 1 and 2 set the label without touching it.
		TextView textName = null;
		Button button = null;
		if (type == 0) {
			button = phoneBindButton;
			textName = phoneText;
		} else if (type == 1) {
			button = weiboBindButton;
			textName = weiboText;
		} else if (type == 2) {
			button = qqBindButton;
			textName = qqText;
		} else if (type == 3) {
			button = emailBindButton;
			textName = emailText;
		}
		// Separate if, not else-if, so state 1 is also tested against 2 and 0 below; neither
		// matches, so the result is unchanged.
		if(state==1){
			button.setText("解绑");
			button.setTextColor(Color.parseColor("#ffffff"));
			button.setBackgroundResource(R.drawable.btn_red_selector);
		}
		if (state == 2) {
			button.setText("修改");
			button.setTextColor(Color.parseColor("#ffffff"));
			button.setBackgroundResource(R.drawable.btn_rounded_grey_selector);
		}
		else if(state==0){
			button.setText("绑定");
			button.setTextColor(Color.parseColor("#ffffff"));
			button.setBackgroundResource(R.drawable.btn_rounded_grey_selector);
			textName.setText("");
		}
	}

	@Override
	public void onResult(int requestCode, ApiResponse response) {
		try {
			if(response.getStatus()==0){
				// 1005 is the unbind answer; its social_type selects which stored account to
				// clear, and the row then goes back to the unbound state.
				if(requestCode==1005){
					ToastUtils2.showToast(this, "解绑成功");
					JSONObject data = (JSONObject) response.getData();
					
					int type = data.getInt("social_type");
					if (type == 0) {
						AccountService.getInstance().setPhoneAccount(null);
					} else if (type == 1) {
						AccountService.getInstance().setWeiboAccount(null);
					} else if (type == 2) {
						AccountService.getInstance().setQqAccount(null);
					} else if (type == 3) {
						AccountService.getInstance().setEmailAccount(null);
					}
					updateBindState(type, 0);
				}else{
					ToastUtils2.showToast(this, "绑定成功");
					
					JSONObject data = (JSONObject) response.getData();
					String nick_name = AppUtils.getJsonString(data, "nickname");
					
					// 1231 carries a Weibo binding and 1211 a QQ binding. Any other code still
					// shows the success toast but changes nothing.
					switch (requestCode) {
					case 1231:
						weiboText.setText("("+nick_name+")");
						AccountService.getInstance().bindSocialAccount(data, 1);
						updateBindState(1, 1);
						break;
					case 1211:
						qqText.setText("("+nick_name+")");
						AccountService.getInstance().bindSocialAccount(data, 2);
						updateBindState(2, 1);
						break;
					default:
						break;
					}
				}
			}else{
				ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 返回点击事件
	public void back(View view) {
		onBackPressed();
	}

	// 邮箱
	public void bindEmail(View view) {
		if(AccountService.getInstance().getEmailAccount()==null){
			// 跳去邮箱绑定页面
			Intent i = new Intent(this,PersonalCenterEmailRegisterActivity.class);
			i.putExtra("isBind", true);
			this.startActivity(i);
		}else{
			// An email account that was used to log in cannot be modified; otherwise the modify
			// screen opens.
			if(AccountService.getInstance().getLoginType()==3){
				ToastUtils2.showToast(this, "无法需改绑定帐号");
			}else{
				Intent i = new Intent(this,PersonalModifyEmailActivity.class);
    			this.startActivity(i);
			}
		}
	}

	// 手机
	public void bindPhone(View view) {
		if(AccountService.getInstance().getPhoneAccount()==null){
			// 跳去手机绑定页面
			Intent i = new Intent(this,PersonalCenterPhoneRegistActivity.class);
			i.putExtra("isBind", true);
			this.startActivity(i);
		}else{
			// 已绑定
			if(AccountService.getInstance().getLoginType()==0){
				ToastUtils2.showToast(this, "无法解绑登录帐号");
			}else{
				Intent i = new Intent(this,PersonalModifyPhoneActivity.class);
    			this.startActivity(i);
			}
		}
	}

	// QQ
	public void bindQQ(View view) {
		if(AccountService.getInstance().getQqAccount() == null){
			QqAuthManager.getInstance().login(this);
		}else{
			confirmUnbind(2);
		}
	}

	// 微博
	public void bindSinaWeibo(View view) {
		if(AccountService.getInstance().getWeiboAccount() == null){
			WeiboManager.getInstance().initAuth(this);
		}else{
			confirmUnbind(1);
		}
	}
	
	public void confirmUnbind(int type){
		// Unbinding the login account is refused. Otherwise the confirm dialog's listener receives
		// the type, so the later unbind knows which account to remove.
		if(type == AccountService.getInstance().getLoginType()){
			ToastUtils2.showToast(this, "无法解绑登录帐号");
		}else{
			ToastUtils2.showConfirmDialog(this, "确定取消绑定？", new BindAccountDialogListener(this,type));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 微博SSO授权回调
		if (WeiboManager.getInstance().ssoHandler != null) {
			WeiboManager.getInstance().ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_bind_account);
		applyTitleSkin();
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshes phone and email rows after returning from the bind or modify screens; the phone
		// row is skipped when getMobile is null or shorter than 7 characters.
		if(AccountService.getInstance().getPhoneAccount()!=null
				&&AccountService.getInstance().getPhoneAccount().getMobile()!=null
				&&AccountService.getInstance().getPhoneAccount().getMobile().length()>=7){
			String mobileEnd = AccountService.getInstance().getPhoneAccount().getMobile().substring(7,AccountService.getInstance().getPhoneAccount().getMobile().length());
			String mobileBegin = AccountService.getInstance().getPhoneAccount().getMobile().substring(0,3);
			phoneText.setText("("+mobileBegin+"****"+mobileEnd+")");
			updateBindState(0,2);
		}
		if(AccountService.getInstance().getEmailAccount()!=null){
			emailText.setText(AccountService.getInstance().getEmailAccount().getEmail());
			updateBindState(3,2);
		}
	}
}
