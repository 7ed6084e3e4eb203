/*
 * Lists the followers of the current user, or of the user in the "userId" extra when it is
 * non-empty. The list is loaded whenever the window gains focus while empty, and again whenever
 * the push receiver fires an event, since the activity registers itself as that receiver's
 * cardListener from onCreate until finish. Each reply replaces the adapter's items. For the user's
 * own list the items are also cached in SocialManager, along with the fans count from the reply
 * meta. An empty result shows a message chosen by the "flag" extra.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.personal.adapter.FollowCardAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.notify.EventListener;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.mipush.DiaobaoMipushMessageReceiver;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalFansActivity extends BaseThemeActivity implements ResultCallback,EventListener {
    /**
     * Null or empty means the current user's own fans.
     */
    String userId;
    private PullToRefreshListView listView;
    private DataListAdapter adapter;
	private LinearLayout emptyView;
	private TextView emptyText;
	/**
	 * A flag of 1 selects the no-followers message; any other value selects the
	 * encourage-following message.
	 */
	private int flag;
	private String emptyMessage="";
		
	private void initViews() {
		emptyView = (LinearLayout) this.findViewById(R.id.empty_view);
		emptyText = (TextView) this.findViewById(R.id.view_empty_textview);
		listView = (PullToRefreshListView)this.findViewById(R.id.list);
		// Pull-to-refresh and load-more are both off, so reloads come only from focus and push
		// events.
		listView.setLoadmoreable(false);
		listView.setRefreshable(false);
		TextView txt = (TextView) this.findViewById(R.id.follow_title);
		// The title changes whenever userId is non-null, including an empty string.
		if (userId != null) {
			txt.setText("粉丝");
		}
		adapter = new FollowCardAdapter(this);
		// mode 1: fans list
        ((FollowCardAdapter) adapter).setMode(1);
		listView.setAdapter(adapter);
		
	}
	
    @Override
    public void onResult(int requestId, ApiResponse response) {
    	try {
            if(response.getStatus() == 0){
                JSONArray array = (JSONArray) response.getData();
                LinkedList<Object> list = (LinkedList<Object>) AppUtils.jsonArrayToList(PersonalCardInfo.class, array);
                // Items are replaced, not appended, so repeated reloads do not pile up.
                adapter.setItems(list);
                // Only the own list updates the shared cache and fansCount, which is read from
                // "fans_counts" in the meta when the meta is a JSONObject.
                if(userId==null || userId.equals("")){
             	   SocialManager.getInstance().setFansList(list);
             	   if(response.getMeta() != null && response.getMeta() instanceof JSONObject){
             		   SocialManager.getInstance().fansCount = AppUtils.getIntFromJsonString("fans_counts", (JSONObject)(response.getMeta()));
             	   }
                }
            }else{
                ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    	// Runs after success and after failure alike, so a failed load on an empty list still
    	// shows the empty message.
    	if(adapter.getCount()==0){
    		emptyView.setVisibility(View.VISIBLE);
    		emptyText.setText(this.emptyMessage);
    	}else{
    		emptyView.setVisibility(View.INVISIBLE);
    	}
    }
	@Override
	public void onEvent(Object payload) {
		// The reload is posted to the UI thread, whatever thread delivers the event.
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if(userId!=null && !userId.equals("")){
					SocialManager.getInstance().loadUserFans(userId, -1, PersonalFansActivity.this);
				}else{
					SocialManager.getInstance().loadFans(-1, PersonalFansActivity.this);
				}
			}
			
		});
	}

    public void back(View v){
        this.onBackPressed();
    }
    
    @Override
    public void finish() {
    	// Clearing the static listener here stops the receiver from calling this activity once it
    	// finishes.
    	DiaobaoMipushMessageReceiver.cardListener = null;
    	super.finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_follow);
        applyTitleSkin();
        userId=this.getIntent().getStringExtra("userId");
        this.flag = this.getIntent().getIntExtra("flag", 0);
        if(flag == 1)
        	this.emptyMessage = "还没有人关注你噢！快去游场刷人气吧！";
        else
        	this.emptyMessage = "快关注你喜欢的人吧！\n一起支持星饭！";
        initViews();
        // Registered after initViews, so the adapter exists by the time an event's reply reaches
        // onResult.
        DiaobaoMipushMessageReceiver.cardListener = this;
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Loads only while the list is empty, so focus returning to a filled list does not
			// reload it.
			if (adapter.getCount() == 0) {
				if (userId != null && !userId.equals("")) {
					SocialManager.getInstance().loadUserFans(userId, -1, this);
				} else {
					SocialManager.getInstance().loadFans(-1, this);
				}
			}
		}
	}
}
