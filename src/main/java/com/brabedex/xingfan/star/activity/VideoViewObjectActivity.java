/*
 * Plays one video in a WebView above a tabbed pager of three VideoListLoader pages, with comment
 * and reply input, a favorite/report popup and sharing. The video id comes from the launching
 * Intent, or from classPrefs saved in onStop when the Intent has none. Page 0 loads at once from
 * that id. loadVideo stores the chosen video in videoInfo and loads its player page, and
 * commenting, the popup, sharing and loading tab 1 all wait until videoInfo is set. onReply
 * switches the comment input into reply mode, and the back key or a sent reply leaves it; onResult
 * handles the favorite and report responses with toasts and updates videoInfo's favorite flag.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brabedex.loader.VideoListLoader;
import com.brabedex.services.CommentService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.view.slidingtabbar.OnTabSelectedListener;
import com.brabedex.view.slidingtabbar.PagerSlidingVideoBar;
import com.brabedex.view.slidingtabbar.TabPageParams;
import com.brabedex.view.slidingtabbar.TabPagerAdapter;
import com.brabedex.view.slidingtabbar.TTViewPager;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class VideoViewObjectActivity extends BaseThemeActivity implements ResultCallback, CommentCallback, OnTabSelectedListener {
   /**
    * Computed once when the class loads; used as the vertical offset of the share popup.
    */
   private static int sidePadding = ScreenUtils.dpToPx(45.0F);
   private View moreButton;
   View commentTabView;
   View commentButton;
   PopupWindow morePopup;
   View infoTabView;
   CommentDataBean replyTarget;
   /**
    * One params object is shared by the player container and the cover image, and
    * fullScreenonClick reuses it to restore the portrait size.
    */
   RelativeLayout.LayoutParams playerLayoutParams;
   private ImageView coverImage;
   private UserBean replyUser;
   TextView commentCount;
   /**
    * When true, publishComment sends a reply using replyTarget, replyUser and replyParentId
    * instead of a new comment.
    */
   boolean replyMode;
   private boolean dataLoaded;
   EditText commentInput;
   private View statusBarView;
   public RelativeLayout playerContainer;
   String replyParentId;
   CommentAdapter2 commentTab;
   private TabPagerAdapter pagerAdapter;
   WebView webView;
   /**
    * Null until loadVideo runs; methods that need the video's id, title or favorite flag check it
    * first.
    */
   HomeTopBean videoInfo;
   private TTViewPager viewPager;
   private RelativeLayout titleBarContainer;
   public HomeTopCallback pageChangeListener;
   private PagerSlidingVideoBar tabBar;
   private List pageList = new ArrayList();
   private String videoId;
   private String videoDesc = "";
   /**
    * Starts empty so the first selection of tab 1 always loads; afterwards it holds the id last
    * loaded there.
    */
   private String lastLoadedId = "";
   private int playerHeight = 0;

   /**
    * Sets the player size, binds the pager and tab bar, restores the video id, then builds the
    * WebView and the pages.
    */
   private void initViews() {
      // A zero width would make the player zero pixels high, so the width is measured here if no
      // other screen has done so.
      if (MainTabActivity.screenWidth == 0) {
         MainTabActivity.screenWidth = ScreenUtils.updateScreenWidth(this);
      }

      // The player keeps a 9:5 ratio to the screen width; for example 1080 px wide gives 1080 × 5
      // / 9 = 600 px high.
      this.playerHeight = MainTabActivity.screenWidth * 5 / 9;
      this.playerLayoutParams = new RelativeLayout.LayoutParams(-1, this.playerHeight);
      this.playerContainer = (RelativeLayout)this.findViewById(R.id.index_video_video_container);
      this.playerContainer.setLayoutParams(this.playerLayoutParams);
      this.coverImage = (ImageView)this.findViewById(R.id.video_cover_image);
      this.coverImage.setLayoutParams(this.playerLayoutParams);
      this.viewPager = (TTViewPager)this.findViewById(R.id.single_video_pager);
      this.titleBarContainer = (RelativeLayout)this.findViewById(R.id.single_video_layout);
      this.tabBar = (PagerSlidingVideoBar)this.titleBarContainer.findViewById(R.id.tabPageIndicator);
      this.tabBar.setBackgroundDrawable(ThemeManager.getInstance().getHomeNavBg());
      this.tabBar.setScreenWidth(false);
      this.tabBar.setOnTabSelectedListener(this);
      this.pageChangeListener = new VideoViewTopCallback(this);
      Intent intent = this.getIntent();
      this.videoId = intent.getStringExtra("videoId");
      this.videoDesc = intent.getStringExtra("des");
      // Falls back to the values onStop saved, so the screen can be rebuilt when the Intent has no
      // video id.
      if(TextUtils.isEmpty(this.videoId)) {
         this.videoId = this.classPrefs.getString("videoId", (String)null);
         this.videoDesc = this.classPrefs.getString("des", (String)null);
      }

      this.initWebView();
      this.loadData();
   }

   // ########## web page ##########
   @SuppressLint("SetJavaScriptEnabled")
   private void initWebView() {
      // JavaScript, plugins, overview mode and wide viewport let the HTML player run and scale to
      // the view's width; the chrome client handles the page's browser UI events.
      this.webView = (WebView)this.findViewById(R.id.video_web_view);
      this.webView.getSettings().setJavaScriptEnabled(true);
      this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
      this.webView.getSettings().setLoadWithOverviewMode(true);
      this.webView.getSettings().setUseWideViewPort(true);
      this.webView.setWebChromeClient(new VideoViewChromeClient(this));
   }

   /**
    * Page 0 is loaded by the Intent's video id and page 1 by the loaded video's id; page 1 waits
    * until videoInfo exists, and any other index does nothing.
    */
   private void loadPageData(int pageNum) {
      VideoListLoader loader = (VideoListLoader)this.pagerAdapter.getPage(pageNum);
      if(pageNum == 0) {
         loader.loadPage(AppUtils.parseIntSafe(this.videoId));
      } else if(pageNum == 1 && this.videoInfo != null) {
         loader.loadPage(AppUtils.parseIntSafe(this.videoInfo.getId()));
      }

   }

   /**
    * initCommentPages must run first, because it creates the pagerAdapter that loadPageData reads.
    */
   private void loadData() {
      this.initCommentPages();
      this.loadPageData(0);
   }

   // ########## tab pages ##########
   private void initCommentPages() {
      // Builds the three pages in tab order: list (0), comments (1) and description (2), where the
      // description page gets videoDesc.
      RelativeLayout introLayout = (RelativeLayout)LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.pager_videoview_list, (ViewGroup)null);
      RelativeLayout commentLayout = (RelativeLayout)LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.pager_videoview_comment, (ViewGroup)null);
      ResizeLayout resizeLayout = (ResizeLayout)commentLayout.findViewById(R.id.content);
      resizeLayout.setOnRelativeLayoutResizeListener(new VideoViewLoadingListener(this));
      this.commentInput = (EditText)commentLayout.findViewById(R.id.comment_input);
      AppUtils.setSupportHint(this.commentInput);
      this.commentCount = (TextView)commentLayout.findViewById(R.id.comment_count);
      this.commentButton = commentLayout.findViewById(R.id.comment_input_back);
      this.commentTabView = commentLayout.findViewById(R.id.relative_publish);
      this.moreButton = commentLayout.findViewById(R.id.comment_send);
      // The two buttons and the publish view of the comment page each get their own listener class
      // holding this activity.
      this.commentButton.setOnClickListener(new VideoViewCommentClickListener(this));
      this.commentTabView.setOnClickListener(new VideoViewPublishListener(this));
      this.moreButton.setOnClickListener(new VideoViewSendListener(this));
      RelativeLayout descLayout = (RelativeLayout)LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.pager_videoview_des, (ViewGroup)null);
      // parseIntSafe is used here as in loadPageData, so a null or non-numeric videoId does not
      // stop the screen.
      TabPageParams introParams = new TabPageParams(AppUtils.parseIntSafe(this.videoId), this.getString(R.string.videoview_list), introLayout, 0, true, true, "");
      // Only the first page receives pageChangeListener; the other two get null.
      this.pageList.add(new VideoListLoader(this.viewPager, introParams, 0, pageChangeListener, this));
      TabPageParams commentParams = new TabPageParams(AppUtils.parseIntSafe(this.videoId), this.getString(R.string.videoview_comment), commentLayout, 1, true, false, "");
      VideoListLoader commentLoader = new VideoListLoader(this.viewPager, commentParams, 2, null, this);
      // Keeps a direct reference to the comment page's adapter.
      this.commentTab = commentLoader.getAdapter();
      this.pageList.add(commentLoader);
      TabPageParams descParams = new TabPageParams(AppUtils.parseIntSafe(this.videoId), this.getString(R.string.videoview_recommend), descLayout, 2, true, false, this.videoDesc);
      this.pageList.add(new VideoListLoader(this.viewPager, descParams, 1, null, this));
      // The pager and tab bar are bound after all three pages are in pageList, so the tab count is
      // right from the start.
      this.pagerAdapter = new TabPagerAdapter(this.pageList);
      this.viewPager.setAdapter(this.pagerAdapter);
      this.tabBar.setViewPager(this.viewPager, false);
   }

   /**
    * Reuses the reader's more panel, keeping favorite and report visible and hiding the font size
    * row with its margin.
    */
   private void initMorePopup() {
      View popupView = ((LayoutInflater)this.getSystemService("layout_inflater")).inflate(R.layout.popup_reader_more_panel, (ViewGroup)null);
      LinearLayout favLayout = (LinearLayout)popupView.findViewById(R.id.button_fav);
      favLayout.setOnClickListener(this.clickListener);
      this.favIcon = (ImageView)popupView.findViewById(R.id.img_fav);
      this.favText = (TextView)popupView.findViewById(R.id.text_fav);
      LinearLayout reportLayout = (LinearLayout)popupView.findViewById(R.id.button_report);
      reportLayout.setVisibility(0);
      reportLayout.setOnClickListener(this.clickListener);
      LinearLayout hiddenLayout = (LinearLayout)popupView.findViewById(R.id.button_font_size);
      hiddenLayout.setVisibility(8);
      View hiddenView = popupView.findViewById(R.id.margin_font_size);
      hiddenView.setVisibility(8);
      // Both sizes are wrap content (-2).
      this.morePopup = new PopupWindow(popupView, -2, -2);
      this.morePopup.setAnimationStyle(R.style.Animation_Right_Left);
      // A background drawable is set alongside the focus and outside-touch settings applied in
      // showMorePopupWindow.
      this.morePopup.setBackgroundDrawable(new ColorDrawable());
   }

   /**
    * Field initializers run before onCreate, so this listener is already set when initMorePopup
    * attaches it.
    */
   private View.OnClickListener clickListener = new VideoViewActionListener(this);
   boolean hasFav;
   ImageView favIcon;
   TextView favText;

   /**
    * Toggles the soft keyboard with the hide-not-always flag, then resets the hint and clears the
    * typed text.
    */
   final void hideKeyboard() {
      ((InputMethodManager)this.getSystemService("input_method")).toggleSoftInput(0, 2);
      AppUtils.setSupportHint(this.commentInput);
      this.commentInput.setText("");
   }

   public String[] reportOptions = new String[]{"举报", "收藏"};

   /**
    * Called only through videoMore, which checks that videoInfo is set; any exception is printed
    * so the screen stays open.
    */
   private void showMorePopupWindow(View view) {
      try {
         if (this.morePopup != null) {
            // Reads the flag fresh each time, so the icon and label show what the last favorite or
            // unfavorite response set.
            this.hasFav = this.videoInfo.getHas_fav();
            if (this.hasFav) {
               this.favIcon.setImageDrawable(ThemeManager.getInstance().getReaderCollectPressed());
               this.favText.setText("已收藏");
            } else {
               this.favIcon.setImageResource(R.drawable.btn_reader_collect_normal);
               this.favText.setText("收藏");
            }

            // Gravity 53 is top | right (48 + 5), offset 4 dp from the right edge and 60 dp from
            // the top.
            this.morePopup.showAtLocation(this.getWindow().getDecorView(), 53, ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(60.0F));
            this.morePopup.setFocusable(true);
            this.morePopup.setOutsideTouchable(true);
            this.morePopup.update();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * statusBarView is null only if the layout has no such view, in which case the theme color is
    * skipped.
    */
   public void refreshBackground() {
      if(this.statusBarView != null) {
         this.statusBarView.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
      }

   }

   @Override
   public void onTabSelected(int position) {
      // Tab 1 is loaded only once per video, so switching back to it for the same videoInfo id
      // sends no new request.
      if(position == 1 && this.videoInfo != null && !this.lastLoadedId.equals(this.videoInfo.getId())) {
         this.lastLoadedId = this.videoInfo.getId();
         this.loadPageData(position);
      }

   }

   @Override
   public void onResult(int requestCode, ApiResponse response) {
      // Failures in all three cases show the server's error message; request codes not listed here
      // are ignored.
      switch(requestCode) {
         case 1107:
            if(response.getStatus() == 0) {
               // saved to favorite
               ToastUtils2.showToast(this, AppConfig.followedMsg);
               // Updating the local flag keeps the popup's favorite icon right without reloading
               // the video.
               this.videoInfo.setHas_fav(true);
            } else {
               ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
            }
            break;
         case 1108:
            if(response.getStatus() == 0) {
               ToastUtils2.showToast(this, " 取消收藏");
               this.videoInfo.setHas_fav(false);
            } else {
               ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
            }
            break;
         case 2000:
            if(response.getStatus() == 0) {
               ToastUtils2.showToast(this, AppConfig.reportSubmittedMsg);
            } else {
               ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
            }
      }

   }

   @Override
   public void onReply(CommentDataBean comment, UserBean user, String parentId) {
      // Saves the comment, user and parent id that publishComment will need, then focuses the
      // input and shows the keyboard.
      this.replyMode = true;
      this.replyTarget = comment;
      this.replyUser = user;
      this.replyParentId = parentId;
      this.commentInput.clearFocus();
      this.commentInput.setFocusableInTouchMode(true);
      this.commentInput.requestFocus();
      ((InputMethodManager)this.getSystemService("input_method")).toggleSoftInput(0, 2);
      this.commentInput.setHint("回复" + user.getName());
   }

   /**
    * videoInfo is set even when webView is null, but the player page and the comment count are
    * loaded only when it exists.
    */
   public void loadVideo(HomeTopBean video) {
      this.videoInfo = video;
      if(this.webView != null) {
         this.webView.loadUrl(video.getHtml_player());
         if(video.getActionMsg() != null) {
            // The count text is normalized from the video's action message and is later
            // incremented in onStart.
            this.commentCount.setText(AppUtils.normalizeIntString(video.getActionMsg().getComment_times()));
         }
      }

   }

   /**
    * Landscape (2) goes back to portrait and the saved player size; portrait (1) requests
    * landscape with a full-size container; any other orientation does nothing.
    */
   public void fullScreenonClick(View view) {
      ImageView button = (ImageView)view;
      if(this.getResources().getConfiguration().orientation == 2) {
         this.setRequestedOrientation(1);
         this.playerContainer.setLayoutParams(this.playerLayoutParams);
         this.webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
         button.setImageResource(R.drawable.video_fullscreen);
      } else if(this.getResources().getConfiguration().orientation == 1) {
         this.setRequestedOrientation(0);
         this.playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
         this.webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
         button.setImageResource(R.drawable.video_zoomscreen);
      }

   }

   /**
    * Closes this screen.
    */
   public void mBack(View view) {
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The content view must be set before refreshBackground and initViews look up views.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_videoview_object);
      this.statusBarView = this.findViewById(R.id.video_container);
      this.refreshBackground();
      this.initViews();
      this.initMorePopup();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 4 is Back: in reply mode it only leaves reply mode, restoring the comment button
      // and hiding the publish view, and returns true so the screen stays open.
      if(keyCode == 4) {
         if(this.replyMode) {
            this.replyMode = false;
            AppUtils.setSupportHint(this.commentInput);
            this.commentInput.setText("");
            this.commentButton.setVisibility(0);
            this.commentTabView.setVisibility(4);
            return true;
         }

         // Except on the first run, Back opens MainTabActivity before this screen finishes; the
         // event is still passed to super.
         if(!AppConfig.isFirstRun) {
            Intent intent = new Intent(this, MainTabActivity.class);
            this.startActivity(intent);
            this.finish();
         }
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Forwards the lifecycle so the web player pauses and resumes with the screen.
      this.webView.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.webView.onResume();
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Adds comments counted by CommonCommentActivity to the shown count, then zeroes it so each
      // batch is added once; "12" with sPageSize 3 becomes "15".
      if(CommonCommentActivity.sPageSize > 0) {
         this.commentCount.setText(String.valueOf(AppUtils.parseIntSafe(String.valueOf(this.commentCount.getText())) + CommonCommentActivity.sPageSize));
         CommonCommentActivity.sPageSize = 0;
      }

      if(this.dataLoaded) {
         this.dataLoaded = false;
      }

   }

   @Override
   protected void onStop() {
      // Saved so initViews can restore the video when the screen is recreated without Intent
      // extras.
      this.classPrefs.edit().putString("videoId", this.videoId).putString("des", this.videoDesc).commit();
      super.onStop();
   }

   public void publishComment(View view) {
      // Empty input sends nothing.
      if(this.commentInput.getText() != null && !this.commentInput.getText().toString().equals("")) {
         if(this.replyMode) {
            // Reply mode takes priority, so a reply can be sent before any video has been loaded.
            CommentService.getInstance().replyToComment(this.replyTarget.getArticle_id(), this.replyTarget.getComment_id(), this.replyUser.getUserId(), this.replyParentId, this.commentInput.getText().toString(), this, new VideoViewReplyCallback(this));
         } else if(this.videoInfo == null) {
            ToastUtils2.showToast(this, "亲，你还没选择视频哦");
         } else {
            CommentService.getInstance().publishComment(this.videoInfo.getId(), this.commentInput.getText().toString(), this, new VideoViewCommentCallback(this));
         }
      }

   }

   /**
    * The popup opens only after a video is loaded, because it reads the favorite flag.
    */
   public void videoMore(View view) {
      if(this.videoInfo != null) {
         this.showMorePopupWindow(view);
      }

   }

   public void videoShare(View view) {
      if(this.videoInfo != null) {
         SharePopupWindow sharePopup = new SharePopupWindow(this);
         // The share info uses the Intent's video id but the loaded video's title, and the whole
         // videoInfo is attached as share data.
         ShareBeansInfo shareInfo = new ShareBeansInfo(this.videoId, this.videoInfo.getTitle(), "", 8);
         shareInfo.setShareData(this.videoInfo);
         sharePopup.setShareInfo(shareInfo);
         // Gravity 49 is top | center horizontal (48 + 1), shown sidePadding pixels below the top.
         sharePopup.showAtLocation(view, 49, 0, sidePadding);
      }

   }
}
