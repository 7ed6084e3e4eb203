/*
 * Lets the user pick stars from a grid of candidates. Confirming sends the selected ids to
 * ShareService.favoriteApps with this dialog as the result callback. onResult then shows a success
 * or failure toast and tells the listener.
 */
package com.brabedex.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabedex.adapter.StarMultiSelectAdapter;
import com.brabedex.callback.ResultCallback;
import com.brabedex.callback.StarListCallback;
import com.brabedex.services.ShareService;
import com.brabedex.util.AppLog;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuardianStarDialog extends Dialog implements View.OnClickListener,ResultCallback {

	private int dialogWidth;
	private int dialogHeight;
	private StarMultiSelectAdapter adapter;
	private StarListCallback listener;
	private NoScrollGridView gridView;
	/**
	 * Candidate stars shown in the grid through StarMultiSelectAdapter.
	 */
	private List candidateList;// 候选明星列表
	private RelativeLayout contentLayout;
	private ScrollView scrollView;
	/**
	 * Stars already chosen; only used in onCreate to set listEmpty.
	 */
	private List selectedList;
	private String title;
	private TextView titleText;
	private TextView tipText;
	
	/**
	 * True when no stars were chosen before. It is passed to the adapter, and in that case
	 * confirming also requires a single selected star.
	 */
	private boolean listEmpty;

	public GuardianStarDialog(Context context, List proposedStars,
			List selectedStars, String title, int theme,
			StarListCallback listener) {
		super(context, theme);

		this.selectedList = selectedStars;
		this.candidateList = proposedStars;
		this.listener = listener;
		this.title = title;
		// The context must be an Activity, or the cast throws ClassCastException.
		dialogWidth = ScreenUtils.updateScreenWidth((Activity) context);
		dialogHeight = ScreenUtils.updateScreenHeight((Activity) context);

	}

	/**
	 * Appends each value of the adapter's selectedStars map followed by a comma. For example,
	 * values 12 and 7 give "12,7,", in map iteration order. A null or empty map gives "".
	 */
	private String joinSelectedIds() {
		String ids = "";
		if(adapter.selectedStars != null){
			Set entrys= (adapter.selectedStars).entrySet();
			for(Iterator it = entrys.iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry)it.next();
				String key=entry.getValue().toString();
				AppLog.print("key============="+key);
				ids = ids + key + ",";
			}
		}
		return ids;
	}
	

	public void closeDialog() {
		dismiss();
	}

	@Override
	public void onResult(int state, ApiResponse response) {
		// Status 0 counts as success, and the listener then gets (null, 1). Any other status only
		// shows the failure toast.
		if(response.getStatus() == 0){
			ToastUtils2.showToast(WeMediaApplication.appContext, "添加守护星成功");
			if (listener != null) {
				listener.onStarList(null,1);
			}
		}else{
			ToastUtils2.showToast(WeMediaApplication.appContext, "添加守护星失败");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.not_register_bottom_content2:
			closeDialog();
			break;
		case R.id.not_register_bottom_content1:
			String item_ids = joinSelectedIds();
			// Submits only when something was selected. It drops the trailing comma first, so
			// "12,7," becomes "12,7".
			if(!"".equals(item_ids)){
				item_ids = item_ids.substring(0,item_ids.length() - 1);
				ShareService.getInstance().favoriteApps(this, item_ids);
			}
			// With no earlier selection, the selected star goes to the listener with code 2. If
			// none is selected, the toast plus break keeps the dialog open. With an earlier
			// selection, it goes straight to closing.
			if (listEmpty && adapter.selectedStar != null && adapter.selectedStar.isSelectFlag()) {
				listener.onStarList(adapter.selectedStar,2);
			}else if (listEmpty){
				ToastUtils2.showToast(v.getContext(), "请选择明星");
				break;
			}
			closeDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the dialog do not dismiss it.
		this.setCanceledOnTouchOutside(false);
		setContentView(R.layout.guardian_star_dialog);
		LinearLayout.LayoutParams params;
		findViewById(R.id.not_register_bottom_content1).setOnClickListener(this);
		findViewById(R.id.not_register_bottom_content2).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.guardian_star_title);
		titleText.setText(title);
		tipText = (TextView) findViewById(R.id.tip_text);
		contentLayout = (RelativeLayout) findViewById(R.id.login_content);
		// Content width is the screen width measured in the constructor.
		params = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(params);
		gridView = (NoScrollGridView) findViewById(R.id.gridView);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		listEmpty = false;
		if (selectedList != null && selectedList.size() > 0) {
			listEmpty = false;
		} else {
			listEmpty = true;
		}
		
		adapter = new StarMultiSelectAdapter(tipText,title,listEmpty);
		adapter.setItems(candidateList);
		gridView.setAdapter(adapter);
	}
}
