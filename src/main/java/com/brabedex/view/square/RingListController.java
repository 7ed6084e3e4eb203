/*
 * Fetches the online ringtone list through StarApiClient, shows it with DownloadRingToneAdapter,
 * and listens for "diaobao.la.ringload" progress broadcasts. Parsed beans are also put by id into
 * the application-wide cacheMap, where DownloadProgressReceiver finds them. The receiver is
 * registered at construction, and the adapter's state callbacks unregister and re-register it.
 * stop() unregisters it unless stopped shows that this has already happened.
 */
package com.brabedex.view.square;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import com.brabedex.adapter.square.DownloadRingToneAdapter;
import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.square.StarApiClient;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RingListController implements ResultCallback {

	MyRingListView ringList;
	DownloadRingToneAdapter adapter;
	/**
	 * Shared application cache that this controller does not own; entries from earlier loads stay,
	 * and a repeated id is overwritten.
	 */
	Map ringMap = WeMediaApplication.cacheMap;
	String lastPercent;
	DownloadProgressReceiver receiver;
	IntentFilter filter;
	Context context;
	private List ringTones = new ArrayList();
	boolean stopped = false;
	private Handler handler = new ListRefreshHandler(this);

	private View rootView;

	public RingListController(View v, Context context) {
		rootView = v;
		this.context = context;
		initViews();
	}

	/**
	 * Appends to the list the adapter already holds and queues message 555 so the adapter
	 * refreshes on the handler's thread. It then indexes every bean in the list by id, earlier
	 * ones included.
	 */
	private void loadRings(JSONArray json) {
		List tmpList = AppUtils.jsonArrayToList(RingTonesBean.class, json);
		for (int i = 0; i < tmpList.size(); i++) {
			ringTones.add((RingTonesBean) tmpList.get(i));

		}
		handler.sendMessage(handler.obtainMessage(555));
		for (int j = 0; j < ringTones.size(); j++) {
			RingTonesBean bean = (RingTonesBean) ringTones.get(j);
			ringMap.put(bean.getId(), bean);
		}

	}

	private void initViews() {
		ringList = (MyRingListView) rootView.findViewById(R.id.list_download);
		adapter = new DownloadRingToneAdapter(context, ringTones);
		
		adapter.setDownloadListener(new ReceiverToggleListener(this));
		ringList.setAdapter(adapter);
		StarApiClient.getInstance().requestRingtones(this);
		receiver = new DownloadProgressReceiver(this);
		filter = new IntentFilter();
		filter.addAction("diaobao.la.ringload");
		context.registerReceiver(receiver, filter);
	}

	public void stop() {
		if (!stopped) {
			// Guarded because unregistering a receiver that is not registered throws
			// IllegalArgumentException.
			context.unregisterReceiver(receiver);
		}

	}

	@Override
	public void onResult(int callId, ApiResponse apiResponse) {
		// Only a response with status 0 and call id 2003 is handled; any other result is ignored.
		if (apiResponse.getStatus() == 0 && callId == 2003) {
			JSONArray ringJsonArray = (JSONArray) apiResponse.getData();
			loadRings(ringJsonArray);
		}
	}
}
