/*
 * List adapter for user name cards. getView inflates a row once per new view and caches its child
 * views in a UserCardViewHolder stored as the view tag. bindView fills the cached views from the
 * PersonalCardInfo at the given position. Each bind attaches a fresh click listener that opens a
 * chat with that user.
 */
package com.brabedex.personal.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.xingfan.star.R;

/**
 * 用户名片适配器
 */
public class PersonalCardAdapter2 extends DataListAdapter {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a view the list did not hand back for reuse is inflated and given a holder; reused
		// views already carry their holder in the tag.
		if (view == null) {
			view = getInflater().inflate(R.layout.personal_card_item, null);
			UserCardViewHolder holder = new UserCardViewHolder(this);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.subtitle = (TextView) view.findViewById(R.id.subTitle);
			holder.avatar = (NetworkImageView) view.findViewById(R.id.contentIcon);
			// Avatars in this list are set not to show full screen.
			holder.avatar.setFullScreen(false);
			holder.container = (View) view.findViewById(R.id.card_item_container);
			holder.icon = (ImageView) view.findViewById(R.id.iv_action_icon);
			holder.detail = (TextView) view.findViewById(R.id.tv_detail);
			view.setTag(holder);
		}
		
		// Binding runs for both new and reused views, so every field a row shows must be set again
		// here.
		bindView(view, position);
		return view;
	}

	private void bindView(View v, int position) {
		try {
			PersonalCardInfo cardInfo = (PersonalCardInfo) getItem(position);
			if (cardInfo != null) {
				UserCardViewHolder holder = (UserCardViewHolder) v.getTag();
				// The default head is set before the async load so a reused row does not keep
				// showing the previous user's avatar while the new one loads.
				holder.avatar.setImageResource(R.drawable.base_head_default);
				ImageLoadHelper.displayImage(holder.avatar, cardInfo.getUser_head_img());
				holder.title.setText(cardInfo.getNickname());
				holder.subtitle.setText(cardInfo.getUser_signature());
				// A new listener is created on each bind so the click always refers to the card
				// now shown in this row, not to one from before reuse.
				holder.container.setOnClickListener(new PersonalCardClickListener(this, cardInfo));
			}
		} catch (Exception e) {
			// A failure while binding, such as an item of another type failing the cast, is only
			// printed; the row keeps whatever it showed before.
			e.printStackTrace();
		}
	}

	

}
