/*
 * Lets the user write a new post or a reply to a topic: a title and content, a group chosen from a
 * wheel, and photos from a picker or the camera. Selected image paths live in the static
 * SelectedImages holder, which the picker adapter and resetForm also use. upload validates the
 * form. It then either publishes text at once or starts a file check through PostService2.
 * onResult handles request 3002, whose data gives a map of known image hashes plus a token before
 * uploadImages runs. It also handles request 3003, whose success clears the form and closes the
 * screen.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.feed.GroupAdapter;
import com.brabedex.feed.ImagePickerAdapter;
import com.brabedex.beans.FileInfo;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.services.JsonResponseCallback;
import com.brabedex.services.PostService2;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.FileType;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageEncoder;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.multipleImageSelector.SelectedImages;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.wheelview.WheelView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements ResultCallback so PostService2 requests can report back through onResult.
 */
@SuppressLint("NewApi")
public class NewUGCMainActivity extends BaseThemeActivity implements
		ResultCallback {
	/**
	 * True when the intent carried a group. showGroupPanel then never opens the wheel, so that
	 * group stays fixed.
	 */
	private boolean hasGroupExtra;
	/**
	 * Group the post goes to; upload refuses to continue while it is null.
	 */
	GroupInfoBean group;
	TextView groupHint;
	TextView groupNameText;
	ResizeLayout resizeLayout;
	HorizontalScrollView scrollView;
	TextView groupLabel;
	TextView topicLabel;
	GroupAdapter groupAdapter;
	EditText titleInput;
	EditText contentInput;
	ImageView groupIcon;
	ImageView cameraIcon;

	/**
	 * The wheel's pending choice. addPics copies it into group only when it has a name.
	 */
	GroupInfoBean selectedGroup;

	/**
	 * Reply mode skips the title and minimum-content checks in upload and keeps the group wheel
	 * from opening.
	 */
	private boolean isReply;// 是否为回复

	int maxTitleLength = 20;
	ImagePickerAdapter picAdapter;
	public GridView picGrid;
	View groupDivider;
	WheelView groupWheel;
	/**
	 * Height the wheel gets while open. hideGroup shrinks it to 1 pixel instead.
	 */
	int wheelHeight = ScreenUtils.dpToPx(200.0F);
	int textSizeLarge = 16;
	int textSizeSmall = 13;
	String articleId;
	int groupPanelHeight = ScreenUtils.dpToPx(240.0F);

	/**
	 * Encodes each selected image and uploads those the server does not already hold. Images that
	 * are skipped still call onComplete on their callback, so every image reports completion
	 * exactly once per pass. Any exception ends the loop for the remaining images and is only
	 * printed.
	 */
	private void uploadImages(final JSONObject uploadedFiles) {
		// Shared by every NewUGCMainUploadCallback created below, each of which also gets its own
		// FileInfo.
		final List files = new ArrayList<FileInfo>();
		try {
			for (int i = 0; i < SelectedImages.imagePaths.size(); i++) {

				final com.e.b.a params = new com.e.b.a();
				final String path = (String) SelectedImages.imagePaths.get(i);
				final FileType type = AppUtils.detectFileType(path);
				final FileInfo fileInfo = new FileInfo();
				final File f = new File(path);
				final byte[] bytes;
				// GIF bytes are read and sent unchanged; the bitmap is decoded only to record
				// width and height.
				if (type == FileType.GIF) {
					bytes = FileUtils.readFileBytes(f);
					Bitmap b = BitmapFactory.decodeByteArray(bytes, 0,
							bytes.length);
					fileInfo.setWidth(b.getWidth());
					fileInfo.setHeight(b.getHeight());
				} else {
					// Other formats are decoded, rotated according to the file at that path, then
					// re-encoded. The uploaded bytes and the recorded size therefore match the
					// rotated image.
					Bitmap b = BitmapUtil.fixOrientation(BitmapUtil.decodeFile(f),path);
					bytes = BitmapUtil.toBytes(b);
					fileInfo.setWidth(b.getWidth());
					fileInfo.setHeight(b.getHeight());
				}
				// The encoded value becomes the FileInfo path and is also the key looked up in
				// uploadedFiles.
				final String hash = ImageEncoder.encode(bytes, type);
				fileInfo.setPath(hash);

				final JsonResponseCallback callback = new NewUGCMainUploadCallback(
						NewUGCMainActivity.this, files, fileInfo);

				boolean upload = true;
				// If files already holds an entry whose path equals this local path, ignoring
				// case, the image counts as done and is not uploaded.
				for (int j = 0; j < files.size(); j++) {
					if (((FileInfo) files.get(j)).getPath().equalsIgnoreCase(
							path)) {
						callback.onComplete();
						upload = false;
						break;
					}
				}

				if (upload) {
					// A hash mapped to 1 is already stored on the server. For example, with
					// {hashA: 1}, hashA only reports completion, while a missing key or a value of
					// 0 calls uploadFile.
					if (uploadedFiles.has(hash)
							&& uploadedFiles.getInt(hash) == 1) {
						callback.onComplete();
					} else {
						PostService2.getInstance().uploadFile(hash, bytes,
								params, callback);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds views and wires listeners. It must run after setContentView and after onCreate has set
	 * group, isReply and articleId, because it reads all three.
	 */
	private void initViews() {
		// init group views
		groupLabel = (TextView) findViewById(R.id.group_header);
		groupHint = (TextView) findViewById(R.id.ugc_category_selector_hint);
		groupIcon = (ImageView) findViewById(R.id.ugc_category_selector_icon);
		topicLabel = (TextView) findViewById(R.id.topic_header);
		contentInput = (EditText) findViewById(R.id.content);
		titleInput = (EditText) findViewById(R.id.title);
		if (isReply) {
			topicLabel.setText("参与话题");
			contentInput.setHint("请输入内容");
		}
		cameraIcon = (ImageView) findViewById(R.id.ugc_attach_image_btn);

		resizeLayout = (ResizeLayout) findViewById(R.id.group_panel);

		groupDivider = (View) findViewById(R.id.content_line1);
		// group selector
		groupWheel = (WheelView) findViewById(R.id.groups_wheel);
		groupAdapter = new GroupAdapter();

		scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
		List<GroupInfoBean> groups;
		// Copying into a new LinkedList means the insert below changes only this list.
		groups = new LinkedList<GroupInfoBean>(GroupService.getInstance().getGroups());
		// Logged-in users who have groups get a blank GroupInfoBean at index 0. Otherwise a null
		// item is appended, which showGroup skips while it counts positions.
		if (AccountService.getInstance().isLoggedIn() && groups.size() > 0) {
			groups.add(0, new GroupInfoBean());
		} else {
			groups.add(null);
		}
		groupAdapter.setItems(groups);
		groupWheel.setAdapter(groupAdapter);

		groupWheel.setOnItemSelectedListener(new WheelSelectListener(this));
		groupNameText = (TextView) findViewById(R.id.ugc_category_selector_text);
		// A preset group appears right away with its name, the selected icon and the theme colour.
		if (group != null) {
			groupNameText.setText(group.getName());
		}
		if (group != null) {
			groupIcon.setImageDrawable(ThemeManager.getInstance()
					.getGroupSelected());
			groupNameText.setTextColor(getResources().getColor(
					R.color.default_theme_color));
		}
		titleInput.setOnEditorActionListener(new NewUGCMainEditorActionListener(this));
		contentInput.setOnEditorActionListener(new NewUGCMainEditorDoneListener(this));
		titleInput.setOnFocusChangeListener(new NewUGCMainTitleFocusListener(this));
		contentInput.setOnFocusChangeListener(new NewUGCMainContentFocusListener(this));
		// init grid view
		picGrid = (GridView) findViewById(R.id.ugc_image_gridview);
		// When an article id is present, the title field is hidden.
		if (!TextUtils.isEmpty(articleId)) {
			titleInput.setVisibility(View.GONE);
		}
		picAdapter = new ImagePickerAdapter(this);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new NewUGCMainImageGridClickListener(this));
	}

	/**
	 * Clears both inputs and the shared SelectedImages state so the next compose screen starts
	 * empty. It runs after a successful publish and again in finish.
	 */
	private void resetForm() {
		titleInput.setText("");
		contentInput.setText("");
		SelectedImages.bitmaps.clear();
		SelectedImages.imagePaths.clear();
		SelectedImages.loadedCount = 0;
		picAdapter.refresh();
	}

	/**
	 * Starts the camera with request code 0 and a new file under StoragePaths.rootDir.
	 * onActivityResult later adds that path.
	 */
	public void takePhoto() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定存储路径，这样就可以保存原图了
		File file = new File(StoragePaths.rootDir, "diaobao_" + System.currentTimeMillis() + ".jpg");
		// The path is kept so onActivityResult can add the captured photo. Every capture writes to
		// its own file name.
		cameraImagePath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, 0);

	}

	/**
	 * The popup is dismissed before either request id is handled. A failed status shows the
	 * server's error message, and exceptions are only printed.
	 */
	@Override
	public void onResult(int requestId, ApiResponse result) {
		ToastUtils2.dismissPopup();
		try {
			switch (requestId) {
			case 3002:
				if (result.getStatus() == 0) {
					final JSONObject json = (JSONObject) result.getData();
					final JSONObject uploadedFiles = json
							.getJSONObject("result");
					com.e.c.a.b = json.getString("token");
					uploadImages(uploadedFiles);
				} else {
					ToastUtils2.showToast(NewUGCMainActivity.this,
							AppUtils.getErrorMessage(result));
				}
				break;
			case 3003:
				if (result.getStatus() == 0) {
					resetForm();
					final JSONObject json = (JSONObject) result.getData();
					// Review is assumed unless the response status field is 1. Status 1 shows the
					// success message and, for a reply, stores article_id in
					// AppConfig.selectedItem. Any other value shows the "under review" message
					// instead.
					boolean needReview = true;

					ToastUtils2.dismissPopup();
					if (AppUtils.getIntFromJsonString("status", json) == 1) {
						needReview = false;
					}

					if (!needReview) {
						ToastUtils2.showToast(NewUGCMainActivity.this,AppConfig.supportSuccessMsg);
						if (isReply) {
							AppConfig.selectedItem = AppUtils.getJsonString(
									json, "article_id");
						}
					} else {
						ToastUtils2.showToast(NewUGCMainActivity.this,"发布成功，内容审核中...");
					}

					// The finish override below resets the form again and sets result code 666.
					finish();
				} else {
					ToastUtils2.showToast(NewUGCMainActivity.this,AppUtils.getErrorMessage(result));
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Written by takePhoto and read by onActivityResult for request 0.
	 */
	private String cameraImagePath = "";

	/**
	 * Does two jobs. With the wheel closed (height 1) it hides the keyboard and opens the photo
	 * picker, refusing once the picker adapter counts 6. With the wheel open it confirms the
	 * wheel's choice and closes the wheel.
	 */
	public void addPics(View v) {

		if (groupWheel.getLayoutParams().height == 1) {
			if (picAdapter.getCount() == 6) {
				ToastUtils2.showToast(NewUGCMainActivity.this,"亲，一次只能上传6张图片哦");
				return;
			}
			InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
			manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			 new NewUGCMainPhotoPickerPopup(this, NewUGCMainActivity.this, picGrid);
		} else {

			// No choice, or a choice with a null name such as the blank first entry, clears group.
			// It also restores the hint text, the grey colour and the normal icon.
			if (selectedGroup == null
					|| (selectedGroup != null && selectedGroup.getName() == null)) {
				groupNameText.setText("请选择星团");
				groupNameText.setTextColor(Color.parseColor("#b6b6b6"));
				groupIcon
						.setImageDrawable(ThemeManager.getInstance()
								.getGroupNormal());
				group = null;
				hideGroup(null);
			} else {

				group = selectedGroup;
				groupNameText.setText(group.getName());
				groupIcon.setImageDrawable(ThemeManager.getInstance()
						.getGroupSelected());
				groupNameText.setTextColor(getResources().getColor(
						R.color.default_theme_color));
				hideGroup(null);
			}
		}
	}

	/**
	 * The requested x is larger than the scroll range, so the view settles at its right edge.
	 */
	public void scrollToEnd() {
		if (this.scrollView != null) {
			scrollView.scrollTo(scrollView.getMeasuredWidth(), 0);
		}
	}

	public void back(View v) {
		onBackPressed();
	}




	public void contentFocuse(View v) {
		contentInput.requestFocus();
	}

	/**
	 * Every exit through finish clears the shared image state and returns result code 666 with the
	 * starting intent.
	 */
	@Override
	public void finish() {
		resetForm();
		this.setResult(666, getIntent());
		super.finish();
	}

	/**
	 * Shrinks the wheel to 1 pixel instead of hiding it. addPics and showGroupPanel read that
	 * height of 1 as meaning the wheel is closed.
	 */
	public void hideGroup(View v) {
		groupWheel.getLayoutParams().height = 1;
		groupWheel.requestLayout();
		groupLabel.setVisibility(View.GONE);
		groupHint.setVisibility(View.GONE);
		cameraIcon.setVisibility(View.VISIBLE);
		groupNameText.setVisibility(View.VISIBLE);
		groupIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * The camera photo is added only for request 0 with RESULT_OK, and only while fewer than 9
	 * paths are held.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (SelectedImages.imagePaths.size() < 9 && resultCode == RESULT_OK) {
				SelectedImages.imagePaths.add(cameraImagePath);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the soft keyboard before the default back handling runs.
	 */
	public void onBackPressed() {

		InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
		manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		super.onBackPressed();
	}

	/**
	 * Looks for the group first in the intent extra, then in JSON saved under "group" in
	 * preferences named after this class. The article id likewise falls back to classPrefs.
	 * initViews runs last because it reads these fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_ucg_main);
		this.applyTitleSkin();
		isReply = getIntent().getBooleanExtra("is_reply", false);

		if (getIntent().getSerializableExtra("group") != null) {
			// 获得传入值
			group = (GroupInfoBean) getIntent().getSerializableExtra("group");
			hasGroupExtra = true;
		}
		if (group == null) {
			try {
				SharedPreferences sp = getSharedPreferences(NewUGCMainActivity.class.getName(), MODE_PRIVATE);
				String groupJson = sp.getString("group", null);
				if (!TextUtils.isEmpty(groupJson)) {
					group = new GroupInfoBean();
					group.setJson(new JSONObject(groupJson));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		articleId = getIntent().getStringExtra("article_id");
		if (TextUtils.isEmpty(articleId)) {
			articleId = classPrefs.getString("article_id", null);
		}
		initViews();
	}

	/**
	 * Runs when the user returns, for example from the picker or camera. It refreshes the image
	 * grid and shows the plain camera icon when no path is held, or the selected one otherwise.
	 */
	protected void onRestart() {
		picAdapter.refresh();
		if (SelectedImages.imagePaths.size() == 0) {
			cameraIcon.setImageResource(R.drawable.upload_img_btn_s);
			cameraIcon.invalidate();
		} else {
			cameraIcon.setImageDrawable(ThemeManager.getInstance()
					.getCameraSelected());
			cameraIcon.invalidate();
		}
		super.onRestart();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Opens the wheel and preselects the current group by matching community_id. Null items are
	 * counted too, so i lines up with adapter positions. If nothing matches, i ends equal to the
	 * item count. With no group set, the wheel selects position 0.
	 */
	public void showGroup(View v) {
		groupWheel.getLayoutParams().height = wheelHeight;
		groupWheel.requestLayout();
		if (group != null) {
			int i = 0;
			for (Object item : groupAdapter.getItems()) {
				if (item != null) {
					String communityId = ((GroupInfoBean) item).getCommunity_id();
					if (communityId != null
							&& communityId.equals(group.getCommunity_id())) {
						break;
					}
				}
				i++;

			}
			groupWheel.setSelection(i);
		} else {
			groupWheel.setSelection(0);

		}
		groupLabel.setVisibility(View.VISIBLE);
		groupHint.setVisibility(View.VISIBLE);
		cameraIcon.setVisibility(View.GONE);
		groupNameText.setVisibility(View.GONE);
		groupIcon.setVisibility(View.GONE);
	}

	/**
	 * Works as a toggle. It closes an open wheel, and otherwise opens it only for a new post whose
	 * group did not come from the intent.
	 */
	public void showGroupPanel(View v) {
		if(groupWheel.getLayoutParams().height != 1){
			hideGroup(null);
		}else if (!isReply && !hasGroupExtra) {
			InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
			manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			showGroup(null);
		}
	}

	/**
	 * Checks run in a fixed order. For a new post, the title must be 4–20 characters and any
	 * content at least 10. For every post, content may be at most 1000 characters, there must be
	 * content or an image, and a group must be set. For example, a 3-character title stops at "too
	 * short".
	 */
	public void upload(View v) {

		InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
		manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		if (!isReply) {
			if (TextUtils.isEmpty(titleInput.getText())) {
				ToastUtils2.showToast(NewUGCMainActivity.this,"亲，要输入标题啊");
				return;
			}
			if (titleInput.getText().length() < 4) {
				ToastUtils2.showToast(NewUGCMainActivity.this,"亲，标题过短（4~20字）");
				return;
			}
			if (titleInput.getText().length() > 20) {
				ToastUtils2.showToast(NewUGCMainActivity.this,"亲，标题过长（4~20字）");
				return;
			}

			if (!TextUtils.isEmpty(contentInput.getText())
					&& contentInput.getText().length() < 10) {
				ToastUtils2.showToast(NewUGCMainActivity.this,"亲，内容太短哦（10~1000字）");
				return;
			}
		}

		if (!TextUtils.isEmpty(contentInput.getText())
				&& contentInput.getText().length() > 1000) {
			ToastUtils2.showToast(NewUGCMainActivity.this,"亲，内容过长啊（10~1000字）");
			return;
		}
		if (TextUtils.isEmpty(contentInput.getText())
				&& SelectedImages.imagePaths.size() == 0) {
			ToastUtils2.showToast(NewUGCMainActivity.this,"亲，要输入内容或选择图片哦");
			return;
		}
		if (group == null) {
			ToastUtils2.showToast(NewUGCMainActivity.this,"亲，你还没选择星团哦");
			return;
		}
		// With images, publishing is handed to the check-files request and its onResult path; the
		// direct publish below is skipped.
		if (SelectedImages.imagePaths.size() > 0) {
			ToastUtils2.showPopup(this);
			PostService2.getInstance().checkFiles(NewUGCMainActivity.this);
			return;
		}
		if (TextUtils.isEmpty(contentInput.getText())) {
			ToastUtils2.showToast(NewUGCMainActivity.this,"亲，要输入内容或选择图片啊");
			return;
		}

		ToastUtils2.showPopup(this);
		PostService2.getInstance().publishPost(String.valueOf(titleInput.getText()),
				group.getCommunity_id(),
				String.valueOf(contentInput.getText()), articleId, null, this);
	}

}
