/*
 * Plays one video in an embedded web page above a two-tab pager, and handles favourites,
 * reporting, sharing and comment replies. The first tab holds the comment list and input bar, and
 * the second holds related content. onCreate lays out the views and reads the video id,
 * description and bean from the intent, then loads the player page, builds the tabs and builds the
 * more-options popup. Click listeners and callbacks are separate objects constructed with a
 * reference to this activity. The fields replying, replyComment, replyUser and replyName carry a
 * reply target from onReply to publishComment and onKeyDown, and onStop saves the id and
 * description for a later launch that lacks them.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter2;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.callback.ResultCallback;
import com.brabedex.loader.CommentListController;
import com.brabedex.services.CommentService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.view.slidingtabbar.OnTabSelectedListener;
import com.brabedex.view.slidingtabbar.PagerSlidingVideoBar;
import com.brabedex.view.slidingtabbar.TTViewPager;
import com.brabedex.view.slidingtabbar.TabPageParams;
import com.brabedex.view.slidingtabbar.TabPagerAdapter;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class SingleVideoActivity extends BaseThemeActivity implements
		ResultCallback, CommentCallback, OnTabSelectedListener {
	private WebView webView;
	private ImageView coverImage;
	private View backgroundView;
	public RelativeLayout videoContainer;
	public SingleVideoListener videoListener;
	EditText commentInput;
	TextView commentCount;
	CommentAdapter2 commentAdapter;
	/**
	 * Shared by the video container, the cover image and, on return to portrait, the web view, so
	 * all of them use the same 5:9 portrait box.
	 */
	RelativeLayout.LayoutParams videoLayoutParams;

	private RelativeLayout tabContainer;
	private PagerSlidingVideoBar tabBar;
	private TTViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	HomeTopBean videoBean;
	/**
	 * Tab pages in tab order: index 0 is the comment controller and index 1 the related
	 * controller, and both the adapter and loadTab index into this list.
	 */
	private List pages = new ArrayList();
	private String videoId, des = "";
	/**
	 * Vertical offset for the share popup, converted from 45dp once when the class loads.
	 */
	private static int shareOffset = ScreenUtils.dpToPx(45);
	private int videoHeight = 0;
	private boolean resumedOnce;
	/**
	 * Id of the video whose related tab was last loaded, so that selecting tab 1 again for the
	 * same video does not load it twice.
	 */
	private String lastLoadedId = "";
	PopupWindow morePopup;
	ImageView favIcon;
	TextView favText;
	/**
	 * Copied from the bean each time the more popup opens.
	 */
	boolean hasFav;
	private View publishView;
	private View closeInputView;
	private View sendButton;

	public String[] menuItems = { "举报", "收藏" };

	/**
	 * One listener shared by the favourite and report buttons of the more popup.
	 */
	private View.OnClickListener moreClickListener = new SingleVideoClickListener(
			this);

	/**
	 * Must run after setContentView and after backgroundView is found, because it looks up views
	 * and calls applyTheme. tabBar must be found before applyTheme and before the listener is set.
	 * The intent and prefs values must be read before setupWebView and setupTabs use videoBean,
	 * videoId and des.
	 */
	private void initLayout() {
		// Screen width is cached in a static on MainTabActivity and is measured here only when
		// nothing has set it yet.
		if (MainTabActivity.screenWidth == 0) {
			MainTabActivity.screenWidth = ScreenUtils
					.updateScreenWidth(SingleVideoActivity.this);
		}
		// The portrait video box is 5/9 of the screen width in integer math: a screen 1080 px wide
		// gives 1080*5/9 = 600 px high.
		videoHeight = MainTabActivity.screenWidth * 5 / 9;
		videoLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, videoHeight);
		videoContainer = (RelativeLayout) findViewById(R.id.index_video_video_container);
		videoContainer.setLayoutParams(videoLayoutParams);
		coverImage = (ImageView) this.findViewById(R.id.video_cover_image);
		coverImage.setLayoutParams(videoLayoutParams);
		viewPager = (TTViewPager) this
				.findViewById(R.id.single_video_pager);
		tabContainer = (RelativeLayout) this
				.findViewById(R.id.single_video_layout);
		tabBar = (PagerSlidingVideoBar) tabContainer
				.findViewById(R.id.tabPageIndicator);
		applyTheme();
		tabBar.setScreenWidth(true);
		tabBar.setOnTabSelectedListener(this);
		videoListener = new SingleVideoSupport(this);
		Intent intent = getIntent();
		videoId = intent.getStringExtra("videoId");
		des = intent.getStringExtra("des");
		videoBean = (HomeTopBean) intent.getSerializableExtra("bean");

		// With no videoId in the intent, the id and description saved in onStop are used instead.
		// buildTabs reads videoId through parseIntSafe, so a missing id does not stop the screen.
		if (TextUtils.isEmpty(videoId)) {
			videoId = classPrefs.getString("videoId", null);
			des = classPrefs.getString("des", null);
		}
		setupWebView();
		setupTabs();
	}

	/**
	 * Enables scripts, script-opened windows and plugins for the player page, and fits the page to
	 * the width with overview mode and a wide viewport. Nothing is loaded without a bean, because
	 * only the bean supplies the player URL.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		webView = (WebView) findViewById(R.id.video_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new SingleVideoChromeClient(
				this));
		if (videoBean != null) {
			String url = videoBean.getHtml_player();
			// Cookies are copied into the web view before loadUrl so that the first request for
			// the player page carries them.
			HttpJsonClient.syncCookiesToWebView(SingleVideoActivity.this, url);
			webView.loadUrl(url);
		}
	}

	/**
	 * Fetches the controller at the given index. Only index 0, and only when a bean is present,
	 * starts a page load, using the bean id parsed to an int.
	 */
	private void loadTab(int index) {
		CommentListController controller = (CommentListController) pagerAdapter.getPage(index);
		if (index == 0 && videoBean != null) {
			controller.loadPage(AppUtils.parseIntSafe(videoBean
					.getId()));
		}
	}

	/**
	 * The comment tab loads right away, while the related tab waits for onTabSelected.
	 */
	private void setupTabs() {
		buildTabs();
		loadTab(0);
	}
	
	/**
	 * Inflates both tab layouts and creates a controller for each, with index 0 for comments and 1
	 * for related content. The comment layout holds the input bar, so commentInput, commentCount,
	 * closeInputView, publishView and sendButton are set only once this runs. onStart, onReply,
	 * hideKeyboard and onKeyDown all use them.
	 */
	private void buildTabs() {
		RelativeLayout tmpLayout = (RelativeLayout) LayoutInflater
				.from(getApplicationContext()).inflate(R.layout.pager_videoview_comment,
						null);
		ResizeLayout resizeLayout = (ResizeLayout) tmpLayout.findViewById(R.id.content);
		// The resize listener receives size changes of the comment content layout.
		resizeLayout.setOnRelativeLayoutResizeListener(new SingleVideoScrollListener(this));
		commentInput = (EditText) tmpLayout.findViewById(R.id.comment_input);
		AppUtils.setSupportHint(commentInput);
		commentCount = (TextView) tmpLayout.findViewById(R.id.comment_count);
		closeInputView = tmpLayout.findViewById(R.id.comment_input_back);
		publishView = tmpLayout.findViewById(R.id.relative_publish);
		sendButton = tmpLayout.findViewById(R.id.comment_send);
		closeInputView.setOnClickListener(new SingleVideoCommentClickListener(this));
		publishView.setOnClickListener(new SingleVideoPublishListener(this));
		sendButton.setOnClickListener(new SingleVideoSubmitListener(this));
		// Starting state: the publish view is shown and the close-input view is hidden. onKeyDown
		// restores this state when a reply is cancelled.
		closeInputView.setVisibility(View.INVISIBLE);
		publishView.setVisibility(View.VISIBLE);
		RelativeLayout relatedLayout = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.pager_videoview_des, null);
		CommentListController commentListController = new CommentListController(
				viewPager, new TabPageParams(AppUtils.parseIntSafe(videoId), getString(R.string.news_title_comment), tmpLayout, 0, true, false, ""),0, null, this);
		commentAdapter = commentListController.getAdapter();
		pages.add(commentListController);
		// The related tab gets des as its extra text, whereas the comment tab gets an empty one.
		pages.add(new CommentListController(viewPager, new TabPageParams(AppUtils.parseIntSafe(videoId), getString(R.string.news_title_related), relatedLayout, 1, true, false, des), 1, null, this));
		pagerAdapter = new TabPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		tabBar.setViewPager(viewPager, false);
	}

	/**
	 * Builds the more panel once and keeps the favourite icon and text in fields, so
	 * showMorePopupWindow can refresh them on each show. The font-size button and its margin are
	 * hidden.
	 */
	private void buildMorePopup() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_reader_more_panel, null);

		LinearLayout favButton = (LinearLayout) layout
				.findViewById(R.id.button_fav);
		favButton.setOnClickListener(moreClickListener);
		favIcon = (ImageView) layout.findViewById(R.id.img_fav);
		favText = (TextView) layout.findViewById(R.id.text_fav);
		LinearLayout reportButton = (LinearLayout) layout
				.findViewById(R.id.button_report);
		reportButton.setVisibility(View.VISIBLE);
		reportButton.setOnClickListener(moreClickListener);
		LinearLayout fontsizeButton = (LinearLayout) layout
				.findViewById(R.id.button_font_size);
		fontsizeButton.setVisibility(View.GONE);
		View fontsizeMarginView = layout.findViewById(R.id.margin_font_size);
		fontsizeMarginView.setVisibility(View.GONE);

		morePopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.PopoupAnim);
		// A background drawable is what lets the popup close on outside touches on older Android
		// versions.
		morePopup.setBackgroundDrawable(new ColorDrawable());
	}

	/**
	 * toggleSoftInput flips the keyboard state rather than forcing it hidden. The hint and the
	 * typed text are reset as well.
	 */
	final void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		AppUtils.setSupportHint(commentInput);
		commentInput.setText("");
	}

	/**
	 * Reads the favourite state from the bean before every show, so a change made in onResult
	 * appears the next time. Any exception while showing is caught and printed.
	 */
	private void showMorePopupWindow(View v) {
		try {
			if (morePopup != null) {
				hasFav = videoBean.getHas_fav();
				if (hasFav) {
					favIcon.setImageDrawable(ThemeManager.getInstance().getReaderCollectPressed());
					favText.setText("已收藏");
				} else {
					favIcon.setImageResource(R.drawable.article_more_popup_fav);
					favText.setText("收藏");
				}
				// Anchored to the window's decor view, 4dp in from the right and 60dp down from
				// the top.
				morePopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP
						| Gravity.RIGHT, ScreenUtils.dpToPx(4),
						ScreenUtils.dpToPx(60));
				// Focusable and outside-touchable are set after showing, so update is needed to
				// apply them to the window already on screen.
				morePopup.setFocusable(true);
				morePopup.setOutsideTouchable(true);
				morePopup.update();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Either view may still be null when this is called, so each is checked before it is themed.
	 */
	public void applyTheme() {
		if (backgroundView != null) {
			backgroundView.setBackgroundColor(Color.parseColor(ThemeManager.getInstance()
					.getSkinColors().getPersonalColor()));
		}
		if (tabBar != null) {
			tabBar.setBackgroundDrawable(ThemeManager.getInstance()
					.getHomeNavBg());
		}
	}
	
	@Override
	public void onTabSelected(int index) {
		if (index == 1) {
			if (videoBean != null && !lastLoadedId.equals(videoBean.getId())) {
				lastLoadedId = videoBean.getId();
				loadTab(index);
			}
		}
	}

	@Override
	public void onResult(int tag, ApiResponse result) {
		switch (tag) {
		// favourite added
		case 1107:
			if (result.getStatus() == 0) {
				ToastUtils2.showToast(this,
						AppConfig.followedMsg);
				videoBean.setHas_fav(true);
			} else {
				ToastUtils2.showToast(this,
						AppUtils.getErrorMessage(result));
			}
			break;
		// favourite removed
		case 1108:
			if (result.getStatus() == 0) {
				ToastUtils2.showToast(this, " 取消收藏");
				videoBean.setHas_fav(false);
			} else {
				ToastUtils2.showToast(this,
						AppUtils.getErrorMessage(result));
			}
			break;
		// report submitted
		case 2000:
			if (result.getStatus() == 0) {
				ToastUtils2.showToast(this,
						AppConfig.reportSubmittedMsg);
			} else {
				ToastUtils2.showToast(this,
						AppUtils.getErrorMessage(result));
			}
			break;
		}
	}

	CommentDataBean replyComment;
	private UserBean replyUser;
	boolean replying;
	String replyName;

	@Override
	public void onReply(CommentDataBean comment, UserBean user, String name) {
		replying = true;
		replyComment = comment;
		replyUser = user;
		replyName = name;
		commentInput.clearFocus();
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		commentInput.setHint("回复" + user.getName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoview_object);
		backgroundView = findViewById(R.id.video_container);
		initLayout();
		buildMorePopup();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (replying) {
				replying = false;
				AppUtils.setSupportHint(commentInput);
				commentInput.setText("");
				closeInputView.setVisibility(View.INVISIBLE);
				publishView.setVisibility(View.VISIBLE);
				return true;
			}
			if (!AppConfig.isFirstRun) {
				Intent intent = new Intent(SingleVideoActivity.this,
						MainTabActivity.class);
				startActivity(intent);
				finish();
			} 
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the web view along with the activity halts its extra page processing while the
		// screen is hidden, and onResume restarts it.
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// sPageSize holds the count of comments added on the comment screen. It is added to the
		// shown count and then reset, so a later onStart does not add it again. For example, a
		// shown count of 12 with sPageSize 3 displays 15.
		if (CommonCommentActivity.sPageSize > 0) {
			commentCount.setText(""
					+ (AppUtils.parseIntSafe(String.valueOf(commentCount.getText())) + CommonCommentActivity.sPageSize));
			CommonCommentActivity.sPageSize = 0;
		}
		if (resumedOnce) {
			resumedOnce = false;
		}
	}

	@Override
	protected void onStop() {
		// Saves the id and description on every stop for initLayout to fall back on, and commit
		// writes them synchronously.
		classPrefs.edit().putString("videoId", videoId)
				.putString("des", des).commit();
		super.onStop();
	}

	/**
	 * Toggles from the current orientation. Landscape goes back to portrait with the stored 5:9
	 * params, and portrait goes to landscape with the container and web view filling the parent.
	 * Any other orientation value changes nothing. The clicked view's icon shows the new mode.
	 */
	public void fullScreenonClick(View view) {
		ImageView imageView = (ImageView)view;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
			videoContainer.setLayoutParams(videoLayoutParams);	
			webView.setLayoutParams(videoLayoutParams);
			webView.setFocusable(true);
			imageView.setImageResource(R.drawable.video_full_screen_disable);
		}else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));	
			webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			webView.setFocusable(true);
			imageView.setImageResource(R.drawable.video_full_screen_enable);
		}
	}
	
	public void mBack(View view) {
		finish();
	}

	/**
	 * Empty input does nothing. With a reply target set, the reply uses the stored comment's
	 * article and comment ids and the replied user. Otherwise a new comment is posted on the
	 * bean's id, or a toast is shown when there is no bean.
	 */
	public void publishComment(View view) {
		if (commentInput.getText() == null
				|| commentInput.getText().toString().equals("")) {
			return;
		}
		if (replying) {
			CommentService.getInstance().replyToComment(
					replyComment.getArticle_id(),
					replyComment.getComment_id(), replyUser.getUserId(),
					replyName, commentInput.getText().toString(),
					SingleVideoActivity.this, new SingleVideoReplyCallback(this));
		} else {
			if (videoBean == null) {
				ToastUtils2.showToast(this,
						"亲，你还没选择视频哦");
			} else {
				CommentService.getInstance().publishComment(
						videoBean.getId(), commentInput.getText().toString(),
						SingleVideoActivity.this, new SingleVideoCommentCallback(this));
			}
		}
	}

	/**
	 * Both the more and share actions need videoBean and do nothing without it.
	 */
	public void videoMore(View view) {
		if (videoBean != null) {
			showMorePopupWindow(view);
		}
	}
	
	public void videoShare(View view) {
		if (videoBean != null) {
			SharePopupWindow shareWindow = new SharePopupWindow(
					SingleVideoActivity.this);
			// The share info carries videoId, the bean's title and an empty third field, and the
			// full bean is then attached as share data.
			ShareBeansInfo sbi = new ShareBeansInfo(videoId, videoBean.getTitle(), "", 8);
			sbi.setShareData(videoBean);
			shareWindow.setShareInfo(sbi);
			shareWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
					0, shareOffset);
		}
	}

}
