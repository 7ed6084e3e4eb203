package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabedex.adapter.home2.LetterListAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.callback.StringCallback;
import com.brabedex.notify.EventListener;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.PrivateLetterListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalSendLetterActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Private-letter list screen; it receives conversation pages through onResult and incoming letters
 * through onEvent.
 */
public class PrivateLetterActivity extends BaseThemeActivity implements ResultCallback, EventListener {
    private PrivateLetterListView letterListView;
    LetterListAdapter letterAdapter;
    public static int REQUEST_CODE = 1001;
    public static String TITLE_EXTRA = "title";
    public static StringCallback stringCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        applyTitleSkin();
        initViews();
    }

    private void initViews() {
        letterListView = (PrivateLetterListView) findViewById(R.id.hot_topic_list);
        letterListView.setLoadMoreEnable(false);
        letterListView.setPullRefreshEnable(false);
        letterAdapter = new LetterListAdapter(this);
        letterListView.setAdapter(letterAdapter);
        letterListView.setOnRefreshListener(new PrivateLetterRefreshListener(this));
        stringCallback = new SearchTextListener(this);
    }

    public class NotifyDataSetChangedRunnable implements Runnable {
        public void run() {
            letterAdapter.notifyDataSetChanged();
        }
    }

    private void addLetters(List letterAdapters){
        letterAdapter.setItems(letterAdapters);
    }
    public void reloadList() {
    }

    @Override
    public void onResult(int requestCode, ApiResponse response) {
        // Any exception during parsing is swallowed, so a malformed body leaves the list as it was
        // and shows no error.
        try {
            if (response.getStatus() == 0) {
                JSONObject jsonObject = (JSONObject) response.getData();
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                List letters = SocialManager.getInstance().parseBeanList(jsonArray, LetterBean.class);
                addLetters(letters);
            } else {
                ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
            }
        } catch (Exception e) {

        }
    }
    @Override
    public synchronized void onEvent(final Object eventParam) {
        if (eventParam instanceof LetterBean){
            LetterBean letterBean = (LetterBean) eventParam;
            for (Object object: letterAdapter.getItems()) {
                LetterBean _bean = (LetterBean)object;
                if (letterBean.getFriend().getUserId().equals(_bean.getFriend().getUserId())){
                    // Unread counts are kept as strings; a value that does not parse is taken
                    // through parseIntSafe before one is added.
                    _bean.setUnread_num((AppUtils.parseIntSafe(_bean.getUnread_num()) + 1) +"");
                    SocialManager.getInstance().getUnreadInfo().setLetter((AppUtils.parseIntSafe(SocialManager.getInstance().getUnreadInfo().getLetter()) + 1) +"");
                    _bean.setAdd_time(letterBean.getAdd_time());
                    // Moving the matched conversation to index 0 puts the newest letter at the
                    // top. This edits the list while the for-each loop is still iterating over it.
                    letterAdapter.getItems().remove(_bean);
                    letterAdapter.getItems().add(0,_bean);

                    runOnUiThread(new NotifyDataSetChangedRunnable());
                }
            }
        }

    }
    public void back(View v){
        onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first load runs when the window gains focus and the adapter is empty, so focus
        // returns after a successful load do not refetch.
        if (hasFocus && letterAdapter.getCount() == 0) {
            SocialManager.getInstance().loadLetters(this, "", this);
        }
    }

    public void sendMessage(View v){
        Intent it = new Intent(this,PersonalSendLetterActivity.class);
        startActivity(it);
    }
}
