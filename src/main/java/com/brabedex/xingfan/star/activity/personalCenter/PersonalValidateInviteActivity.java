/*
 * Redeems an invite code: submit checks that the field is not empty, then sends the text to
 * SocialManager.calibrateInvitation with this activity as callback, and onResult shows either a
 * success toast or the server's user message.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

/**
 * 邀请码验证
 */
public class PersonalValidateInviteActivity extends BaseThemeActivity implements ResultCallback{

    private EditText inviteCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_invite_code);

        applyTitleSkin();
        initViews();

    }

    private void initViews() {
        inviteCodeView = (EditText) findViewById(R.id.invite_code);
    }

    public void submit(View view) {
        // TextUtils.isEmpty rejects only null or zero-length text; a code made of spaces is sent
        // as typed.
        if (TextUtils.isEmpty(inviteCodeView.getText())) {
            ToastUtils2.showToast(this,"验证码不能为空");
        } else {
            SocialManager.getInstance().calibrateInvitation(inviteCodeView.getText().toString(), this);
        }
    }

    @Override
    public void onResult(int result, ApiResponse response) {
        try {
            if (response.getStatus() == 0) {
                ToastUtils2.showToast(this,"兑换星能量成功");
            } else {
                // On failure the toast text comes from the response's user message rather than a
                // fixed string.
                ToastUtils2.showToast(this,response.getUserMsg());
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
