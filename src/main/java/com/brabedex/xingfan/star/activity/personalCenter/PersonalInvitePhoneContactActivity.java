/*
 * Lists the phone numbers from the device contacts through an adapter that also keeps each row's
 * selected flag. The invite action first makes sure at least one number is picked, then asks
 * SocialManager for the group's invite code. The activity itself is the ResultCallback: when
 * onResult sees status 0, it opens the SMS app addressed to every picked number, with the share
 * text as the body, and closes.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.brabedex.beans.personalCenter.PhoneContactBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.personal.adapter.PhoneContactAdapter;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 邀请通讯录好友: the picked contacts get the invite code by SMS.
 */
public class PersonalInvitePhoneContactActivity extends BaseThemeActivity implements ResultCallback {
	/**
	 * Holds the PhoneContactBean rows and their selected flags; selectedNumbers reads them back.
	 */
	private PhoneContactAdapter adapter;
	private int groupId;
	private String groupName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity_invite_phone_contact);
		applyTitleSkin();
		// Defaults to -1 when the extra is missing, and is passed on unchanged to loadInviteLink.
		groupId = getIntent().getIntExtra("group_id", -1);
		groupName = getIntent().getStringExtra("group_name");
		adapter = new PhoneContactAdapter();
		((ListView) findViewById(R.id.invite_contact_list)).setAdapter(adapter);
		adapter.setItems(loadContacts());
	}

	/**
	 * The query goes to the phone-number table, so there is one row per number, not per contact. A
	 * contact with two numbers gives two beans with the same contact ID. The query runs on the UI
	 * thread from onCreate.
	 */
	private LinkedList loadContacts() {
		LinkedList contacts = new LinkedList();
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID }, null, null, null);
		// A null cursor, for example when the provider is unavailable, gives an empty list and so
		// an empty screen.
		if (cursor == null)
			return contacts;
		while (cursor.moveToNext()) {
			PhoneContactBean contact = new PhoneContactBean();
			contact.setConcatID(cursor.getLong(0));
			contact.setName(cursor.getString(1));
			contact.setPhoneNumber(cursor.getString(2));
			// Only rows with a photo get a portrait URI, and that URI is built from the contact
			// ID, not the photo ID.
			if (cursor.getLong(3) > 0) {
				contact.setPortraitUri(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0)));
			}
			contacts.add(contact);
		}
		cursor.close();
		return contacts;
	}

	/**
	 * Puts a ';' after each picked number, so picking 111 and 222 gives "111;222;". It returns an
	 * empty string when nothing is picked, which is the check invite relies on.
	 */
	private String selectedNumbers() {
		StringBuilder numbers = new StringBuilder();
		for (Object item : adapter.getItems()) {
			if (((PhoneContactBean) item).isSelected())
				numbers.append(((PhoneContactBean) item).getPhoneNumber()).append(';');
		}
		return numbers.toString();
	}

	public void back(View v) {
		onBackPressed();
	}

	/** 发送邀请: loads the invite code first */
	public void invite(View v) {
		// Stops the code request when nobody is picked.
		if (selectedNumbers().length() == 0) {
			ToastUtils2.showToast(this, "请选择联系人");
			return;
		}
		// The activity is passed for both remaining arguments and gets the answer in onResult.
		SocialManager.getInstance().loadInviteLink(groupId, this, this);
	}

	@Override
	public void onResult(int type, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				String code = ((JSONObject) response.getData()).getString("invitation_code");
				// selectedNumbers is worked out again here, so picks changed while the code was
				// loading are the ones used.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + selectedNumbers()));
				intent.putExtra("sms_body", SocialManager.getInstance().buildShareText(code, groupName, 6));
				startActivity(intent);
				// Finishing right after the SMS app starts means going back from that app skips
				// this screen.
				finish();
			} else {
				ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
