/*
 * Lists groups from the data held by DataListAdapter, one row per GroupInfoBean. getView inflates
 * a row and stores its child views in a GroupViewHolder2 tag only when no view is recycled.
 * bindView then fills those views on every call, whether the row is new or reused. Each row gets a
 * click listener that opens its group, and a background color chosen by the adapter-wide type
 * rather than by the item.
 */
package com.brabedex.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.GroupLabelStyle;
import com.brabedex.util.AppUtils;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.xingfan.star.R;

public class GroupListAdapter2 extends DataListAdapter {
	/**
	 * Set once at construction and applied to every row's background, so all rows from one adapter
	 * share one color.
	 */
	int type;

	public GroupListAdapter2(int i) {
		type = i;
	}

	private void bindView(View view, int i) {
		GroupInfoBean groupInfoBean = (GroupInfoBean) getItem(i);
		Context context = view.getContext();
		// A new listener is created on each bind, so a recycled row always opens the group it
		// shows now.
		view.setOnClickListener(new GroupClickListener(this, context, groupInfoBean));
		GroupViewHolder2 groupViewHolder2 = (GroupViewHolder2) view.getTag();
		// community_type arrives as a string, and parseIntSafe turns it into the number that picks
		// the label style.
		int parseIntSafe = AppUtils.parseIntSafe(groupInfoBean.getCommunity_type());
		GroupLabelStyle.applyLabel(groupViewHolder2.typeView, parseIntSafe);
		groupViewHolder2.nameView.setText(groupInfoBean.getName());
		groupViewHolder2.introView.setText(groupInfoBean.getIntroduce());
		groupViewHolder2.masterView.setText("圈主:" + groupInfoBean.getMaster_name());
		groupViewHolder2.memberView.setText("成员:" + groupInfoBean.getMember_counts());
		groupViewHolder2.iconView.setURL(groupInfoBean.getIcon_url());
		view.setBackgroundColor(GroupLabelStyle.getLabelColor(type));
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			GroupViewHolder2 groupViewHolder2 = new GroupViewHolder2();
			view = getInflater().inflate(R.layout.group_component_circle_top, null);
			groupViewHolder2.nameView = (TextView) view.findViewById(R.id.circle_top_name);
			groupViewHolder2.introView = (TextView) view.findViewById(R.id.circle_top_intro);
			groupViewHolder2.masterView = (TextView) view.findViewById(R.id.circle_top_master);
			groupViewHolder2.memberView = (TextView) view.findViewById(R.id.circle_top_members);
			groupViewHolder2.typeView = (TextView) view.findViewById(R.id.circle_top_type);
			groupViewHolder2.iconView = (NetworkImageView) view.findViewById(R.id.circle_top_icon);
			view.setTag(groupViewHolder2);
		}
		bindView(view, i);
		return view;
	}
}
