/*
 * Handles a tap on a download row's action icon. For a logged-in user it starts or pauses the
 * ringtone download, choosing by the state stored for the bean in the adapter's downloadMap. It
 * updates the row's views and the adapter's shared progress fields along the way. Starting hands
 * the ringtone's details to RingTonesService through the adapter's serviceIntent. Pausing stops
 * that service and records state 3 so DownloadRingToneAdapter.bindView keeps drawing the row as
 * paused.
 */
package com.brabedex.adapter.square;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;

 class DownloadClickListener implements View.OnClickListener {
	final DownloadRingToneAdapter adapter;
	private final RingTonesBean bean;
	private final DownloadViewHolder holder;
	/**
	 * Row index captured at bind time; it travels to the service with the other extras.
	 */
	private final int position;
    DownloadClickListener(DownloadRingToneAdapter adapter_, RingTonesBean bean_, DownloadViewHolder holder_, int position_) {
	    adapter = adapter_;
	bean=bean_;
	holder=holder_;
	position=position_;
	}
	public void onClick(View v) {
		if(AccountService.getInstance().isLoggedIn()){
		// States 0 and 3 start a download. The bean's id needs an entry in downloadMap, since its
		// state is read without a null check.
		if (((RingTonesBean) adapter.downloadMap.get(bean.getId()))
					.getDownState() == 0 || 
					((RingTonesBean) adapter.downloadMap.get(bean.getId()))
					.getDownState()== 3 ) {
				adapter.downloadState = 1;
				adapter.downloadListener.onStateChanged(adapter.downloadState);
				adapter.currentSize = ((RingTonesBean) adapter.downloadMap
						.get(bean.getId())).getDownCurrentSize();
				adapter.totalSize = Integer.valueOf(((RingTonesBean) adapter.downloadMap
						.get(bean.getId())).getSize());
				
				// The percent string is truncated, not rounded, to one decimal: 2 of 3 units gives
				// 66.66667, cut one digit past the point to 66.6.
				adapter.downloadPercent =(1.0f * adapter.currentSize / adapter.totalSize)*100  +"";
				StringBuffer sb = new StringBuffer(adapter.downloadPercent);
				adapter.downloadPercent = sb.substring(0,
						(sb.lastIndexOf(".") + 2)).toString();
				holder.statusText.setText("正在下载- " + (adapter.downloadPercent) + "%");
				holder.actionIcon
						.setBackgroundResource(R.drawable.download_stop_icon);

				// Extras go into the adapter's single serviceIntent, which the pause branch later
				// passes to stopService. adapter.context must be an Activity here because of the
				// cast below.
				Bundle bundle = new Bundle();
				bundle.putString("name", bean.getName());
				bundle.putString("path", bean.getPath());
				bundle.putString("id", bean.getId());
				bundle.putString("length", bean.getLength());
				bundle.putInt("position",position);
				adapter.serviceIntent.putExtras(bundle);
				((Activity) adapter.context).startService(adapter.serviceIntent);


			} else if (((RingTonesBean) adapter.downloadMap.get(bean.getId()))
					.getDownState() == 1 ) {
			   // Storing the id and state 3 lets bindView draw this row as paused with the sizes
			   // and percent computed below, even after the list redraws.
			   adapter.downloadingId=bean.getId();
			   adapter.downloadState = 3;
			   adapter.downloadListener.onStateChanged(adapter.downloadState);
				adapter.context.stopService(adapter.serviceIntent);
				((RingTonesBean) adapter.downloadMap
						.get(bean.getId())).setDownState(adapter.downloadState);
				adapter.currentSize = ((RingTonesBean) adapter.downloadMap
						.get(bean.getId())).getDownCurrentSize();
				adapter.totalSize = Integer.valueOf(((RingTonesBean) adapter.downloadMap
						.get(bean.getId())).getSize());
				adapter.downloadPercent = (1.0f * adapter.currentSize / adapter.totalSize)*100  +"";
				
				StringBuffer sb = new StringBuffer(adapter.downloadPercent);
				adapter.downloadPercent = sb.substring(0,
						(sb.lastIndexOf(".") + 2)).toString();
				holder.statusText.setText("暂停下载- " + (adapter.downloadPercent) + "%");
				holder.progressBar.setProgress(adapter.currentSize,
						adapter.totalSize);
				holder.actionIcon
				.setBackgroundResource(R.drawable.download_start_icon);


			
			}
		
		}else{
			// When not logged in, the click only sends the user to log in.
			AccountService.getInstance().reset();
		}
	}
}
