/*
 * Styles a wheel of group names when an item is selected and records the chosen group on
 * NewUGCMainActivity. The selected row is stretched to full width with red text and a highlight
 * background. The rows one and two positions away on each side are reset to gray text, a
 * transparent background and the activity's large and small text sizes.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.util.AppUtils;
import com.brabedex.view.wheelview.WheelItemListener;
import com.brabedex.view.wheelview.WheelView;
import com.brabedex.xingfan.star.R;

class WheelSelectListener implements WheelItemListener {

	final NewUGCMainActivity activity;

	WheelSelectListener(NewUGCMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onItemSelected(WheelView wheel, View view, int pos, long id) {
		view.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		((TextView) view.findViewById(R.id.group_name)).setTextSize(activity.maxTitleLength);
		((TextView) view.findViewById(R.id.group_name))
				.setTextColor(Color.parseColor("#ff0000"));
		view.setBackgroundResource(R.drawable.group_selected_bg);
		// The row's position among the wheel's children comes from its tag, not from pos;
		// getChildAt returns null outside the range, so edge rows are skipped.
		int viewPos = AppUtils.parseIntSafe(view.getTag().toString());
		if (wheel.getChildAt(viewPos + 1) != null) {
			wheel.getChildAt(viewPos + 1).setBackgroundColor(
					Color.parseColor("#00000000"));
			TextView title5 = (TextView) wheel
					.getChildAt(viewPos + 1).findViewById(
							R.id.group_name);
			title5.setTextSize(activity.textSizeLarge);
			title5.setTextColor(Color.parseColor("#9e9e9e"));
		}
		if (wheel.getChildAt(viewPos + 2) != null) {
			wheel.getChildAt(viewPos + 2).setBackgroundColor(
					Color.parseColor("#00000000"));
			TextView title4 = (TextView) wheel
					.getChildAt(viewPos + 2).findViewById(
							R.id.group_name);
			title4.setTextSize(activity.textSizeSmall);
			title4.setTextColor(Color.parseColor("#9e9e9e"));
		}
		if (wheel.getChildAt(viewPos - 1) != null) {
			TextView title6 = (TextView) wheel
					.getChildAt(viewPos - 1).findViewById(
							R.id.group_name);
			wheel.getChildAt(viewPos - 1).setBackgroundColor(
					Color.parseColor("#00000000"));
			title6.setTextSize(activity.textSizeLarge);
			title6.setTextColor(Color.parseColor("#9e9e9e"));
		}
		if (wheel.getChildAt(viewPos - 2) != null) {
			TextView title = (TextView) wheel
					.getChildAt(viewPos - 2).findViewById(
							R.id.group_name);
			wheel.getChildAt(viewPos - 2).setBackgroundColor(
					Color.parseColor("#00000000"));
			title.setTextSize(activity.textSizeSmall);
			title.setTextColor(Color.parseColor("#9e9e9e"));
		}
		// The selected group is taken from the adapter at pos, independently of the tag used for
		// styling.
		activity.selectedGroup = (GroupInfoBean) activity.groupAdapter
				.getItem(pos);
	}
}
