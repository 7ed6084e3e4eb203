/*
 * Lists topic titles for a group page, one topbase row per item, reusing recycled rows through a
 * TitleViewHolder kept in the view tag. getItem and getItemId both return the position, not the
 * bean, so callers must index a list themselves.
 */
package com.brabedex.xingfan.star.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.R;

import java.util.List;

class HomeTopAdapter extends BaseAdapter {
	final GroupSingleActivity activity;
	private List items;

	public HomeTopAdapter(GroupSingleActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {

		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		final TitleViewHolder holder;
		// A new row is inflated only when there is no view to recycle; otherwise the holder saved
		// in the tag supplies the title view.
		if (arg1 == null) {
			holder = new TitleViewHolder(this);
			LayoutInflater inflater = activity.getLayoutInflater();
			arg1 = inflater.inflate(R.layout.topbase, null);
			holder.titleText = (TextView) arg1.findViewById(R.id.top_text);
			arg1.setTag(holder);
		} else {
			holder = (TitleViewHolder) arg1.getTag();
		}
		holder.titleText.setText(((HomeTopBean) items.get(arg0)).getTitle());
		return arg1;
	}

}
