/*
 * Binds a list of RingTonesBean items to download rows, each with a name, a status line, a
 * progress bar and a start, stop or complete icon. A row's look comes from three sources: its
 * entry in the application-wide WeMediaApplication.cacheMap keyed by ringtone id, a per-position
 * load state read through DownloadDatabaseUtil in refreshDownloadStates, and the pause state that
 * DownloadClickListener leaves in this adapter's package-private fields. Each bind attaches fresh
 * click listeners carrying the row's bean, holder and position.
 */
package com.brabedex.adapter.square;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.services.square.RingTonesService;
import com.brabedex.util.download.DownloadDatabaseUtil;
import com.brabedex.view.square.DiaoBao_ProgressBar;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadRingToneAdapter extends BaseAdapter {

	private List ringTones;

	/**
	 * One intent for RingTonesService is reused for every start and stop; each start overwrites
	 * the same extra keys.
	 */
	Intent serviceIntent;
	private DownloadDatabaseUtil fileChecker;

	Context context;
	@SuppressWarnings("rawtypes")
	Map downloadMap;
	/**
	 * Last state set by a click, 1 when started and 3 when paused; together with downloadingId it
	 * marks which row shows as paused.
	 */
	int downloadState;
	/**
	 * currentSize, totalSize and downloadPercent are overwritten whenever a downloading row is
	 * bound or a row is clicked, and the paused row displays their latest values.
	 */
	int currentSize;
	int totalSize;
	DownloadStateListener downloadListener;
	int checkedCount = 0;
	/**
	 * Integer load states indexed like ringTones, where 1 marks a completed file. The list is
	 * empty until refreshDownloadStates runs, yet bindView reads it by position, so that method
	 * must run before rows are bound.
	 */
	private List checkedStates;
	String downloadingId = "";
	String downloadPercent = "0.0";

	public DownloadRingToneAdapter(Context context, List ringTones) {
		this.downloadMap = WeMediaApplication.cacheMap;
		this.context = context;
		this.ringTones = ringTones;
		this.checkedStates = new ArrayList();
		fileChecker = new DownloadDatabaseUtil(context);
		serviceIntent = new Intent(context, RingTonesService.class);
	}

	/**
	 * Clears and reloads the states, so each index bindView reads matches the current ringTones.
	 */
	public void refreshDownloadStates() {

		if (fileChecker != null) {
			checkedStates.clear();
			for (int i = 0; i < ringTones.size(); i++) {
				checkedStates
						.add(fileChecker.getLoadState(
								((RingTonesBean) ringTones.get(i)).getPath(), 0));
			}

		}
		notifyDataSetChanged();

	}

	/**
	 * Must be set before any action icon is tapped, because clicks call onStateChanged without a
	 * null check.
	 */
	public void setDownloadListener(DownloadStateListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	@Override
	public int getCount() {
		return ringTones.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean, so callers get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; its holder is stored as the
		// view's tag, and bindView reads it back from there.
		if (convertView == null) {
			DownloadViewHolder holder = new DownloadViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.download_ring_tone_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			// Skin colours are applied once at inflation, so recycled rows keep the colours that
			// were current when they were created.
			holder.nameText.setTextColor(Color.parseColor(ThemeManager
					.getInstance().getSkinColors().getRingTextColor()));
			holder.statusText = (TextView) convertView.findViewById(R.id.status);
			holder.statusText.setTextColor(Color.parseColor(ThemeManager
					.getInstance().getSkinColors().getRingSizeColor()));
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.state_icon);
			holder.actionIcon = (ImageView) convertView
					.findViewById(R.id.action_icon);
			holder.progressBar = (DiaoBao_ProgressBar) convertView
					.findViewById(R.id.download_progress);

			convertView.setTag(holder);
		} else {
			DownloadViewHolder holder = (DownloadViewHolder) convertView
					.getTag();
		}
		bindView(convertView, position, parent);
		return convertView;

	}

	private void bindView(View view, int position, ViewGroup parent) {
		DownloadViewHolder holder = (DownloadViewHolder) view.getTag();
		RingTonesBean bean = (RingTonesBean) ringTones.get(position);
		if (bean != null) {
			// Each tag joins the bean id with a fixed suffix, giving the three views of one row
			// distinct tags tied to that ringtone.
			holder.progressBar.setTag(bean.getId() + "pb");
			holder.actionIcon.setTag(bean.getId() + "img");
			holder.statusText.setTag(bean.getId() + "loadper");
			holder.nameText.setText(bean.getName());
			// Checked in this order: downloading, then the paused row matching downloadingId, then
			// completed (checkedStates value 1, or finished since in downloadMap), then idle.
			if (((RingTonesBean) downloadMap.get(bean.getId()))
					.getDownState() == 1) {
				// Refreshes the shared size and percent fields from this row's cached bean, so a
				// later pause shows current values.
				currentSize = ((RingTonesBean) downloadMap.get(bean.getId()))
						.getDownCurrentSize();
				totalSize = Integer.valueOf(((RingTonesBean) downloadMap
						.get(bean.getId())).getSize());
				downloadPercent = (1.0f * currentSize / totalSize) * 100 + "";
				StringBuffer sb = new StringBuffer(downloadPercent);
				downloadPercent = sb.substring(0,
						(sb.lastIndexOf(".") + 2)).toString();
				holder.statusText.setText("正在下载- " + (downloadPercent) + "%");
				holder.progressBar.setProgress(currentSize, totalSize);
				holder.actionIcon
						.setBackgroundResource(R.drawable.download_stop_icon);

			} else if (downloadingId.equalsIgnoreCase(bean.getId())
					&& (downloadState == 3)) {
				holder.statusText.setText("暂停下载- " + (downloadPercent) + "%");
				holder.progressBar.setProgress(currentSize, totalSize);
				holder.actionIcon
						.setBackgroundResource(R.drawable.download_start_icon);

			} else if ((((Integer) checkedStates.get(position)))
					.intValue() == 1 || ((RingTonesBean) downloadMap.get(bean.getId()))
					.getDownState() == 2) {
				holder.statusText.setText("已完成");
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.actionIcon
						.setBackgroundResource(R.drawable.download_complete_icon);
			} else {
				// Idle rows show the file size through formatSize and an empty progress bar.
				holder.statusText.setText(formatSize(Long.valueOf(
						bean.getSize()).longValue()));
				holder.progressBar.setProgress(0, 0);
				holder.actionIcon
						.setBackgroundResource(R.drawable.download_start_icon);
			}
			// Listeners are recreated on every bind so a recycled view always acts on its current
			// bean and position.
			holder.stateIcon.setOnClickListener(new ShareClickListener(this));

			holder.actionIcon.setOnClickListener(new DownloadClickListener(this,bean, holder, position));
		}
	}
	
	/**
	 * Gives whole mebibytes, a point, then the first two digits of the leftover kibibytes,
	 * unpadded. For example, 5,767,168 bytes gives 5 and 512, trimmed to 51, so "5.51 MB"; zero or
	 * negative lengths give "0.0 MB".
	 */
	private String formatSize(long filelength) {

		long l1 = 0;

		if (filelength > 0) {

			l1 = filelength / 1024 / 1024;
		}

		long l2 = 0;

		if (filelength > 0) {

			l2 = filelength / 1024 % 1024;

		}

		StringBuffer sb = new StringBuffer(Long.toString(l1));

		StringBuffer sb1 = new StringBuffer(Long.toString(l2));

		if (sb1.length() > 2) {

			sb1.delete(2, sb1.length());

		}

		sb = sb.append(".").append(sb1);

		return sb.toString() + " MB";

	}
}
