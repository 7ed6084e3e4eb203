/*
 * Shows the logged-in user's profile, counts and unread badges, and opens the personal screens for
 * a result. onResume re-reads the current account every time the screen comes back; if it is gone,
 * the screen finishes with result 50. While open, the activity is the push receiver's static
 * listener, and onEvent redraws the badges on the UI thread. finish removes that registration. A
 * result code 10 from any child screen is passed up as this screen's own result.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.beans.personalCenter.UnreadInfoBean;
import com.brabedex.notify.EventListener;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.personalCenter.SharePopupWindow;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.PrivateLetterActivity;
import com.brabedex.xingfan.star.mipush.DiaobaoMipushMessageReceiver;

/**
 * 个人中心: profile, counts, unread badges and the personal screens. Finishes with result 50 once
 * the user is logged out, 10 when a screen it opened reports an account change.
 */
public class PersonalMainActivity extends BaseThemeActivity implements EventListener {
	private NetworkImageView avatarView;
	private TextView nicknameView;
	private TextView signatureView;
	private TextView dynamicCountView;
	private TextView attentionCountView;
	private TextView fansCountView;
	/**
	 * The two unread badges are hidden when their count is zero.
	 */
	private TextView letterBadge;
	private TextView notifyBadge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity_main);
		applyTitleSkin();
		avatarView = (NetworkImageView) findViewById(R.id.main_avatar);
		nicknameView = (TextView) findViewById(R.id.main_nickname);
		signatureView = (TextView) findViewById(R.id.main_signature);
		dynamicCountView = (TextView) findViewById(R.id.main_dynamic_count);
		attentionCountView = (TextView) findViewById(R.id.main_attention_count);
		fansCountView = (TextView) findViewById(R.id.main_fans_count);
		letterBadge = (TextView) findViewById(R.id.main_letter_badge);
		notifyBadge = (TextView) findViewById(R.id.main_notify_badge);
		// This is a static reference, so it stays set until finish clears it, even while other
		// screens are on top.
		DiaobaoMipushMessageReceiver.notifyListener = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return from a child screen, so edits made there, such as a new
		// nickname, show up here.
		PersonalBaseAccount account = AccountService.getInstance().getCurrentAccount();
		// logged out here or in a screen opened from here
		if (account == null) {
			// The null check comes before any view is filled, so a logged-out screen never reads a
			// null account.
			setResult(50);
			finish();
			return;
		}
		// The views below are filled from the account object fetched above.
		AccountService.getInstance().refreshCounts();
		avatarView.setURL(account.getUser_head_img());
		nicknameView.setText(account.getNickname());
		signatureView.setText(account.getUser_signature());
		// The labels are a fixed prefix plus the parsed count, for example "粉丝 12".
		dynamicCountView.setText("动态 " + AppUtils.parseIntSafe(account.getActivity_num()));
		attentionCountView.setText("喜欢 " + AppUtils.parseIntSafe(account.getAttentions_counts()));
		fansCountView.setText("粉丝 " + AppUtils.parseIntSafe(account.getFans_counts()));
		showUnreadCounts();
	}

	/**
	 * Shared by onResume and onEvent, so both paths show badges the same way.
	 */
	void showUnreadCounts() {
		UnreadInfoBean unread = SocialManager.getInstance().getUnreadInfo();
		showBadge(letterBadge, AppUtils.parseIntSafe(unread.getLetter()));
		showBadge(notifyBadge, AppUtils.parseIntSafe(unread.getNotify()));
	}

	private void showBadge(TextView badge, int count) {
		badge.setText("" + count);
		// A count of 0 hides the badge, while 3 shows it with the text "3"; the text is set either
		// way.
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onEvent(Object data) {
		// pushed letter (14) or notification (15)
		runOnUiThread(new MessageCountUpdater(this, data));
		// The runnables are posted in order and run in order on the main thread, so the badges are
		// redrawn after MessageCountUpdater has run.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showUnreadCounts();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so a 10 from any child screen counts. Only the result
		// is set; this screen stays open.
		if (resultCode == 10) {
			setResult(10);
		}
	}

	@Override
	public void finish() {
		// Clearing the listener before finishing stops pushes from reaching a screen that is going
		// away. The logged-out path in onResume also passes through here.
		DiaobaoMipushMessageReceiver.notifyListener = null;
		super.finish();
	}

	/**
	 * Every child screen is opened with request code 0, so onActivityResult can only tell results
	 * apart by their result code.
	 */
	private void open(Class<?> screen) {
		startActivityForResult(new Intent(this, screen), 0);
	}

	public void back(View v) {
		onBackPressed();
	}

	public void showDynamic(View v) {
		open(PersonalDynamicActivity.class);
	}

	public void showAttentions(View v) {
		open(PersonalAttentionsActivity.class);
	}

	public void showFans(View v) {
		Intent intent = new Intent(this, PersonalFansActivity.class);
		// The fans screen is the only one that gets an extra, flag set to 1; otherwise it starts
		// just as open does.
		intent.putExtra("flag", 1);
		startActivityForResult(intent, 0);
	}

	public void showNotify(View v) {
		open(PersonalNotifyActivity.class);
	}

	public void showLetters(View v) {
		open(PrivateLetterActivity.class);
	}

	public void showPoints(View v) {
		open(PersonalPointsActivity.class);
	}

	public void inviteCode(View v) {
		open(PersonalValidateInviteActivity.class);
	}

	public void inviteFriends(View v) {
		// The popup is constructed for its effect, and the instance is not kept.
		new SharePopupWindow(this, 0, null);
	}

	public void modifyNickname(View v) {
		open(PersonalModifyNicknameActivity.class);
	}

	public void modifySignature(View v) {
		open(PersonalModifySignatrueActivity.class);
	}

	public void modifyPassword(View v) {
		open(PersonalModifyPasswordActivity.class);
	}

	public void bindAccount(View v) {
		open(PersonalBindAccountActivity.class);
	}

	public void config(View v) {
		open(PersonalConfigActivity.class);
	}
}
