/*
 * Shows the user's points: each time the window gains focus it asks SocialManager for the score
 * with this activity as callback, and onResult writes the total plus one value per score type. The
 * reply's "list" entries carry score_type 1 to 8, each routed to the TextView with the matching
 * points_N id; other types are ignored.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 积分
 */
public class PersonalPointsActivity extends BaseThemeActivity implements ResultCallback{

    /**
     * Holds the "total" value; the eight views below are named after the score type they display.
     */
    private TextView totalView;
    private TextView typeOneView;
    private TextView typeTwoView;
    private TextView typeThreeView;
    private TextView typeFourView;
    private TextView typeFiveView;
    private TextView typeSixView;
    private TextView typeSevenView;
    private TextView typeEightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_points);

        applyTitleSkin();

        initViews();

    }

    private void initViews() {
        totalView = (TextView) findViewById(R.id.total_points);
        typeEightView = (TextView) findViewById(R.id.points_8);
        typeSixView = (TextView) findViewById(R.id.points_6);
        typeOneView = (TextView) findViewById(R.id.points_1);
        typeTwoView = (TextView) findViewById(R.id.points_2);
        typeThreeView = (TextView) findViewById(R.id.points_3);
        typeFourView = (TextView) findViewById(R.id.points_4);
        typeFiveView = (TextView) findViewById(R.id.points_5);
        typeSevenView = (TextView) findViewById(R.id.points_7);

    }

    @Override
    public void onResult(int result, ApiResponse response) {
        try {
            if (response.getStatus() == 0) {
                JSONObject jo = (JSONObject) response.getData();
                // A missing "total" throws here and skips the whole update, including the per-type
                // list, because the catch only logs.
                int total = jo.getInt("total");
                totalView.setText(total+"");

                JSONArray array = jo.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    // jo is reused for each list entry; the outer object is not needed after this
                    // point.
                    jo = array.getJSONObject(i);
                    // Example: an entry {"score_type":"3","score":"120"} puts "120" into
                    // typeThreeView; the score string is shown exactly as sent.
                    int type = AppUtils.parseIntSafe(jo.getString("score_type"));
                    String score = jo.getString("score");
                    if (type == 1) {
                        typeOneView.setText(score);
                    } else if (type == 8) {
                        typeEightView.setText(score);
                    } else if (type == 2) {
                        typeTwoView.setText(score);
                    } else if (type == 3) {
                        typeThreeView.setText(score);
                    } else if (type == 4) {
                        typeFourView.setText(score);
                    } else if (type == 5) {
                        typeFiveView.setText(score);
                    } else if (type == 7) {
                        typeSevenView.setText(score);
                    } else if (type == 6) {
                        typeSixView.setText(score);
                    }
                }
            } else {
                // Any non-zero status shows the error text derived from the response instead.
                ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回到上一个Activity
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Requests again on every focus gain, so the values refresh after returning from another
        // screen or dialog.
        if(hasFocus) {
            SocialManager.getInstance().loadUserScore(this);
        }
    }
}
