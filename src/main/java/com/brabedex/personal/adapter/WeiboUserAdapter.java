/*
 * Binds WeiboUserBean items into selectable rows. It uses the same
 * add_follow_from_phone_child_item layout as PhoneContactAdapter, with a network avatar, the
 * screen name and a checkbox. Selection is stored on the bean: bindView draws it and
 * WeiboUserClickListener toggles it.
 */
package com.brabedex.personal.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.personalCenter.WeiboUserBean;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.xingfan.star.R;

public class WeiboUserAdapter extends DataListAdapter {

	public WeiboUserAdapter() {
		super();
	}

	private void bindView(final View view, final int position) {

		final WeiboUserBean user = (WeiboUserBean) this.getItem(position);
		WeiboUserViewHolder holder = (WeiboUserViewHolder) view.getTag();

		// The checkbox is redrawn from the bean on every bind because the row may be recycled from
		// another user.
		if (user.isSelected()) {
			holder.checkbox.setImageResource(R.drawable.problem_default_true);
		} else {
			holder.checkbox.setImageResource(R.drawable.problem_default_false);
		}

		view.setOnClickListener(new WeiboUserClickListener(this, user, holder));

		// The profile image URL is passed to setURL as given, without the empty or placeholder
		// checks that FollowCardAdapter applies.
		holder.avatar.setURL(user.getProfile_image_url());
		holder.name.setText(user.getScreen_name());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflation and holder setup run only for new rows; recycled rows keep the tag set
			// here.
			convertView = this.getInflater().inflate(R.layout.add_follow_from_phone_child_item, null);
			WeiboUserViewHolder holder = new WeiboUserViewHolder(this);
			holder.avatar = (NetworkImageView) convertView.findViewById(R.id.invite_avatar);
			holder.avatar.setFullScreen(false);
			holder.name = (TextView) convertView.findViewById(R.id.invite_user_name);
			holder.checkbox = (ImageView) convertView.findViewById(R.id.invite_checkbox);
			convertView.setTag(holder);
		} else {
			WeiboUserViewHolder holder = (WeiboUserViewHolder) convertView.getTag();
		}
		this.bindView(convertView, position);
		return convertView;
	}

}
