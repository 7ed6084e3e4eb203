/*
 * Lists grouped social links in an ExpandableListView. onCreate starts an API request, and
 * onResult (task 2006) passes the JSON array to parseGroups. parseGroups builds a list of
 * SNSDataBean groups, each holding its SNSBean entries, then posts message 0 to SNSHandler. The
 * handler builds the adapter on the UI thread and expands every group.
 */
package com.brabedex.xingfan.star.activity.square;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.brabedex.adapter.square.SnsExpandableAdapter;
import com.brabedex.beans.square.SNSBean;
import com.brabedex.beans.square.SNSDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.square.StarApiClient;
import com.brabedex.util.AppLog;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNSActivity extends BaseThemeActivity implements ResultCallback {
	ExpandableListView expandableList;
	SnsExpandableAdapter adapter;
	/**
	 * Shared with SNSHandler, which wraps this list in the adapter; it is replaced, not appended
	 * to, on each parse.
	 */
	List snsGroups;
	/**
	 * Bound to the main looper because it is created while the activity is constructed, so
	 * handleMessage can touch views.
	 */
	private Handler handler = new SNSHandler(this);

	public void backOnclick(View view) {
		finish();
	}

	/**
	 * Each group object needs icon, id, name and an "sns" array. Each entry needs icon, id, name,
	 * type and url.
	 */
	private void parseGroups(JSONArray jsonArray) {
		// A missing or mistyped key throws JSONException, which aborts the rest of the parse, so
		// no message is sent and the list stays unbound.
		try {
			snsGroups = new ArrayList<SNSDataBean>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				SNSDataBean dataBean = new SNSDataBean();
				List<SNSBean> snsList = new ArrayList<SNSBean>();
				dataBean.setIcon(object.getString("icon"));
				dataBean.setId(object.getInt("id"));
				dataBean.setName(object.getString("name"));
				// A group with an empty "sns" array still becomes a group, with an empty child
				// list.
				JSONArray snsListArray = object.getJSONArray("sns");
				for (int j = 0; j < snsListArray.length(); j++) {
					SNSBean bean = new SNSBean();
					JSONObject jsonObject = snsListArray.getJSONObject(j);
					bean.setIcon(jsonObject.getString("icon"));
					bean.setId(jsonObject.getInt("id"));
					bean.setName(jsonObject.getString("name"));
					bean.setType(jsonObject.getInt("type"));
					bean.setUrl(jsonObject.getString("url"));
					snsList.add(bean);
				}
				dataBean.setSns(snsList);
				snsGroups.add(dataBean);
			}
			// The adapter is built through the handler rather than here, so view work happens on
			// the UI thread.
			handler.sendEmptyMessage(0);

		} catch (JSONException e) {
			// On a parse error snsGroups keeps only the groups added before the failure.
			e.printStackTrace();
		}

	}

	@Override
	public void onResult(int taskId, ApiResponse apiResponse) {
		switch (taskId) {
		// Only the SNS request's task id is handled; any other id is ignored.
		case 2006:
			// Status 0 marks success; the data is then cast to a JSONArray, which throws
			// ClassCastException for any other shape.
			if (apiResponse.getStatus() == 0) {
				AppLog.print("SNSActivity=======" + apiResponse.getData().toString());
				parseGroups((JSONArray) apiResponse.getData());
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sns_webview_layout);
		applyTitleSkin();
		// The request is sent before expandableList is looked up. The list is only used later,
		// when SNSHandler runs after the response is parsed.
		StarApiClient.getInstance().requestSnsView(this);
		expandableList = (ExpandableListView) findViewById(R.id.exandableList);

	}

}
