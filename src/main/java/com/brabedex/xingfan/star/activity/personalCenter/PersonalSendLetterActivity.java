/*
 * Lists the followed users to choose from when sending a private message. The adapter is first
 * filled from SocialManager's cached attention list; only if it is still empty when the window
 * gains focus are the attentions requested from the server, and the parsed PersonalCardInfo list
 * is then handed to the adapter.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.personal.adapter.PersonalCardAdapter2;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.LinkedList;

import org.json.JSONArray;

/**
 * 私信
 */
public class PersonalSendLetterActivity extends BaseThemeActivity implements ResultCallback {

    private TextView titleView;

    private ListView listView;
    private DataListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_letter);

        applyTitleSkin();

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.txt_title);
        listView = (ListView) findViewById(R.id.list);

        // PersonalCardAdapter2 is held through the DataListAdapter type, and only setItems and
        // getCount are used on it here.
        adapter = new PersonalCardAdapter2();
        titleView.setText("发私信");
        adapter.setItems(SocialManager.getInstance().getAttentionList());
        listView.setAdapter(adapter);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 列表为空时才加载
        if (hasFocus && (adapter == null || adapter.getCount() == 0)) {
            SocialManager.getInstance().loadAttentions(-1, this);
        }
    }

    @Override
    public void onResult(int result, ApiResponse response) {
        try {
            if (response.getStatus() == 0) {
                LinkedList<PersonalCardInfo> cardList =
                        AppUtils.jsonArrayToList(PersonalCardInfo.class, (JSONArray) response.getData());
                /**
                 * 更新
                 */
                adapter.setItems(cardList);
            } else {
                // On a non-zero status the derived error message is shown and the current items
                // stay.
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
