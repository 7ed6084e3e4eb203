/*
 * Shows another user's card: the PersonalCardInfo passed as the "data" extra fills the avatar,
 * nickname and signature, and once the window gains focus the user's related groups are requested
 * from GroupService with this activity as callback. onResult turns the returned JSON array into
 * GroupInfoBean items and renders each as a coloured, clickable tag in a FlowLayout. The uid is
 * saved to classPrefs on stop and read back when the intent supplies no uid.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupLabelStyle;
import com.brabedex.services.GroupService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.personalCenter.FlowLayout;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.List;

import org.json.JSONArray;

/**
 * 个人名片
 */
public class PersonalOtherInfoActivity extends BaseThemeActivity implements ResultCallback {

    /**
     * 用户头像
     */
    NetworkImageView avatarView;

    /**
     * 用户昵称
     */
    TextView nicknameView;

    /**
     * 用户签名
     */
    TextView signatureView;

    FlowLayout tagFlowLayout;
    LinearLayout tagContainer;
    /**
     * Static, so every instance shares it, and it must be set before the views are built; a null
     * value leaves the avatar untouched.
     */
    public static Bitmap avatarBitmap;
    String uid;
    PersonalCardInfo cardInfo;

    int avatarSizePx = ScreenUtils.dpToPx(33);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_other_info);
        applyTitleSkin();
        // Without a card the views are never initialised, so tagFlowLayout stays null, which also
        // stops the group request in onWindowFocusChanged.
        cardInfo = (PersonalCardInfo) getIntent().getSerializableExtra("data");
        if (cardInfo != null) {
            uid = cardInfo.getUid();
            initViews();
        }
        if (TextUtils.isEmpty(uid)) {
            // Falls back to the uid stored by onStop, or null if none was saved.
            uid = classPrefs.getString("uid", null);
        }
    }

    @Override
    protected void onStop() {
        // commit writes synchronously; a null uid removes the saved value.
        classPrefs.edit().putString("uid", uid).commit();
        super.onStop();
    }

    private void initViews() {
        tagContainer = (LinearLayout) findViewById(R.id.layout_tags_container);

        tagFlowLayout = new FlowLayout(this);
        tagContainer.addView(tagFlowLayout);

        avatarView = (NetworkImageView) findViewById(R.id.view_avatar);
        avatarView.setFullScreen(false);
        if (avatarBitmap != null) {
            avatarView.setImageBitmap(avatarBitmap);
        }

        nicknameView = (TextView) findViewById(R.id.text_nickname);
        nicknameView.setText(cardInfo.getNickname());

        signatureView = (TextView) findViewById(R.id.text_signature);
        signatureView.setText(cardInfo.getUser_signature());

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //只有在拿到卡片数据后，才能加载分组信息
        if (hasFocus && tagFlowLayout != null && tagFlowLayout.getChildCount() == 0 && cardInfo != null) {
            GroupService.getInstance().loadRelatedGroups(uid, this);
        }
    }

    private void showGroupTags(List<GroupInfoBean> groupList) {
        // Clearing first keeps repeated results from stacking duplicate tags.
        tagFlowLayout.removeAllViews();

        tagFlowLayout.setPadding(0, 0, 0, 0);
        for (int i = 0; i < groupList.size(); i++) {
            TextView tagView = new TextView(this);
            tagView.setClickable(true);
            tagView.setTextSize(15);
            tagView.setText(groupList.get(i).getName());
            GroupInfoBean group = groupList.get(i);
            // The parsed community type selects the tag background through GroupLabelStyle.
            int type = AppUtils.parseIntSafe(group.getCommunity_type());
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextColor(Color.parseColor("#ffffff"));
            tagView.setBackgroundResource(GroupLabelStyle.getLabelBackground(type));
            tagView.setPadding(ScreenUtils.dpToPx(13), ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(13), ScreenUtils.dpToPx(6));
            tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tagView.setOnClickListener(new GroupClickListener(this, group));
            tagFlowLayout.addView(tagView);
        }
    }

    @Override
    public void onResult(int result, ApiResponse response) {
        try {
            if (response.getStatus() == 0) {
                // Data that is not a JSONArray, or a failure while converting it, ends in the
                // catch block, which only prints the stack trace.
                List<GroupInfoBean> groupList = AppUtils.jsonArrayToList(GroupInfoBean.class, (JSONArray) response.getData());
                showGroupTags(groupList);
            } else {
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

}
