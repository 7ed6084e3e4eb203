/*
 * Opens GroupSingleActivity for the group given at construction, passed as the "group" extra, in
 * the same way as SegmentsGroupClickListener but for the single-image screen.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;

class SingleImageGroupClickListener  implements View.OnClickListener  {
	final SingleImageActivity activity;
	private final GroupInfoBean group;

	SingleImageGroupClickListener(SingleImageActivity activity,
			GroupInfoBean group) {
		this.activity = activity;
		this.group = group;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, GroupSingleActivity.class);
		intent.putExtra("group", this.group);
		this.activity.startActivity(intent);
	}
}
