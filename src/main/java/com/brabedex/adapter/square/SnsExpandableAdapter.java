/*
 * Shows SNS entries as an expandable list. Each group is an SNSDataBean with a name and an icon,
 * and its children are the SNSBean items in its getSns() list. Tapping a child row or its share
 * button opens SNSDetailsActivity with that entry's URL and name. Group rows show an up arrow when
 * expanded and a down arrow when collapsed. Every lookup goes through the groups list by index.
 */
package com.brabedex.adapter.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.SNSBean;
import com.brabedex.beans.square.SNSDataBean;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.List;

public class SnsExpandableAdapter extends BaseExpandableListAdapter {
	Context context;
	List groups;

	public SnsExpandableAdapter(Context context, List groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return ((SNSDataBean) groups.get(groupPosition)).getSns().get(
				childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so the same ids occur in every group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		SnsChildViewHolder holder;
		if (convertView == null) {
			holder = new SnsChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sns_plugin_child_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.sns_child_name);
			holder.shareButton = (ImageView) convertView
					.findViewById(R.id.check_all_icon);
			convertView.setTag(holder);
		} else {
			holder = (SnsChildViewHolder) convertView.getTag();
		}
			// Text and icon are rebound on every call because the holder may belong to a recycled
			// view.
			holder.nameText.setText(((SNSBean) ((SNSDataBean) groups.get(groupPosition))
					.getSns().get(childPosition)).getName());
			ImageLoadHelper.displayImage(holder.iconView,
				((SNSBean) ((SNSDataBean) groups.get(groupPosition)).getSns()
						.get(childPosition)).getIcon());
			// The share button always shows ThemeManager's getSnsComing drawable.
			holder.shareButton.setImageDrawable(ThemeManager
					.getInstance().getSnsComing());
		// Both listeners are recreated per bind so they carry the current group and child
		// positions.
		convertView.setOnClickListener(new SnsItemClickListener(this, groupPosition, childPosition));
		holder.shareButton.setOnClickListener(new SnsShareClickListener(this,groupPosition, childPosition));
		return convertView;
	}

	
	@Override
	public int getChildrenCount(int groupPosition) {
		return ((SNSDataBean) groups.get(groupPosition)).getSns().size();
	}

	/**
	 * Returns the group's child list rather than the SNSDataBean itself, while getChild returns a
	 * single SNSBean.
	 */
	@Override
	public Object getGroup(int groupPosition) {

		return ((SNSDataBean) groups.get(groupPosition)).getSns();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		SnsGroupViewHolder holder;
		if (convertView == null) {
			holder = new SnsGroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sns_plugin_group_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.sns_group_icon);
			holder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (SnsGroupViewHolder) convertView.getTag();
		}
		// The arrow is set on every call, since the expanded state is passed in each time.
		if (isExpanded) {
			holder.arrowIcon.setImageResource(R.drawable.arrow_up);
		} else {
			holder.arrowIcon.setImageResource(R.drawable.arrow_down);
		}

			holder.titleText
					.setText(((SNSDataBean) groups.get(groupPosition)).getName());
			ImageLoadHelper.displayImage(holder.iconView,
				((SNSDataBean) groups.get(groupPosition)).getIcon());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
