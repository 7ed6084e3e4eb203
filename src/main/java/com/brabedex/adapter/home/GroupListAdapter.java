package com.brabedex.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g;
import com.d.a.b.h;
import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.GroupService;
import com.brabedex.view.custom.RoundCircleImageView;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.resource.ThemeManager;

/**
 * Lists groups with join or leave buttons; status "1" means joined.
 */
public class GroupListAdapter extends DataListAdapter{
	protected g imageLoader = null;
	private d_2 displayOptions;
	private h loaderConfig;
	public boolean loaded = false;
	Activity activity ;
	
	public GroupListAdapter(Activity context) {	
		this.activity = context;
		
		// Configures the shared image loader from the application context, not the activity, so
		// the loader does not hold the activity.
		imageLoader = g.a();

		loaderConfig = h.a(WeMediaApplication.appContext);

		imageLoader.a(loaderConfig);

		// The same placeholder is used for every loading, empty and failed image state.
		displayOptions = new f_2()
				.a(R.drawable.label_default)
				.b(R.drawable.label_default)
				.c(R.drawable.label_default)
				.a(true)
				.b(true)
				.a(Bitmap.Config.RGB_565).a();
	}
	
	/**
	 * Rebinds every field on each call because rows are recycled.
	 */
	private void bindView(View view, final int position){
		GroupViewHolder holder = (GroupViewHolder) view.getTag();
		final Context context = view.getContext();
		view.setOnClickListener(new GroupItemClickListener(this, context, position));
		
		final GroupInfoBean bean = (GroupInfoBean) getItems().get(position);
		holder.nameText.setText(bean.getName());
		holder.introText.setText(bean.getIntroduce());
		
		imageLoader.a(bean.getIcon_url(),holder.avatar, displayOptions);
		holder.memberCountText.setText("成员" + bean.getMember_counts() + "人");
		
		if ("1".equals(bean.getStatus())) {
			holder.statusIcon.setImageDrawable(ThemeManager.getInstance().getJoinedIcon());
		} else {
			holder.statusIcon.setImageDrawable(ThemeManager.getInstance().getUnjoinedIcon());
		}
		
		// The listener captures this row's holder, so a late network reply updates whichever bean
		// the row shows by then.
		holder.joinButton.setOnClickListener(new JoinGroupClickListener(this,bean,holder));
	}
	
	
	
	/**
	 * Copies the status onto the item with the same community id; the list is refreshed even when
	 * no item matches.
	 */
	public void updateGroupStatus(GroupInfoBean group) {
		if(getItems() != null){
			for (Object item : getItems()) {
				GroupInfoBean bean = (GroupInfoBean) item;
				// Items with a null community id throw here.
				if (bean.getCommunity_id().equals(group.getCommunity_id())) {
					bean.setStatus(group.getStatus());
					// The current group is cleared only when a matching item was found.
					GroupService.getInstance().setCurrentGroup(null);
					break;
				}
			}
			notifyDataSetChanged();
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// A recycled convertView already carries its holder, so only new rows inflate and tag.
		if(convertView == null){
			holder = new GroupViewHolder();
			convertView = getInflater().inflate(R.layout.widget_group_list_item, null);
			holder.avatar = (RoundCircleImageView) convertView.findViewById(R.id.group_list_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.group_list_name);
			holder.memberCountText = (TextView) convertView.findViewById(R.id.group_list_members);
			holder.introText = (TextView) convertView.findViewById(R.id.group_list_intro);
			holder.joinButton = (LinearLayout) convertView.findViewById(R.id.group_list_join_button);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.group_list_status_icon);
			convertView.setTag(holder);
		}
		bindView(convertView, position);
		
		return convertView;
	}

}
