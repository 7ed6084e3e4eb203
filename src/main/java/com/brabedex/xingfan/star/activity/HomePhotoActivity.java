/*
 * Shows the images of one article in a zoomable pager, with a page counter, a comment bar, share
 * and a "more" popup. onCreate builds the views, shows a loading dialog and asks ShareService for
 * the article, passing this activity as the ResultCallback. A successful 2001 result closes the
 * dialog and calls bindArticle, which wraps the detail in a one-element articleItems list and
 * fills the pager, counter and comment count. Share and the more popup do nothing until that list
 * exists. The pager position is saved in the instance state and restored before the article is
 * bound, so the same image comes back after recreation.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.beans.ArticleItem;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.ShareService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.HackyViewPager;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片浏览详情页面
 */
public class HomePhotoActivity extends FragmentActivity implements View.OnClickListener,
		ResultCallback {
	/**
	 * Null until bindArticle runs and then always holds exactly one ArticleItem; click handlers
	 * use null to mean the article has not loaded yet.
	 */
	List articleItems;
	HomePhotoPagerAdapter pagerAdapter;
	HackyViewPager viewPager;
	TextView pageIndicator;
	String articleId;

	LinearLayout moreButton;
	PopupWindow morePopup;
	private View.OnClickListener moreClickListener = new HomePhotoClickListener(this);

	LoadingDialog loadingDialog;

	private ImageView backButton;
	private ImageView shareButton;
	private ResizeLayout resizeLayout;

	// 评论控制条
	RelativeLayout commentBar;
	EditText commentInput;
	Button sendButton;
	private TextView commentCountView;

	private String articleTitle;

	/**
	 * Page shown when the article binds and the image that gets shared; restored from
	 * STATE_POSITION in onCreate.
	 */
	int currentPosition = 0;

	// 收藏图标
	private ImageView favIcon;

	// 收藏文字
	private TextView favText;
	/**
	 * Reloaded from the article each time the more popup opens, and kept from the last time when
	 * no article is loaded.
	 */
	boolean hasFav = false;

	// 评论数
	private String commentCountText = "0";
	MenuInflater menuInflater = null;

	private void initMorePopup() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View more_picture = inflater.inflate(
				R.layout.popup_detail_more_picture, null);

		LinearLayout copy = (LinearLayout) more_picture
				.findViewById(R.id.copy_button);
		copy.setOnClickListener(moreClickListener);

		// 收藏按钮
		favIcon = (ImageView) more_picture.findViewById(R.id.fav_icon);
		favText = (TextView) more_picture.findViewById(R.id.fav_text);

		LinearLayout extraOption = (LinearLayout) more_picture
				.findViewById(R.id.extra_option_button);
		extraOption.setVisibility(View.VISIBLE);
		extraOption.setOnClickListener(moreClickListener);

		LinearLayout download = (LinearLayout) more_picture
				.findViewById(R.id.download_button);
		download.setVisibility(View.VISIBLE);
        ((ImageView)more_picture.findViewById(R.id.download_icon)).setImageResource(R.drawable.download_ico);
        ((TextView)more_picture.findViewById(R.id.download_text)).setText("下载");
		download.setOnClickListener(moreClickListener);

		morePopup = new PopupWindow(more_picture,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.more_popup);
		// A background drawable is set so the popup can be dismissed by an outside touch once it
		// is made focusable.
		morePopup.setBackgroundDrawable(new BitmapDrawable());
	}

	private boolean hasSmartBar() {
		try {

			// Asks the platform by reflection whether the device reports this bar; if the method
			// is missing or the call fails, it falls back to the device-name check below.
			Method method = Class.forName("android.os.Build").getMethod(
					"hasSmartBar");
			return ((Boolean) method.invoke(null)).booleanValue();
		} catch (Exception e) {
		}
		// In the fallback only the "mx2" device name gives true; every other name, "mx" and "m9"
		// included, gives false.
		if (android.os.Build.DEVICE.equals("mx2")) {
			return true;
		} else if (android.os.Build.DEVICE.equals("mx")
				|| android.os.Build.DEVICE.equals("m9")) {
			return false;
		}
		return false;
	}

	private void showMorePopupWindow(View v) {
		try {
			// An empty list returns early; a null list still shows the popup with the previous
			// hasFav value.
			if (articleItems != null && articleItems.size() == 0)
				return;
			if (morePopup != null) {
				AppLog.print("showMorePopupWindow===");

				// 看看是否已经收藏
				if (articleItems != null)
					hasFav = ((ArticleItem) articleItems.get(0)).getHas_fav();
				AppLog.print("xxxx=======00===="+hasFav);
				if (hasFav) {
					favIcon.setImageDrawable(ThemeManager
							.getInstance().getReaderCollectPressed());
					favText.setText("已收藏");
				} else {
					favIcon.setImageResource(R.drawable.fav_icon);
					favText.setText("收藏");
				}

				// Anchored to the window's top-right corner, 4 dp in from the right and 60 dp
				// down.
				morePopup
						.showAtLocation(v, Gravity.TOP | Gravity.RIGHT,
								ScreenUtils.dpToPx(4),
								ScreenUtils.dpToPx(60));
				morePopup.setFocusable(true);
				morePopup.setOutsideTouchable(true);
				// update() applies the focusable and outside-touch settings made after the popup
				// was already shown.
				morePopup.update();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int requestCode, ApiResponse response) {
		if (response.getStatus() == 0) {
			switch (requestCode) {
			case 2000:
				Toast toast = ToastUtils.showToast(this,
						AppConfig.reportSubmittedMsg);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			case 2001:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				if (response.getStatus() == 0) {
					try {
						this.bindArticle((JSONObject) response.getData());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			case 1302:
				if (response.getStatus() == 0) {
					ToastUtils.showToast(this, AppConfig.supportSuccessMsg)
							.show();

					String count = commentCountView.getText().toString();
					if (count != null && !"".equals(count)) {
						// Adds one to the shown count, e.g. "12" becomes "13"; an empty label
						// becomes "1".
						int intCount = AppUtils.parseIntSafe(count);
						commentCountView.setText(new StringBuilder().append(
								intCount + 1).toString());
					} else {
						commentCountView.setText("1");
					}
				} else {
					ToastUtils.showToast(this, AppConfig.supportFailMsg)
							.show();
				}
				break;
			}

		} else {
			// The loading dialog is closed only for a failed article load; other failures just
			// show the server error.
			if (requestCode == 2001 && loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
		}
	}

	public void bindArticle(JSONObject json) throws JSONException {
		final ArticleItem article = new ArticleItem();
		// Throws JSONException when there is no detail object; onResult catches it, leaving the
		// pager empty.
		article.setJson(json.getJSONObject("detail"));
		articleItems=new ArrayList<ArticleItem>();
		articleItems.add(article);
		pagerAdapter = new HomePhotoPagerAdapter(this, getSupportFragmentManager(),article.getImages());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition);


		// The format receives a 1-based position and the image count, e.g. position 0 of 5 images
		// passes 1 and 5.
		String pageStr = getString(R.string.viewpager_indicator,
				currentPosition + 1, viewPager.getAdapter().getCount());
		pageIndicator.setText(pageStr);

		commentCountView.setText(article.getActionMsg().getComment_times());
	}

	@Override
	public void finish() {
		// Dismisses any ToastUtils2 popup first, so it does not outlive this screen.
		ToastUtils2.dismissPopup();
		super.finish();
	}

	@Override
	public void onBackPressed() {
		ToastUtils2.dismissPopup();
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back_button:
			this.finish();
			break;
		case R.id.ll_view:
			if (articleItems != null) {
				showMorePopupWindow(view);
			}
			break;
		case R.id.share_view: {
			// The position must index into the adapter's images, e.g. with 3 images position 3
			// shares nothing.
			if (articleItems != null && pagerAdapter.images.length > currentPosition) {
				String imagUrl = pagerAdapter.images[currentPosition].getImgUrl();
				SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
				ShareBeansInfo currentShareBeansInfo = new ShareBeansInfo(
						articleId, articleTitle, imagUrl, 9);
				String shareUrl=((ArticleItem) articleItems.get(0)).getShareUrl();
				// An empty share URL from the article is replaced by a fixed download address.
				currentShareBeansInfo.setShareUrl(TextUtils.isEmpty(shareUrl)?
						"http://api.app.example/index.php/apk_rise/down?aid=25&channel=wb ":shareUrl);
				sharePopupWindow.setShareInfo(currentShareBeansInfo);
				sharePopupWindow.showAsDropDown(view, 0, 0);
			}
		}
			break;
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, so the bar check happens first.
		if (hasSmartBar()) {

			requestWindowFeature(Window.FEATURE_ACTION_BAR);

			getActionBar().setDisplayOptions(0);
			ActionBarCompat.setCollapsable(getActionBar(), true);

		} else {

			requestWindowFeature(Window.FEATURE_NO_TITLE);

		}
		setContentView(R.layout.activity_home_detail_pictures);

		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		pageIndicator = (TextView) findViewById(R.id.page_indicator);
		pageIndicator.setText("");

		backButton = (ImageView) findViewById(R.id.header_back_button);
		backButton.setOnClickListener(this);

		// 分享
		shareButton = (ImageView) findViewById(R.id.share_view);
		shareButton.setOnClickListener(this);

		// 更多
		moreButton = (LinearLayout) findViewById(R.id.ll_view);
		moreButton.setOnClickListener(this);

		viewPager.setOnPageChangeListener(new HomePhotoPageListener(this));

		resizeLayout = (ResizeLayout) findViewById(R.id.rv_detail_picture);

		// 评论部分
		commentBar = (RelativeLayout) findViewById(R.id.comment_bar);
		commentInput = (EditText) findViewById(R.id.comment_input);
		AppUtils.setSupportHint(commentInput);
		commentBar.setOnClickListener(new HomePhotoCommentOpener(this));

		commentCountView = (TextView) findViewById(R.id.comment_count);
		commentCountView.setText(commentCountText);
		sendButton = (Button) findViewById(R.id.send_button);
		sendButton.setOnClickListener(new HomePhotoCommentSender(this));
		resizeLayout
				.setOnRelativeLayoutResizeListener(new HomePhotoBarsToggler(
						this));

		loadingDialog = new LoadingDialog(this, R.style.loadingDialogStyle,
				"正在加载");
		loadingDialog.show();

		// The saved position is read before the article request goes out, so bindArticle opens on
		// that page.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("STATE_POSITION", 0);
		}
		Intent intent = getIntent();
		this.articleId = intent.getStringExtra("id");

		this.articleTitle = intent.getStringExtra("title");

		ShareService.getInstance().loadPostView(articleId, this);
		initMorePopup();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unless this is the app's first run, back opens the main tab screen and finishes this
		// one; the key is then still passed to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && !AppConfig.isFirstRun){
			Intent intent = new Intent(this,MainTabActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

}
