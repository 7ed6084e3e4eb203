/*
 * Popup that shows a Weibo invite message built by SocialManager from the activity's invitation
 * code, group name and variant 5. It is sized to nine tenths of the screen width and 340 dp high,
 * given its animation style and filled with the inflated dialog layout. It is shown centred on the
 * activity's window as soon as it is constructed.
 */
package com.brabedex.view.personalCenter;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.services.account.SocialManager;
import com.brabedex.util.ScreenUtils;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalInviteWeiboContactActivity;

public class WeiboInvitePopupWindow extends PopupWindow {
	PersonalInviteWeiboContactActivity activity;

	public WeiboInvitePopupWindow(PersonalInviteWeiboContactActivity activity) {
		super(activity);
		this.activity=activity;
		initView(activity);
	}
	
	private void initView(PersonalInviteWeiboContactActivity activity) {
		this.setWidth((int)(ScreenUtils.updateScreenWidth(activity)*0.9));
		this.setHeight(ScreenUtils.dpToPx(340.0F));
		this.setAnimationStyle(R.style.share_anim_style);
		
		View view = activity.getLayoutInflater().inflate(R.layout.weibo_invite_send_message_dialog, null);
		((TextView)view.findViewById(R.id.invite_text)).setText(SocialManager.getInstance().buildShareText(activity.invitationCode, activity.groupName, 5));
		this.setContentView(view);
		this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

}
