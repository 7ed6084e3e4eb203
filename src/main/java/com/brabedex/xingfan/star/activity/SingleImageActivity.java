/*
 * Shows one image post, its author and community, and a paged comment list, and lets the user
 * comment, reply, favourite, download and share. onCreate gets the post id and builds the views;
 * on the first window focus with no comments yet loaded, the post and its comments are requested,
 * and the replies come back through onResult keyed by request id. A parsed detail fills the list
 * header through bindArticle and sets dataLoaded, which gates the menu and share buttons. Reply
 * state set by onReply decides whether publishComment posts a reply or a new comment, and the back
 * key clears it.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView2;
import com.brabedex.adapter.CommentAdapter2;
import com.brabedex.beans.CombineImageBean;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.callback.ResultCallback;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.CommentService;
import com.brabedex.services.GroupLabelStyle;
import com.brabedex.services.PostService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.ResizeLinearLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleImageActivity extends BaseThemeActivity implements
		ResultCallback, CommentCallback {
	NetworkImageView singleImageView;
	GifView2 gifView;
	/**
	 * Set only in bindArticle, from the first image's URL suffix; downImage uses it to pick the
	 * saved file's extension.
	 */
	private boolean isGif;
	PullToRefreshListView commentList;
	CommentAdapter2 commentAdapter;
	View headerView;
	EditText commentInput;

	View replyBar;
	View commentBar;

	private TextView communityCategoryText;
	private TextView authorNameText;
	private TextView publishTimeText;
	private TextView communityNameText;
	private TextView communityNameLabel;
	private TextView communityCategoryLabel;
	private TextView communityIntroText;
	private TextView descriptionText;

	private NetworkImageView communityIcon;
	private View communityLayout;

	/**
	 * Comes from the intent's post, then the "article_id" extra, then the value onStop saved in
	 * classPrefs; values of zero or less block loading in onWindowFocusChanged.
	 */
	int articleId;
	HomeTopBean article;

	private LinearLayout imageContainer;

	PopupWindow morePopup;

	private View downloadButton;

	private ImageView favIcon;
	private TextView favText;
	/**
	 * Cached copy of the post's favourite flag, refreshed from the article each time the menu
	 * opens.
	 */
	boolean hasFav = false;

	/**
	 * Becomes true only after a detail response is parsed and bound without throwing.
	 */
	private boolean dataLoaded = false;

	/**
	 * Reply state set together by onReply; publishComment reads all four while isReplying is true,
	 * and the back key resets only the flag.
	 */
	boolean isReplying;
	CommentDataBean replyComment;
	private UserBean replyUser;
	String replyToId;
	private ResizeLinearLayout resizeLayout;
	TextView commentCountText;
	/**
	 * Counts full comment pages received; raised only when a page returns 30 or more items.
	 */
	int commentPage;

	/**
	 * Views from the activity layout come from findViewById, while the detail views come from
	 * headerView, which is inflated without a parent and then placed as the list's header.
	 */
	private void initViews() {
		headerView = getLayoutInflater().inflate(
				R.layout.singleimagedetailheader, null);

		commentInput = (EditText) findViewById(R.id.singleimage_comment_input);
		AppUtils.setSupportHint(commentInput);
		
		imageContainer = (LinearLayout) headerView.findViewById(R.id.image_container);
		communityCategoryLabel = (TextView) headerView
				.findViewById(R.id.single_image_community_category_label);
		descriptionText = (TextView) headerView
				.findViewById(R.id.single_image_description);

		communityCategoryText = (TextView) headerView
				.findViewById(R.id.single_image_community_category);
		communityNameLabel = (TextView) headerView
				.findViewById(R.id.single_image_community_name_label);
		authorNameText = (TextView) headerView
				.findViewById(R.id.single_image_author_name);
		publishTimeText = (TextView) headerView
				.findViewById(R.id.single_image_publish_time);
		communityNameText = (TextView) headerView
				.findViewById(R.id.single_image_community_name);
		communityIntroText = (TextView) headerView
				.findViewById(R.id.single_image_community_introduce);
		singleImageView = (NetworkImageView) headerView
				.findViewById(R.id.single_image_content);
		((TextView) headerView.findViewById(R.id.singleimage_support_txttab))
				.setText("一起支持" + AppConfig.brandName);

		gifView = (GifView2) headerView.findViewById(R.id.giv_gif);
		gifView.setListener(new SingleImageLoadingListener(this));
		OnClickListener moveImageClickListener = new SingleImagePreviewListener(
				this);
		singleImageView.setOnClickListener(moveImageClickListener);
		singleImageView.setVisibility(View.VISIBLE);

		communityIcon = (NetworkImageView) headerView
				.findViewById(R.id.community_icon);
		communityIcon.setRound(true);
		communityLayout = headerView.findViewById(R.id.single_image_layout_4);
		commentCountText = (TextView) findViewById(R.id.singleimage_commentcount_text);
		replyBar = (View) findViewById(R.id.single_image_actionbar);
		commentBar = (View) findViewById(R.id.single_image_comment_actionbar);
		replyBar.setOnClickListener(new SingleImageCommentClickListener(this));

		resizeLayout = (ResizeLinearLayout) findViewById(R.id.rll);
		resizeLayout
				.setOnLinearLayoutResizeListener(new SingleImageInputFocusListener(
						this));

		commentList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Pull-to-refresh and load-more start off; load-more is enabled only when the first
		// successful comment response arrives.
		commentList.setRefreshable(false);
		commentList.setLoadmoreable(false);
		commentList
				.setOnLoadAndRefreshListener(new SingleImageActionListener(this));
		commentList.addHeaderView(headerView);
		commentAdapter = new CommentAdapter2(this);
		commentList.setAdapter(commentAdapter);
		// favClickListener is a field initializer, so it is already set when this runs from
		// onCreate.
		initMorePopup();
	}

	/**
	 * The favourite and bookmark rows share one listener, the target and black-list rows are
	 * hidden, and download is shown; favIcon and favText are kept so each opening can restyle
	 * them.
	 */
	private void initMorePopup() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = factory.inflate(R.layout.article_menu_view, null);
		LinearLayout layoutFav = (LinearLayout) menuView
				.findViewById(R.id.layout_fav);
		layoutFav.setOnClickListener(favClickListener);
		favIcon = (ImageView) menuView.findViewById(R.id.text_fav);
		favText = (TextView) menuView.findViewById(R.id.fav_text);
		LinearLayout layoutBookUrl = (LinearLayout) menuView
				.findViewById(R.id.layout_book_url);
		layoutBookUrl.setVisibility(View.VISIBLE);
		layoutBookUrl.setOnClickListener(favClickListener);
		LinearLayout layoutTarget = (LinearLayout) menuView
				.findViewById(R.id.layout_target);
		layoutTarget.setVisibility(View.GONE);
		downloadButton = (View) menuView.findViewById(R.id.download_pic);
		downloadButton.setVisibility(View.VISIBLE);
		downloadButton.setOnClickListener(new SingleImageDownloadListener(this));
		View blackMenu = menuView.findViewById(R.id.black_menu);
		blackMenu.setVisibility(View.GONE);
		morePopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.PopupAnimation);
		// PopupWindow needs a background drawable before outside touches can dismiss it on older
		// platform versions.
		morePopup.setBackgroundDrawable(new ColorDrawable());
	}

	/**
	 * 绑定文章，更新UI
	 */
	private void bindArticle() {
		// Requires at least one image. Any exception here, such as a non-numeric publish time,
		// goes to onResult's catch, so dataLoaded stays false.
		AppLog.print("=============="
				+ article.getImages()[0].getImgUrl());
		// A GIF is detected only by the URL ending in "gif"; such posts skip the size checks
		// below.
		if (article.getImages()[0].getImgUrl().endsWith("gif"))
		{
			gifView.setVisibility(View.VISIBLE);
			isGif = true;
		}
		if (isGif) {
			ToastUtils2.showPopup(this);
			ImageDownloadTask task = new ImageDownloadTask(this);
			task.execute("");
		}
		else {
			System.out.println(">>>>>>>>>>>>>"+article.getImages()[0].getImgUrl());
			// 解析img相关数据
			int imgHeight = AppUtils.parseIntSafe(article
					.getImages()[0].getHeight());
			int imgWidth=AppUtils.parseIntSafe(article
					.getImages()[0].getWidth());
			String url=article
					.getImages()[0].getImgUrl();
			// very tall images are split into 4096px strips
			if (imgHeight > 4096 && Build.VERSION.SDK_INT>10)
			{
				singleImageView.setVisibility(View.GONE);
				ToastUtils2.showPopup(this);
				// Example: screen width 1080 and image 600x10000 give scale 720/600 = 1.2, strip
				// source height (int)(4096/1.2) = 3413, count 2 with remainder 3174, so count
				// becomes 3. A scale below 1 is raised to 1, so images wider than two thirds of
				// the screen are cut into 4096-pixel source strips.
				float scale =ScreenUtils.screenWidth*2.0F/3.0F/imgWidth;
				scale=scale<1?1:scale;
				int tempHeight=(int) (4096/scale);
				int count = imgHeight/tempHeight;
				int remainder = imgHeight%tempHeight;
				if(remainder>0)
				{
					count++;
				}
				CombineImageBean[] imgs=new CombineImageBean[count];
				for(int i=0;i<count;i++){
					ImageView img=new ImageView(this);
					int act_h=4096;
					// In the example the first two views are 4096 high and the last is
					// (int)(3174*1.2) = 3808, all (int)(600*1.2) = 720 wide.
					if(i==count-1){//最后一张
						act_h=(int) (remainder*scale);
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (imgWidth * scale),
							(int)act_h);
					img.setLayoutParams(params);
					imgs[i]=new CombineImageBean();
					imgs[i].setImage(img);
					imgs[i].setHeight(tempHeight);
					// Each bean gets its source-pixel range, here 0–3413, 3413–6826 and
					// 6826–10000, with the last bottom set to the full image height.
					imgs[i].setTop(i*tempHeight);
					imgs[i].setBottom((i+1)*tempHeight);
					imgs[i].setWidht(imgWidth);
					if(i==count-1){
						imgs[i].setBottom(imgHeight);
					}
					imageContainer.addView(img);
				}
				imageContainer.setVisibility(View.VISIBLE);
				ImageLoadHelper.displayCombinedImage(imgs, url);
			}
			else{
				// Images up to 4096 high, and all images at SDK level 10 or below, use the single
				// header view.
				ImageLoadHelper.displayImageWithActivity(this, singleImageView, url);
			}
		}
		
		// Community fields and the tap to open the community are set only when the detail response
		// held a non-null "community" object.
		GroupInfoBean group = article.getCommunity();
		if (group != null) {
			communityCategoryText.setText(GroupLabelStyle
					.getLabelText(AppUtils.parseIntSafe(group
							.getCommunity_type())));
			GroupLabelStyle.applyDefaultLabel(communityCategoryLabel,
					AppUtils.parseIntSafe(group.getCommunity_type()));
			communityNameLabel.setText(group.getName() + " | ");
			communityNameText.setText(group.getName());
			communityIntroText.setText(group.getIntroduce());
			communityIcon.setURL(group.getIcon_url());
			communityLayout.setOnClickListener(new SingleImageGroupClickListener(
					this, group));
		}
		if (!TextUtils.isEmpty(article.getDes()))
			descriptionText.setText(article.getDes());
		else
			descriptionText.setVisibility(View.GONE);
		commentCountText.setText(AppUtils.normalizeIntString(article
				.getActionMsg().getComment_times()));
		// publish_time must be numeric for Long.parseLong; it is shown relative to now.
		publishTimeText.setText(AppUtils.formatTimeAgo(Long.parseLong(article
				.getPublish_time())));
		UserBean user = article.getUser();
		authorNameText.setText(user.getName());
	}

	/**
	 * Toggles the soft keyboard and empties the input, but leaves isReplying and the reply target
	 * unchanged.
	 */
	final void resetCommentInput() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
		AppUtils.setSupportHint(commentInput);
		commentInput.setText("");
	}

	private void showMorePopupWindow(View v) {
		try {
			if (morePopup != null) {
				// With no article the last cached flag is used.
				if (article != null)
					hasFav = article.getHas_fav();
				if (hasFav) {
					favIcon.setImageDrawable(ThemeManager.getInstance().getReaderCollectPressed());
					favText.setText("已收藏");
				} else {
					favIcon.setImageResource(R.drawable.print_fav);
					favText.setText("收藏");
				}
				morePopup.showAtLocation(getWindow().getDecorView(),
						Gravity.RIGHT | Gravity.TOP,
						ScreenUtils.dpToPx(4.0F),
						ScreenUtils.dpToPx(60.0F));
				// Focus and outside-touch are set after showing, and update() applies them to the
				// popup already on screen.
				morePopup.setFocusable(true);
				morePopup.setOutsideTouchable(true);
				morePopup.update();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Each case catches its own exceptions and prints them, so a bad response leaves the screen as
	 * it was; a non-zero status shows the server's error message.
	 */
	@Override
	public void onResult(int viewId, ApiResponse response) {
		switch (viewId) {
		// This case handles the post detail. dataLoaded is set after parsing and binding succeed,
		// and that flag is what enables the more and share buttons.
		case 1401:
			try {
				if (response.getStatus() == 0) {
					JSONObject jo = (JSONObject) response.getData();
					// The "detail" object fills the post that already exists, so fields taken from
					// the intent are kept unless the detail replaces them.
					article.setJson(jo.getJSONObject("detail"));
					GroupInfoBean group = new GroupInfoBean();
					if (jo.has("community")
							&& !jo.isNull("community")) {
						JSONObject groupArray = jo
								.getJSONObject("community");
						group.setJson(groupArray);
						article.setCommunity(group);
					}
					bindArticle();
					// Set after binding so the menu and share buttons never see a half-bound post.
					dataLoaded = true;
				} else {
					ToastUtils2.showToast(SingleImageActivity.this,
							AppUtils.getErrorMessage(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1301:
			try {
				if (response.getStatus() == 0) {
					// Each successful response replaces the adapter's list with the parsed items
					// rather than appending them.
					commentList.setLoadmoreable(true);
					JSONArray jsonArray = (JSONArray) response.getData();
					commentAdapter.setItems(AppUtils.jsonArrayToList(
							CommentDataBean.class, jsonArray));
					// Fewer than 30 items marks the list full; otherwise commentPage advances for
					// the next request.
					if (jsonArray.length() < 30) {
						commentList.setFull(true);
					} else
						commentPage++;
					commentList.onLoadComplete();
				} else {
					ToastUtils2.showToast(SingleImageActivity.this,
							AppUtils.getErrorMessage(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// A successful report shows the configured confirmation centred on screen.
		case 2000:
			try {
				if (response.getStatus() == 0) {
					Toast toast = ToastUtils.showToast(this,
							AppConfig.reportSubmittedMsg);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					ToastUtils2.showToast(SingleImageActivity.this,
							AppUtils.getErrorMessage(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Built at construction, before onCreate, because initMorePopup reads it.
	 */
	private OnClickListener favClickListener = new SingleImageClickListener(this);

	/**
	 * Called from the comment adapter with the comment, user and id being answered; the input is
	 * refocused and its hint names that user.
	 */
	@Override
	public void onReply(CommentDataBean comment, UserBean user,
			String commentId) {
		isReplying = true;
		this.replyComment = comment;
		this.replyUser = user;
		this.replyToId = commentId;
		commentInput.clearFocus();
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
		commentInput.setHint("回复" + user.getName());
	}

	/**
	 * 下载图片.
	 */
	public void downImage(View v) {
		Toast toast;
		// The saved name is the URL's hashCode, so one URL always maps to the same path under
		// StoragePaths.rootDir; the file is copied from the image loader's cache, so the image
		// must have been displayed first.
		String url=article.getImages()[0].getImgUrl();
		if (isGif) {
			toast = Toast.makeText(SingleImageActivity.this,
					"下载成功，图片已保存至:star/" + url.hashCode()
							+ ".gif", Toast.LENGTH_LONG);
			FileUtils.copyFile(ImageLoadHelper.getCachedFilePath(url),
					StoragePaths.rootDir + url.hashCode() + ".gif");
		} else {
			toast = Toast.makeText(SingleImageActivity.this,
					"下载成功，图片已保存至:star/" + url.hashCode()
							+ ".jpg", Toast.LENGTH_LONG);
			FileUtils.copyFile(ImageLoadHelper.getCachedFilePath(url),
					StoragePaths.rootDir + url.hashCode() + ".jpg");
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		morePopup.dismiss();
	}

	/**
	 * Any returned intent whose "data" extra is an ArrayList replaces the comment list, whatever
	 * the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Serializable sd = data.getSerializableExtra("data");
			if (sd != null && sd instanceof ArrayList) {
				commentAdapter.setItems((ArrayList<CommentDataBean>) sd);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.singleimage_activity);
		applyTitleSkin();
		// A passed post supplies its id; otherwise an empty post is created so later calls have an
		// object to fill.
		article = (HomeTopBean) getIntent()
				.getSerializableExtra("data");
		if (article != null) {
			articleId = AppUtils.parseIntSafe(article.getId());
		} else {
			article = new HomeTopBean();
			articleId = getIntent().getIntExtra("article_id", -1);
		}
		// Example: when the activity is recreated with no extras, articleId is -1 and the id saved
		// by the last onStop is used.
		if (articleId <= 0)
			articleId = classPrefs.getInt("article_id", -1);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while replying leaves reply mode, restores the plain hint and bars, and consumes
		// the key; otherwise, unless this is the first run, the main tab screen is started and
		// this one finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isReplying) {
				isReplying = false;
				AppUtils.setSupportHint(commentInput);
				commentInput.setText("");
				replyBar.setVisibility(View.VISIBLE);
				commentBar.setVisibility(View.INVISIBLE);
				return true;
			} else if (!AppConfig.isFirstRun) {
				startActivity(new Intent(this, MainTabActivity.class));
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * CommonCommentActivity.sPageSize holds comments added elsewhere. Example: a shown count of 12
	 * and sPageSize 3 give 15, which is written to the text, the post and its observers. Resetting
	 * it to 0 keeps it from being added twice.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (CommonCommentActivity.sPageSize > 0) {
			int count = AppUtils.parseIntSafe(String
					.valueOf(commentCountText.getText()))
					+ CommonCommentActivity.sPageSize;
			commentCountText.setText("" + count);
			article.getActionMsg().setComment_times("" + count);
			ObserverRegistry.getInstance().notifyListeners(article);
			CommonCommentActivity.sPageSize = 0;
		}
	}

	@Override
	protected void onStop() {
		// commit writes synchronously, so the id is stored before the activity can be destroyed.
		classPrefs.edit().putInt("article_id", articleId).commit();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Requests repeat on every focus gain until the adapter has items, so a failed comment
		// load is retried on the next focus change; the keyboard is hidden first.
		if (hasFocus && commentAdapter != null && articleId > 0
				&& commentAdapter.getItems() == null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0,
							InputMethodManager.HIDE_IMPLICIT_ONLY
									| InputMethodManager.HIDE_NOT_ALWAYS);
			PostService.getInstance().loadPost(articleId, this);
			CommentService.getInstance().refreshComments(articleId, 0, this);
		}
	}

	/**
	 * 评论.
	 * 
	 * @param view
	 */
	public void publishComment(View view) {
		// Only an empty string is rejected; whitespace-only text is sent.
		if (commentInput.getText() != null
				&& !commentInput.getText().toString().equals("")) {
			// A reply is addressed by the original comment's post and comment ids plus the
			// replied-to user and id, not by articleId.
			if (isReplying) {
				CommentService.getInstance().replyToComment(
						replyComment.getArticle_id(),
						replyComment.getComment_id(), replyUser.getUserId(),
						replyToId, commentInput.getText().toString(), this,
						new SingleImageReplyCallback(this));
			} else {
				CommentService.getInstance().publishComment(
						articleId + "", commentInput.getText().toString(),
						this, new SingleImageCommentCallback(this));
			}
		}
	}
	
	public void showOtherDynamic(View view) {
		Intent dynamicIntent;
		// The author's user id is compared with the logged-in account to choose between the
		// other-user page, which needs "uid", and the user's own page.
		if (!article.getUser().getUserId().equals(AccountService.getInstance().getUserId())) {
			dynamicIntent = new Intent(SingleImageActivity.this , PersonalOtherDynamicActivity.class);
			dynamicIntent.putExtra("uid", article.getUser().getUserId());
		}else{
			dynamicIntent = new Intent(SingleImageActivity.this , PersonalDynamicActivity.class);
		}
		dynamicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		startActivity(dynamicIntent);
	}

	public void topBack(View v) {
		onBackPressed();
	}

	public void topMore(View v) {
		// Both the menu and share do nothing until a detail response has been bound.
		if (dataLoaded)
			showMorePopupWindow(v);
	}

	public void topShare(View v) {
		if (dataLoaded) {
			SharePopupWindow sp = new SharePopupWindow(this);
			// The share info uses the first image's URL, so it requires at least one image.
			ShareBeansInfo share = new ShareBeansInfo(article.getId(), article
					.getTitle(), article.getImages()[0].getImgUrl(), article
					.getShareUrl(), 9);
			share.setShareData(article);
			sp.setShareInfo(share);
			sp.showAsDropDown(v, 0, 0);
		}
	}
}
