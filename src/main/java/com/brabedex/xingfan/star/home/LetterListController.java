/*
 * Drives the private letter list inside a given root view. The constructor wires the list, shows a
 * loading dialog and asks the social manager for letters, passing itself as the ResultCallback.
 * onResult parses the "list" array into LetterBean items, replaces the adapter contents and
 * toggles the empty view. onEvent takes an incoming LetterBean, bumps the unread counts on the
 * matching conversation and moves that conversation to the top.
 */
package com.brabedex.xingfan.star.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.brabedex.adapter.home2.LetterListAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.callback.StringCallback;
import com.brabedex.notify.EventListener;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.view.custom.PrivateLetterListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalSendLetterActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LetterListController implements ResultCallback,EventListener{

	private PrivateLetterListView letterListView;
	LetterListAdapter letterAdapter;
	private LoadingDialog loadingDialog;
	private BaseThemeActivity activity;
	private View rootView;
	
	private boolean firstLoad;
	
	private LinearLayout emptyView;
	
	public LetterListController(BaseThemeActivity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		
		firstLoad = true;
		initViews();
	}
	
	private void addLetters(List lestters){
		letterAdapter.setItems(lestters);
	}
	
	private void initViews(){
		letterListView = (PrivateLetterListView) rootView.findViewById(R.id.search_dialog_letter_listview);
		emptyView = (LinearLayout)rootView.findViewById(R.id.empty_view);
		
		
		// Paging and pull refresh are both off, so the list shows only what a single request
		// returns.
		letterListView.setLoadMoreEnable(false);
		letterListView.setPullRefreshEnable(false);
		
		letterAdapter = new LetterListAdapter(activity);
		letterListView.setAdapter(letterAdapter);
		letterListView.setOnLoadMoreListener(new LetterLoadMoreForwarder(this));
		
		// Static field: each new controller replaces the forwarder, so string results reach only
		// the latest controller's adapter.
		responseCallback = new LetterSearchForwarder(this);
		
		loadingDialog = new LoadingDialog(activity,R.style.loading_dialog,"正在加载...");
		loadingDialog.show();
		
		SocialManager.getInstance().loadLetters(this, "", activity);
		
	}
	
	
	public void loadMore(){
		
	}
	
	
	@Override
	public void onResult(int requestCode, ApiResponse response) {
		// Dismissed on every result, success or error, before any parsing.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		try {
			if(response.getStatus() == 0){
				JSONArray users = ((JSONObject)response.getData()).getJSONArray("list");
				List list = SocialManager.getInstance().parseBeanList(users, LetterBean.class);
				this.addLetters(list);
			}else{
				ToastUtils2.showToast(activity, AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
		}
		
		// Sits outside the try so the empty view still updates when parsing throws. Zero items
		// shows it; one or more hides it.
		if (letterAdapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onEvent(Object data) {
		if(data instanceof LetterBean){
			// Locks this controller so concurrent events update counts and order one at a time.
			// The redraw is posted with runOnUiThread, so this method can run on another thread.
			synchronized (this) {
				LetterBean letterBean = (LetterBean)data;
				
				for (Object obj: letterAdapter.getItems()) {
					LetterBean letterTemp = (LetterBean)obj;
					// Conversations match by friend user id. A letter with no matching
					// conversation changes nothing.
					if (letterBean.getFriend().getUserId().equals(letterTemp.getFriend().getUserId())) {
						// Counts are kept as text, so they are parsed, incremented and stored
						// back: "3" becomes "4". The global unread letter count is bumped the same
						// way.
						letterTemp.setUnread_num(""+(AppUtils.parseIntSafe(letterTemp.getUnread_num())+1));
						SocialManager.getInstance().getUnreadInfo().setLetter(""+(AppUtils.parseIntSafe(SocialManager.getInstance().getUnreadInfo().getLetter())+1));
						
						
						letterTemp.setAdd_time(letterBean.getAdd_time());
						
						// move the conversation to the top of the list
						letterAdapter.getItems().remove(letterTemp);
						letterAdapter.getItems().add(0, letterTemp);
						
						activity.runOnUiThread(new LetterRefreshRunnable(this));
						
						// Leaving the loop right after removing and reinserting avoids stepping
						// the for-each iterator over a list it just changed.
						break;
					}
				}
				
			}
		}
	}
	
	public void sendMessage(View v){
		Intent intent = new Intent(activity,
				PersonalSendLetterActivity.class);
		activity.startActivity(intent);	
	}
	
	public static int defaultRequestCode = 1001; 
	public static String titleKey = "title";
	public static StringCallback responseCallback;
}
