/*
 * Shows the groups returned by GroupService.loadRelatedGroups in a list page, and keeps its
 * empty-state panel in step with the login state. The constructor binds the list and sends the
 * request with itself as the callback. While logged out, it sets up a login prompt. When the reply
 * arrives, onResult parses the JSON array into GroupInfoBean items and stores them in
 * GroupService. updateView then redraws from that shared service list, so the service, not this
 * object, holds the data the adapter shows.
 */
package com.brabedex.xingfan.star.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.home.GroupListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.GroupOneClassAllListview;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.star.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupListController implements ResultCallback {
    private GroupListAdapter groupAdapter;
    private GroupOneClassAllListview groupListView;
    private View rootView;
    private Activity activity;
    private boolean initialLoad;
    private TTHomeViewPager viewPager;
    /**
     * Last parsed list; it is also handed to GroupService, and updateView reads the service copy.
     */
    private List groups;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private ImageView loginButton;

    public GroupListController(Activity activity, View rootView,
                               TTHomeViewPager viewPager) {
        this.activity = activity;
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.initialLoad = true;

        groupListView = (GroupOneClassAllListview) rootView
                .findViewById(R.id.grouplist);
        groupAdapter = new GroupListAdapter(activity);
        // Sent before the empty-state views are looked up; the reply is delivered to onResult,
        // where only request id 2001 is handled.
        GroupService.getInstance().loadRelatedGroups(null, this);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        emptyText = (TextView) rootView.findViewById(R.id.text_empty);
        loginButton = (ImageView) rootView.findViewById(R.id.login_now);

        loginButton.setOnClickListener(new GroupListLoginClickListener(this));
        AppLog.print("AccountService.getInstance().isLogin()=="
                + AccountService.getInstance().isLoggedIn());
        // Logged-out users see the login button and a prompt; updateView changes no visibility
        // while logged out, so this setup stays.
        if (!AccountService.getInstance().isLoggedIn()) {

            loginButton.setVisibility(View.VISIBLE);
            emptyText.setText("请登录后加入星团！");
            emptyLayout.setVisibility(View.VISIBLE);
        }
        groupListView.setLoadmoreable(false);
        groupListView.setRefreshable(false);
        groupListView.setAdapter(groupAdapter);
        updateView();
    }

    /**
     * Derives the empty state from GroupService's cached list. A null list changes no visibility.
     * Logged in with zero groups shows the "no groups" text without the login button. Logged in
     * with any groups hides the panel. The adapter is handed the list in every case, null
     * included.
     */
    private void updateView() {
        if (GroupService.getInstance().getGroups() != null) {
            if (AccountService.getInstance().isLoggedIn()
                    && GroupService.getInstance().getGroups().size() == 0) {
                loginButton.setVisibility(View.GONE);
                emptyText.setText("暂无星团");
                emptyLayout.setVisibility(View.VISIBLE);
            } else if (AccountService.getInstance().isLoggedIn()) {

                emptyLayout.setVisibility(View.GONE);
            }
        }
        groupAdapter.setItems(GroupService.getInstance().getGroups());
    }

    public void refresh() {
        updateView();
    }

    @Override
    public void onResult(int requestId, ApiResponse response) {
        // The loading popup is dismissed first, whatever the request or outcome.
        ToastUtils2.dismissPopup();
        try {
            // The payload is read as a JSON array before the request id is checked.
            JSONArray paras = (JSONArray) response.getData();
            switch (requestId) {
                case 2001:
                    // Status 0 is the success case; any other status shows the error text AppUtils
                    // builds from the response.
                    if (response.getStatus() == 0) {
                        // Parsing must come first, because updateView reads the list back from
                        // GroupService.
                        parseGroups(paras);
                        updateView();
                    } else {
                        ToastUtils2.showToast(activity,
                                AppUtils.getErrorMessage(response));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts each array element to a GroupInfoBean and replaces GroupService's group list, so
     * other readers of the service see the new list.
     */
    public void parseGroups(JSONArray json) throws JSONException {
        groups = AppUtils
                .jsonArrayToList(GroupInfoBean.class, json);
        GroupService.getInstance().replaceGroups(groups);

    }

}
