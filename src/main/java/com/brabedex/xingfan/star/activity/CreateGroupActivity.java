/*
 * Collects a name, description and contact for a group application, plus an optional avatar, and
 * sends them through GroupService. The avatar is picked from the album or the camera, cropped
 * square and uploaded as base64 JPEG. The address that comes back is stored in avatar and added to
 * the application. onResult tells the two replies apart by request code. A successful application
 * clears the form and the stored avatar.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CreateGroupActivity extends BaseThemeActivity implements
		ResultCallback {
	private EditText nameEdit;
	private EditText descEdit;
	private EditText contactEdit;
	private int type;
	/**
	 * Address returned by the avatar upload; it stays null until an upload succeeds and is cleared
	 * after an application is accepted.
	 */
	private String avatar;

	private void uploadAvatar(Intent picdata) {
		// The cropped bitmap is in the "data" extra because cropPhoto asks for return-data.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(photo);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// 将Bitmap压缩成JPEG编码，质量为60%存储
			photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
			byte[] byte_arr = stream.toByteArray();
			ApiRequest request = new ApiRequest();
			request.setUrl("http://api.fanclub.example/index.php/member/alter_message");
			NameValuePair nameValuePair = new BasicNameValuePair("avatar",
					Base64.encodeToString(byte_arr, Base64.DEFAULT));
			NameValuePair xdebugPair = new BasicNameValuePair("XDEBUG_PROFILE",
					"1");
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			params.add(nameValuePair);
			params.add(xdebugPair);
			request.setParams(params);
			request.setListener(this);
			RequestStarter.startPost(request);
		}
	}

	@Override
	public void onResult(int requestCode, ApiResponse response) {
		try {
			if (response.getStatus() != 0) {
				ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
				return;
			}
			// the avatar's reply (its request has no type) gives the address the application sends
			if (requestCode != 2008) {
				// The stored address is sent as the "avatar" field by the next submit.
				avatar = ((JSONObject) response.getData()).getString("avatar");
				return;
			}
			nameEdit.setText("");
			descEdit.setText("");
			contactEdit.setText("");
			// Clearing it keeps the next application from reusing this avatar.
			avatar = null;
			ToastUtils2.showToast(this, "申请星团成功，请耐心等待管理人员的联系");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 裁剪头像
	public void cropPhoto(Uri photoUri) {
		// Asks the system crop activity for a 1:1 crop scaled to 150×150 with the bitmap returned
		// inline. Request code 3 sends the result on to uploadAvatar.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	public void back(View view) {
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Code 1 carries the picked image's URI in the returned intent.
		case 1:
			if (data != null)
				cropPhoto(data.getData());
			break;
		case 2:
			// Code 2 crops a fixed file in external storage instead of using the returned intent.
			File tempFile = new File(Environment.getExternalStorageDirectory()
					+ "/xiaoma.jpg");
			cropPhoto(Uri.fromFile(tempFile));
			break;
		case 3:
			if (data != null)
				uploadAvatar(data);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", -1);
		setContentView(R.layout.set_user_info_xd);
		applyTitleSkin();
		nameEdit = (EditText) findViewById(R.id.iv_xingtuan_name);
		descEdit = (EditText) findViewById(R.id.iv_xingtuan_introduction);
		contactEdit = (EditText) findViewById(R.id.iv_xingtuan_contact);
	}

	public void showPhoto(View view) {
		new AlertDialog.Builder(this)
				.setTitle("设置头像...")
				.setNegativeButton("相册", new PhotoAlbumListener(this))
				.setPositiveButton("拍照", new TakePhotoListener(this)).show();
	}

	public void submit(View view) {
		Map<String, String> params = new HashMap<String, String>();
		// Fields are checked in order and the first empty one stops the submit with a toast, so
		// later fields are left unchecked.
		if (TextUtils.isEmpty(nameEdit.getText())) {
			ToastUtils2.showToast(this, "星团名不能为空");
			return;
		}
		params.put("name", nameEdit.getText().toString());
		if (TextUtils.isEmpty(descEdit.getText())) {
			ToastUtils2.showToast(this, "星团介紹不能为空");
			return;
		}
		params.put("desc", descEdit.getText().toString());
		if (TextUtils.isEmpty(contactEdit.getText())) {
			ToastUtils2.showToast(this, "联系方式不能为空");
			return;
		}
		params.put("contact", contactEdit.getText().toString());
		params.put("uid", AccountService.getInstance().getUserId());
		// The avatar is optional and is sent only after an upload has returned an address.
		if (avatar != null) {
			params.put("avatar", avatar);
		}
		GroupService.getInstance().applyToGroup(params, this);
	}
}
