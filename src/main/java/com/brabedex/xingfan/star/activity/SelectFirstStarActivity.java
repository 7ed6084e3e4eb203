/*
 * A first-run screen for choosing the main star. The choice is written to AppConfig's static
 * fields and to starPrefs before MainTabActivity takes over. onCreate fills the grid from the
 * login screen's list, or requests the list when that list is absent. onResult fills the grid when
 * the request returns, and sureStar passes the adapter's selection to saveStarAndEnter.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.brabedex.adapter.StarGridAdapter;
import com.brabedex.beans.StarListBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.ShareService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterLoginActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First-run picker for the user's main star. It shows the list in
 * PersonalCenterLoginActivity.lockedStars, or the server's when that is absent, saves the choice
 * and opens MainTabActivity.
 */
public class SelectFirstStarActivity extends BaseThemeActivity implements ResultCallback {
    private NoScrollGridView starGridView;
    private StarGridAdapter starGridAdapter;

    @Override
    public void onResult(int requestCode, ApiResponse response) {
        // 2008 is the star list this screen loads itself on a cold start: the user's unlocked stars
        // first, then the locked ones
        if (requestCode == 2008 && response.getStatus() == 0) {
            try {
                JSONObject data = (JSONObject) response.getData();
                // A missing "unlocked" or "locked" array throws JSONException, and the grid keeps
                // whatever it already showed.
                List stars = AppUtils.jsonArrayToList(StarListBean.class, data.getJSONArray("unlocked"));
                stars.addAll(AppUtils.jsonArrayToList(StarListBean.class, data.getJSONArray("locked")));
                starGridAdapter.setItems(stars);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Writes the same five starPrefs keys as SelectStarActivity. commit is synchronous, so the
     * values are stored before MainTabActivity starts, and finishing this screen keeps back from
     * returning here.
     */
    public void saveStarAndEnter(StarListBean starInfo) {
        AppConfig.defaultPageCount = starInfo.getId();
        AppConfig.brandName = starInfo.getName();
        AppConfig.pendingText = starInfo.getStar_name();
        AppConfig.draftText = starInfo.getShare_logo();

        SharedPreferences.Editor edit = starPrefs.edit();
        edit.putString("aid", starInfo.getId());
        edit.putString("apkname", starInfo.getName());
        edit.putString("starname", starInfo.getStar_name());
        edit.putString("url", starInfo.getShare_logo());
        edit.putString("downUrl", starInfo.getRes_url());
        edit.commit();
        Intent intent = new Intent();
        intent.setClass(this, MainTabActivity.class);
        startActivity(intent);
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectfirststar);
        ScreenUtils.updateScreenWidth(SelectFirstStarActivity.this);
        starGridView = (NoScrollGridView) findViewById(R.id.gridView1);

        starGridAdapter = new StarGridAdapter();
        // The shared list may still be null here. It is set anyway and is replaced when the 2008
        // response arrives.
        starGridAdapter.setItems(PersonalCenterLoginActivity.lockedStars);
        starGridView.setAdapter(starGridAdapter);
        // Without a login in this process the list is absent: load it as the login screen does.
        if (PersonalCenterLoginActivity.lockedStars == null) {
            ShareService.getInstance().loadAppList(this, 2008);
        }

    };

    public void sureStar(View v) {
        // Nothing is sent or saved until a star has been tapped in the grid.
        if (starGridAdapter.selectedStar == null) {
            ToastUtils2.showToast(v.getContext(), "请选择本命");
            return;
        }
        // The server favorite is requested first, and the local save and screen change follow at
        // once without waiting for it.
        ShareService.getInstance().favoriteApps(this, starGridAdapter.selectedStar.getId());
        saveStarAndEnter(starGridAdapter.selectedStar);
    }
}
