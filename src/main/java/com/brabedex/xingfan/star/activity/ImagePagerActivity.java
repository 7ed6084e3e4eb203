/*
 * Shows an article's images in a full-screen pager with a page counter, a share button, a "more"
 * popup (collect, feedback, download) and a comment bar. There are two entry paths. When the
 * intent extra "falg" is 1, it shows a loading dialog and asks ShareService for the post, with
 * itself as the callback; onResult then hands the JSON for request 2001 to loadArticle, which
 * builds articleItems and imageList and binds the adapter. For any other value it takes
 * articleItems from ReaderActivity's static field and the image URLs from the intent, and opens at
 * the index of "image_url". The current page survives recreation through the STATE_POSITION bundle
 * key, and helper listener objects are built with the activity itself.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.ViewGroup.LayoutParams;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brabedex.beans.ArticleItem;
import com.brabedex.beans.HomeTopBean;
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

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener, ResultCallback {
    RelativeLayout commentLayout;
    private ResizeLayout resizeLayout;
    EditText commentInput;
    private ImageView shareButton;

    LinearLayout moreButtonLayout;
    private ImageView backButton;
    private TextView commentCountView;
    private ImageView favIcon;

    private TextView favText;
    MenuInflater menuInflater = null;

    Button sendButton;

    ImageLoaderConfiguration config;
    protected ImageLoader imageLoader = null;
    private DisplayImageOptions options;

    /**
     * Shown in the comment count view unless the intent's "count" extra replaces it; on the
     * network path loadArticle overwrites the view with the server's count.
     */
    private String commentCount = "0";

    List<String> imageList;
    HackyViewPager mPager;
    TextView pageNumber;
    File imageFile;
    private String share_url;
    String shareTitle;
    /**
     * 1 selects the network load by article_id; any other value, including the default 0, uses
     * article data already held by ReaderActivity.
     */
    private int falg;
    List<ArticleItem> articleItems;
    private static final String STATE_POSITION = "STATE_POSITION";
    String shareContent;
    
    /**
     * Built at field initialisation, so it already exists when initMorePopup attaches it to the
     * collect, feedback and download rows.
     */
    private View.OnClickListener menuClickListener = new ImagePagerMenuClickListener(this);
    
    PopupWindow morePopupWindow;
	/**
	 * Builds the popup once per onCreate. favIcon and favText are kept in fields so that
	 * showMorePopupWindow can restyle the collect row each time it opens.
	 */
	private void initMorePopup(){
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.image_pager_popup_more, null);
		LinearLayout favLayout = (LinearLayout)view.findViewById(R.id.image_popup_menu_collect);
		favLayout.setOnClickListener(menuClickListener);
		
		favIcon = (ImageView)view.findViewById(R.id.image_popup_menu_collect_icon);
		favText = (TextView)view.findViewById(R.id.image_popup_menu_collect_text);
		
		LinearLayout feedbackLayout = (LinearLayout)view.findViewById(R.id.image_popup_menu_feedback);
		feedbackLayout.setOnClickListener(menuClickListener);
		
		LinearLayout downLayout = (LinearLayout)view.findViewById(R.id.image_popup_menu_download);
		ImageView downIcon = (ImageView)view.findViewById(R.id.image_popup_menu_download_icon);
		downIcon.setImageResource(R.drawable.option_download_icon);
		TextView downText = (TextView)view.findViewById(R.id.image_popup_menu_download_text);
		downText.setText("下载");
		downLayout.setOnClickListener(menuClickListener);
		
		morePopupWindow = new PopupWindow(view,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		morePopupWindow.setAnimationStyle(R.style.menuDropAnimation);
		// The popup gets an empty drawable so that it has a non-null background, which PopupWindow
		// needs before outside touches and the back key can dismiss it.
		BitmapDrawable drawable = new BitmapDrawable();
	   	morePopupWindow.setBackgroundDrawable(drawable);
	}
	/**
	 * 判断设备是否有smartbar。
	 * 反射不可用时，仅 mx2 视为带 SmartBar。
	 */
	private boolean isSmartBarDevice() {

		boolean hasSmartBar;
		try {

			Class c = Class.forName("android.os.Build");
			Method method = c.getMethod("hasSmartBar");
			// The receiver is null because hasSmartBar is looked up as a static method; if it
			// returns null, unboxing throws inside the try and the device-name fallback is used.
			hasSmartBar = (Boolean) (method.invoke(null));

		} catch (Exception e) {

			if (Build.DEVICE.equals("mx2")) {

				hasSmartBar = true;
			} else {

				hasSmartBar = false;
			}
		}
		return hasSmartBar;
	}

    /**
     * Returns silently until article data exists (on the network path, before the response
     * arrives) and until the popup has been built. The collect state is read again from the first
     * article item on every open, so the label follows the latest value. Any exception is printed
     * rather than thrown.
     */
    private void showMorePopupWindow(View v) {
    	try{
            if (articleItems == null || articleItems.size() == 0) {
                return;
            }
            if (morePopupWindow == null){
            	return;
            }
        	AppLog.print("showMorePopupWindow===");
            if(articleItems != null){
            	hasFav = articleItems.get(0).getHas_fav();
            }
            AppLog.print("xxxx=======00===="+hasFav);
            if(hasFav){
            	favIcon.setImageDrawable(ThemeManager.getInstance().getReaderCollectPressed());
            	favText.setText("已收藏");
            }else{
            	favIcon.setImageResource(R.drawable.option_collect_icon);
        		favText.setText("收藏");
            }
        	// Anchored to the decor view's top-right corner, 4dp in from the right edge and 60dp
        	// down from the top.
        	morePopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.RIGHT|Gravity.TOP,
        			ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(60));
    		
    		// Focus and outside-touch are set after showing; update() then applies them to the
    		// popup already on screen.
    		morePopupWindow.setFocusable(true);
    		morePopupWindow.setOutsideTouchable(true);
    		morePopupWindow.update();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
	}

    @Override
    public void finish() {
        // ToastUtils2's popup is dismissed on both exit routes, finish and back press.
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
        // The more and share buttons act only once imageList is set; on the network path it stays
        // null until loadArticle runs.
        switch (view.getId()) {
        case R.id.title_back:
        	finish();
        	break;
        case R.id.more_button_layout:
        	if (imageList != null){
        		showMorePopupWindow(view);
        	}
        	break;
        case R.id.title_share:
        	if (imageList != null){
        		SharePopupWindow popupWindow = new SharePopupWindow(this);
        		// Shares the image at currentPosition, which must be a valid index into imageList;
        		// 9 is the share type passed to ShareBeansInfo.
        		ShareBeansInfo bean = new ShareBeansInfo(articleId,articleTitle,imageList.get(currentPosition),9);
    			// Falls back to a fixed download URL when neither intent extra supplied a share
    			// URL, or when it was empty.
    			if (TextUtils.isEmpty(share_url)) {
    				share_url = "http://api.download-portal.example/index.php/apk_rise/down?aid=25&channel=dx ";
    			}
    			bean.setShareUrl(share_url);
        		popupWindow.setShareInfo(bean);
        		popupWindow.showAsDropDown(view, 0, 0);
        	}
        	break;
        default:
        	break;
        }
    }

	/**
	 * Index of the displayed image: restored from saved state, or derived from "image_url" on a
	 * fresh start, otherwise 0.
	 */
	int currentPosition = 0;


	String articleId;
	private String articleTitle;
    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this check comes
        // ahead of the layout.
        if (isSmartBarDevice()){

            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            getActionBar().setDisplayOptions(0);
            ActionBarCompat.setCollapsable(getActionBar(), true);
        }else{

            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        setContentView(R.layout.image_pager_activity);
        mPager = (HackyViewPager) findViewById(R.id.view_pager);
        pageNumber = (TextView) findViewById(R.id.page_number);
        pageNumber.setText("");

        falg = getIntent().getIntExtra("falg", 0);
        articleId = getIntent().getStringExtra("article_id");

        // An explicit "share_url" extra wins. Otherwise the URL comes from the serialized
        // HomeTopBean in "data". With neither, share_url stays null and onClick's fallback
        // applies.
        if (getIntent().hasExtra("share_url")){
            share_url = getIntent().getStringExtra("share_url");
        }else if (getIntent().hasExtra("data")){
            HomeTopBean data = (HomeTopBean) getIntent().getSerializableExtra("data");
            share_url = data.getShareUrl();
        }

		// The restored position applies to both paths; loadArticle also pages to it once the
		// network data arrives.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt(STATE_POSITION, 0);
		}
		if (falg == 1){
			dialog = new LoadingDialog(ImagePagerActivity.this,
					R.style.LoadingDialogTheme, "正在加载");
			dialog.show();
			ShareService.getInstance().loadPostView(articleId, this);
		}else{
			// Requires ReaderActivity.articleItems to be set and non-empty; get(0) throws
			// otherwise.
			articleItems = ReaderActivity.articleItems;
			articleTitle = articleItems.get(0).getTitle();
			final String imageUrl = getIntent().getStringExtra("image_url");
			AppLog.print(articleId+"ImageUrl=========="+imageUrl);
			imageList = getIntent().getStringArrayListExtra("image_urls");

			// Maps each URL to its index. A later duplicate overwrites an earlier one, so for [a,
			// b, a] with image_url a the pager opens at 2.
			HashMap positionMap = new HashMap();
			if (imageList != null) {
				for (int z = 0; z < imageList.size(); z++) {
					positionMap.put(imageList.get(z), z);
				}
			}
			// Used only on a fresh start, because after recreation the saved page wins. An
			// image_url missing from the list leaves the position at 0.
			if (savedInstanceState == null && positionMap.containsKey(imageUrl)) {
				currentPosition = (Integer) positionMap.get(imageUrl);
			}
			ImagePagerAdapter mAdapter = new ImagePagerAdapter(this,getSupportFragmentManager(), imageList);
			mPager.setAdapter(mAdapter);
			mPager.setCurrentItem(currentPosition);
			// The indicator is 1-based: position 2 of 5 images formats the string with 3 and 5.
			CharSequence text = getString(R.string.viewpager_indicator,
					currentPosition + 1, mPager.getAdapter().getCount());
			pageNumber.setText(text);
			commentCount = getIntent().getStringExtra("count");
		}

        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.title_share);
        shareButton.setOnClickListener(this);
        
        moreButtonLayout = (LinearLayout) findViewById(R.id.more_button_layout);
        moreButtonLayout.setOnClickListener(this);
        
        mPager.setOnPageChangeListener(new ImagePagerPageChangeListener(this));
        
        resizeLayout = (ResizeLayout)findViewById(R.id.image_pager_main_content);
  		commentLayout = (RelativeLayout)findViewById(R.id.article_comment_layout);
  		commentInput = (EditText)findViewById(R.id.article_comment_edit);
  		AppUtils.setSupportHint(commentInput);
  		commentLayout.setOnClickListener(new ImagePagerCommentOpener(this));
  		
  		commentCountView = (TextView)findViewById(R.id.article_comment_count);
  		commentCountView.setText(commentCount);
  		
  		sendButton = (Button) findViewById(R.id.article_comment_send);
  		sendButton.setOnClickListener(new ImagePagerCommentSender(this));
  			
  		resizeLayout.setOnRelativeLayoutResizeListener(new ImagePagerBarsToggler(this));

        // ImageLoader is a shared singleton, initialised here with the default configuration.
        // RGB_565 stores 2 bytes per pixel, half of ARGB_8888.
        imageLoader = ImageLoader.getInstance();
        config = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(config);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The popup is built last; until then showMorePopupWindow returns early on the null check.
        initMorePopup();
    }
	LoadingDialog dialog;

	/**
	 * Refreshed from the first article item each time the more popup opens.
	 */
	boolean hasFav = false;
	@Override
	public void onResult(int requestCode, ApiResponse result) {
		if(result.getStatus() == 0){
			switch (requestCode) {
		case 2000: {
				Toast toast = ToastUtils.showToast(ImagePagerActivity.this, AppConfig.reportSubmittedMsg);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 2001:
			if(result.getStatus() == 0)
				try {
					loadArticle((JSONObject) result.getData());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		case 1302:
			if(result.getStatus() == 0){
				ToastUtils.showToast(this, AppConfig.supportSuccessMsg).show();
				// An empty count becomes "1". Otherwise the addition runs before the string
				// concatenation, so "12" becomes 13 and then "13".
				String number = commentCountView.getText().toString();
				if(number==null||"".equals(number)){
					commentCountView.setText("1");
				}else{
					commentCountView.setText(AppUtils.parseIntSafe(number)+1+"");
				}	
			}else{
				ToastUtils.showToast(this, AppConfig.supportFailMsg).show();
			}
			break;
		default:
			break;
		}
		}
		else {
			if (requestCode == 2001 && dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			ToastUtils2.showToast(this, AppUtils.getErrorMessage(result));
    	}
		
	}
	/**
	 * Parses the "detail" object into a single ArticleItem and replaces both articleItems and
	 * imageList, collecting each image's imgUrl in order. It then binds a new adapter at
	 * currentPosition, dismisses the loading dialog and shows the comment count. getJSONObject
	 * throws JSONException when "detail" is absent, and onResult catches it.
	 */
	public void loadArticle(JSONObject jsonObject) throws JSONException{
		ArticleItem articleItem = new ArticleItem();
		articleItem.setJson(jsonObject.getJSONObject("detail"));
		articleItems = new ArrayList<ArticleItem>();
		articleItems.add(articleItem);
		imageList = new ArrayList<String>();
		for (int i = 0; i<articleItem.getImages().length;i++){
			imageList.add(articleItem.getImages()[i].getImgUrl());
		}
		AppLog.print("imagList==="+imageList.size());
	    ImagePagerAdapter mAdapter = new ImagePagerAdapter(this,getSupportFragmentManager(), imageList);
		mPager.setAdapter(mAdapter);
		mPager.setCurrentItem(currentPosition);
		CharSequence text = getString(R.string.viewpager_indicator,
				currentPosition + 1, mPager.getAdapter().getCount());
		pageNumber.setText(text);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		commentCountView.setText(articleItems.get(0).getActionMsg().getComment_times());
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared loader's in-memory bitmaps when this screen goes away.
        imageLoader.clearMemoryCache();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AppConfig.isFirstRun is false, back opens MainTabActivity and finishes this screen
        // before the default handling runs. MainTabActivity.onCreate sets the flag to true.
        if (keyCode== KeyEvent.KEYCODE_BACK ){
            if (!AppConfig.isFirstRun){
                Intent intent = new Intent(this,MainTabActivity.class);
                startActivity(intent);
                finish();
            }
            return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the pager's current page so that onCreate can restore it under STATE_POSITION.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

}
