/*
 * Shows one topic's header image and description above a paged list of its posts. onCreate reads
 * the image URL, title, description and article id from the intent extras, sets up the shared
 * ImageLoader, and builds the list with that header. initViews then shows a loading dialog and
 * asks HomeService for page 0, passing this activity as the ResultCallback. Results come back
 * through onResult, which hands request code 3004 to loadMainData. loadMainData fills or extends
 * the adapter and marks the list full once a page comes back short.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brabedex.adapter.home2.HomeTopAdapter2;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.HomeService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.HomeSectionNovelListView;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.StarBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelObjectActivity extends StarBaseActivity implements ResultCallback {
    /*
     * 相关的UI和Adapter
     */
    HomeTopAdapter2 adapter;
    HomeSectionNovelListView novelListView;


    private ImageView backButton;
    private TextView titleView;
    private LoadingDialog loadingDialog;

    /*
     * 传过来的数据
     */
    private String imageUrl, circleType, title, description;
    /*
     * 请求参数
     */
    String articleId, lastId;
    /*
     * imageLoader 信息
     */
    private ImageLoader imageLoader;
    private ImageLoaderConfiguration imageLoaderConfig;
    private DisplayImageOptions displayOptions;


    /**
     * Turns one response body into beans and pushes them into the list. The page number is the
     * response's flags value, so page 0 replaces the adapter's items and any other page appends to
     * them.
     */
    private void loadMainData(JSONObject jsonObject, int page) {
        AppLog.logDebug("page","page====getMainDate====="+page);
        List<HomeTopBean> list = null;
        try {

            // If "main" is absent or is not an array, list stays null: a missing key throws a
            // JSONException that is caught below, and a non-array value skips the block. Either
            // way the list is then treated as having nothing more to load.
            if (jsonObject.get("main") instanceof JSONArray) {
                list = new ArrayList<HomeTopBean>();
                JSONArray entryItems = jsonObject.getJSONArray("main");
                for (int i = 0; i < entryItems.length(); ++i) {
                    HomeTopBean entryItem = new HomeTopBean();
                    // An element that is not an object still adds a bean, just one with no JSON
                    // set, so the bean count always equals the array length.
                    if (entryItems.get(i) instanceof JSONObject) {
                        entryItem.setJson(entryItems.getJSONObject(i));
                    }
                    list.add(entryItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.novelListView.requestLayout();
        this.novelListView.setEnabled(false);
        // A null list means the response carried no usable array, so paging stops and the
        // load-more footer is released.
        if (list == null) {
            this.novelListView.setFull(true);
            this.novelListView.onLoadComplete();
        } else {
            if (page == 0) {
                this.adapter.replaceItems(list);
            } else {
                this.adapter.appendItems2(list);
            }
            // A page with fewer than 11 entries is taken as the last one. For example, page 0 with
            // 10 items replaces the list and marks it full, while page 2 with 11 items is appended
            // and more can still be loaded.
            if (list != null && list.size() < 11) {
                this.novelListView.setFull(true);
                this.novelListView.onLoadComplete();
            }
        }
    }

    /**
     * Initialises the process-wide ImageLoader singleton with a default configuration built from
     * this activity. It also prepares display options that cache in memory and on disk and decode
     * as RGB_565. This must run before initViews, which uses both imageLoader and displayOptions.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        imageLoaderConfig = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(imageLoaderConfig);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.novel_object_back_button);
        backButton.setOnClickListener(new NovelObjectCloseListener(this));
        titleView = (TextView) findViewById(R.id.novel_object_title);
        titleView.setText(title);
        novelListView = (HomeSectionNovelListView) findViewById(R.id.home_top_list);
        adapter = new HomeTopAdapter2(this);
        // The header is inflated with no parent, so the layout params set on its image below
        // decide its size.
        RelativeLayout header = (RelativeLayout) LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.home_topic_list_header, null);
        ImageView image = (ImageView) header.findViewById(R.id.topic_list_header_image);
        image.setImageResource(R.drawable.defaultimg_topic_circle);
        TextView desView = (TextView) header.findViewById(R.id.topic_list_header_description);
        ((TextView) header.findViewById(R.id.topic_list_header_title)).setText("简介");
        imageLoader.displayImage(imageUrl, image, displayOptions);
        AppLog.print("imageUrl===========" + imageUrl);
        // The header image fills the width and is half the screen width tall. On a 1080-pixel-wide
        // screen it is 540 pixels high. -1 is MATCH_PARENT.
        int height = (MainTabActivity.screenWidth / 2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, height);
        image.setLayoutParams(layoutParams); // 设置ImageView大小
        desView.setText(description);
        novelListView.addHeaderView(header);
        novelListView.setAdapter(adapter);
        novelListView.setLoadmoreable(true);
        novelListView.setOnScrollListener(new NovelObjectScrollListener(this));
        loadingDialog = new LoadingDialog(this, R.style.loading_dialog, "");
        loadingDialog.show();
        // The first request uses an empty lastId and page 0. The response comes back to onResult
        // with request code 3004.
        lastId = "";
        HomeService.getInstance().loadTopicPosts(this, 0, articleId, lastId);
    }

    /**
     * The loading dialog is dismissed for every result. Only code 3004 is acted on. Parse or cast
     * failures are printed and leave the list as it was.
     */
    @Override
    public void onResult(int reqCode, ApiResponse responseInfo) {
        if ((null != loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (responseInfo.getStatus() == 0) {
            try {
                JSONObject jsonObject = (JSONObject) responseInfo.getData();
                switch (reqCode) {
                    case 3004:
                        loadMainData(jsonObject, responseInfo.getFlags());
                        return;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // On a non-zero status a network error toast is shown, and the footer is released so
            // the list is not stuck in a loading state.
            ToastUtils2.showToast(NovelObjectActivity.this, AppConfig.networkErrorMsg);
            novelListView.onLoadComplete();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate and setContentView add any
        // content. The action bar path is used only above API 10 and when the compat helper
        // reports support; otherwise the title bar is removed.
        if (Build.VERSION.SDK_INT > 10
                && com.compat.actionbar.ActionBarCompat.isSupported()) {
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            getActionBar().setDisplayOptions(0);
            com.compat.actionbar.ActionBarCompat.setCollapsable(
                    getActionBar(), true);
        } else {
            AppLog.logDebug("onCreate", "no here");
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_object_list);
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle.
        imageUrl = intent.getExtras().getString("imageUrl");
        circleType = intent.getExtras().getString("circletype");
        title = intent.getExtras().getString("title");
        description = intent.getExtras().getString("des");
        articleId = intent.getExtras().getString("articleId");
        AppLog.print("circletype==" + circleType);
        initImageLoader();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(NovelObjectActivity.this);
        // Clears the image loader's memory cache while the screen is not visible.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
