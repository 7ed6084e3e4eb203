/*
 * Opens GroupSingleActivity for the group captured at construction, passing it as the "group"
 * extra; GroupInfoBean must be Serializable or Parcelable for this putExtra to compile.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;

class SegmentsGroupClickListener implements View.OnClickListener {
	final SegmentsActivity activity;
	private final GroupInfoBean group;

	SegmentsGroupClickListener(SegmentsActivity activity, GroupInfoBean group) {
		this.activity = activity;
		this.group = group;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, GroupSingleActivity.class);
		intent.putExtra("group", this.group);
		this.activity.startActivity(intent);
	}
}
