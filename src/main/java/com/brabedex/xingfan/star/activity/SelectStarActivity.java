/*
 * Shows the current star and lets the user change it. onCreate reads the star from AppConfig, sets
 * the grid's column count from the screen width, and fills the grid from the JSON cached under
 * "data" in starPrefs. With no cache, it requests list 2007 behind a loading dialog. selectStar
 * requests list 2008 and opens a GuardianStarDialog with this activity as its callback; onStarList
 * then either saves the chosen star or reloads the grid. saveStarAndExit writes the choice to
 * AppConfig and starPrefs, then either returns result 10 to the caller or opens MainTabActivity.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.StarListAdapter;
import com.brabedex.beans.StarListBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.callback.StarListCallback;
import com.brabedex.notify.PushAliasHelper;
import com.brabedex.services.ShareService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.GuardianStarDialog;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectStarActivity extends BaseThemeActivity implements ResultCallback, StarListCallback {
    /**
     * Filled only by the 2008 response and handed to the dialog, so both are null until then.
     */
    public List unlockedStars;
    public List lockedStars;
    /**
     * The star that the save buttons act on. It is null only when AppConfig held "25" at start and
     * nothing has been picked since.
     */
    private StarListBean selectedStar;
    private SelectStarListener starAdapterCallback;
    public GuardianStarDialog lockDialog;
    private ImageView starLogoView;
    private TextView starNameView;
    LoadingDialog loadingDialog;
    /**
     * True when the "selectStar" extra is set. The screen then shows a back arrow and returns a
     * result instead of opening the main screen.
     */
    private boolean fromSelectFlag;
    private NoScrollGridView starGridView;
    private StarListAdapter starGridAdapter;
    private ImageView backArrowView;
    private Handler handler = new SelectStarHandler(this);
    RelativeLayout contentLayout;

    public void saveStarAndExit() {
        // drops the saved star's push topic; the main screen subscribes the new one
        PushAliasHelper.clearPushTopics();
        AppConfig.defaultPageCount = selectedStar.getId();
        AppConfig.brandName = selectedStar.getName();
        AppConfig.pendingText = selectedStar.getStar_name();
        AppConfig.draftText = selectedStar.getShare_logo();

        // Stores the four AppConfig values plus the resource URL, which later launches can read
        // back.
        SharedPreferences.Editor edit = starPrefs.edit();
        edit.putString("aid", selectedStar.getId());
        edit.putString("apkname", selectedStar.getName());
        edit.putString("starname", selectedStar.getStar_name());
        edit.putString("url", selectedStar.getShare_logo());
        edit.putString("downUrl", selectedStar.getRes_url());
        edit.commit();

        ShareService.getInstance().favoriteApps(this, selectedStar.getId());
        // When opened for a result, result code 10 goes back with the original intent and no new
        // screen is started.
        if (fromSelectFlag) {
            setResult(10, getIntent());
            this.finish();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, MainTabActivity.class);
        startActivity(intent);
        this.finish();
    }

    public void onResult(int requestCode, ApiResponse response) {
        // Any response closes a showing loading dialog first, whether it succeeded or failed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (requestCode) {
            case 2007: {
                if (response.getStatus() == 0 && response.getData() instanceof JSONObject) {
                    JSONObject object = (JSONObject) response.getData();
                    try {
                        LinkedList starList = AppUtils.jsonArrayToList(StarListBean.class, object
                                .getJSONArray("unlocked"));
                        // The highlighted cell follows a star chosen on this screen and falls back
                        // to the saved one.
                        if (selectedStar != null)
                            starGridAdapter.selectedId = selectedStar.getId();
                        else
                            starGridAdapter.selectedId = AppConfig.defaultPageCount;
                        // Caching the whole response lets the next onCreate skip the network.
                        // Response 2008 writes the same key, so whichever arrived last is the one
                        // read.
                        starPrefs.edit().putString("data", object.toString()).commit();
                        starGridAdapter.setItems(starList);
                        if (null != contentLayout && starGridAdapter.getCount() > 0) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
                break;
            case 2008:
                // A failed status only closes the loading dialog. A success whose data is not a
                // JSON object shows the network toast instead.
                if (response.getStatus() == 0) {
                    if (response.getData() instanceof JSONObject) {
                        JSONObject object = (JSONObject) response.getData();
                        try {
                            lockedStars = AppUtils.jsonArrayToList(StarListBean.class, object
                                    .getJSONArray("locked"));
                            unlockedStars = AppUtils.jsonArrayToList(StarListBean.class, object
                                    .getJSONArray("unlocked"));
                            // A missing "score" throws JSONException before the dialog is built,
                            // so no dialog appears.
                            String score = object.getString("score");
                            lockDialog = new GuardianStarDialog(SelectStarActivity.this,
                                    lockedStars, unlockedStars, score, R.style.starDialog,
                                    this);
                            lockDialog.show();
                            starPrefs.edit().putString("data", object.toString()).commit();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        ToastUtils2.showToast(this, "网络太差，星星失联");
                    }
                }
                break;
        }
    }

    public void onStarList(StarListBean starInfo, int flag) {
        // Flag 2 with a star saves it and leaves; flag 1 requests list 2007 again. For every flag,
        // a non-null star is also shown in the header and becomes selectedStar.
        if (flag == 2) {
            if (starInfo != null) {
                selectedStar = starInfo;
                saveStarAndExit();
            }
        } else if (flag == 1) {
            ShareService.getInstance().loadAppList(this, 2007);
        }
        if (starLogoView != null && starNameView != null && starInfo != null) {
            ImageLoadHelper.displayImage(starLogoView, starInfo
                    .getShare_logo());
            starNameView.setText(starInfo.getStar_name());
            selectedStar = starInfo;
        }
    }

    public void back(View v) {
        this.finish();
    }

    /** 换本命 */
    public void changeStar(View v) {
        // Does nothing until a star is known.
        if (selectedStar != null)
            saveStarAndExit();
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystar);
        ScreenUtils.updateScreenWidth(SelectStarActivity.this);
        fromSelectFlag = getIntent().getBooleanExtra("selectStar", false);
        starLogoView = (ImageView) findViewById(R.id.star_logo);
        starNameView = (TextView) findViewById(R.id.star_name);
        backArrowView = (ImageView) findViewById(R.id.top_back);
        starGridView = (NoScrollGridView) findViewById(R.id.star_grid);
        contentLayout = (RelativeLayout) findViewById(R.id.select_star_content_layout);
        contentLayout.setVisibility(View.VISIBLE);
        // Width below 480 gives 3 columns, below 720 gives 4, and anything else gives 5. For
        // example, a width of 600 gets 4; the width was refreshed by updateScreenWidth just above.
        if (ScreenUtils.screenWidth < 480)
            starGridView.setNumColumns(3);
        else if (ScreenUtils.screenWidth < 720)
            starGridView.setNumColumns(4);
        else
            starGridView.setNumColumns(5);

        starGridAdapter = new StarListAdapter(this, AppConfig.defaultPageCount);
        starGridView.setAdapter(starGridAdapter);
        // When AppConfig holds "25", the header shows the launcher icon and no name, and
        // selectedStar stays null.
        if (AppConfig.defaultPageCount.equals("25")) {
            starNameView.setText("");
            starLogoView.setImageResource(R.drawable.ic_launcher);
        } else {
            selectedStar = new StarListBean();
            selectedStar.setId(AppConfig.defaultPageCount);
            selectedStar.setShare_logo(AppConfig.draftText);
            selectedStar.setName(AppConfig.brandName);
            selectedStar.setStar_name(AppConfig.pendingText);
            // The resource URL is read from the classPrefs key "star", not from the "downUrl" key
            // that saveStarAndExit writes to starPrefs.
            selectedStar.setRes_url(classPrefs.getString("star", ""));
            starNameView.setText(AppConfig.brandName);
            ImageLoadHelper.displayImage(starLogoView, AppConfig.draftText);
        }
        if (!fromSelectFlag)
            backArrowView.setVisibility(View.GONE);
        else
            backArrowView.setVisibility(View.VISIBLE);
        starAdapterCallback = new SelectStarSupport(this);

        // Only the unlocked part of the cache is shown. A malformed cache is printed, and the grid
        // stays empty with no request made.
        String data = starPrefs.getString("data", null);
        if (data != null) {
            LinkedList result;
            try {
                JSONObject object = new JSONObject(data);
                result = AppUtils.jsonArrayToList(StarListBean.class, object
                        .getJSONArray("unlocked"));
                starGridAdapter.selectedId = AppConfig.defaultPageCount;
                starGridAdapter.setItems(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            loadingDialog = new LoadingDialog(SelectStarActivity.this, R.style.my_dialog,
                    "星星正在通信中");
            loadingDialog.show();
            ShareService.getInstance().loadAppList(this, 2007);
        }
    }

    public void selectStar(View v) {
        // Shows a loading dialog that onResult closes, then asks for the full list; that answer
        // opens the guardian dialog.
        loadingDialog = new LoadingDialog(SelectStarActivity.this, R.style.my_dialog, "星星正在通信中");
        loadingDialog.show();
        ShareService.getInstance().loadAppList(this, 2008);
    }

    public void selectSure(View v) {
        // Like changeStar, this does nothing while no star is known.
        if (selectedStar != null) {
            saveStarAndExit();
        }
    }
}
