/*
 * Renders group rows with icon, name, introduction, member count and an exit or join icon, where
 * status "1" means joined. Tapping a row opens the group through GroupItemClickListener. Tapping
 * its join button starts JoinGroupClickListener, whose callbacks change the same bean and holder
 * in place. Other screens call updateGroupStatus to push a changed status into this list's beans.
 */
package com.brabedex.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.GroupService;
import com.brabedex.view.custom.RoundCircleImageView;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.resource.ThemeManager;

public class GroupListAdapter extends DataListAdapter{
	protected ImageLoader imageLoader = null;
	private DisplayImageOptions displayOptions;
	private ImageLoaderConfiguration loaderConfig;
	public boolean loaded = false;
	Activity activity ;
	
	public GroupListAdapter(Activity context) {	
		this.activity = context;
		
		imageLoader = ImageLoader.getInstance();

		loaderConfig = ImageLoaderConfiguration.createDefault(WeMediaApplication.appContext);

		imageLoader.init(loaderConfig);

		// label_default covers loading, empty and failed URLs. Images are cached in memory and on
		// disc, and RGB_565 uses two bytes per pixel without alpha instead of four.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.label_default)
				.showImageForEmptyUri(R.drawable.label_default)
				.showImageOnFail(R.drawable.label_default)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	private void bindView(View view, final int position){
		// getView sets the tag before calling bindView, so a recycled view reuses its holder here.
		GroupViewHolder holder = (GroupViewHolder) view.getTag();
		final Context context = view.getContext();
		// The listeners are rebuilt on every bind so they capture this position and bean rather
		// than those of the row the view showed before.
		view.setOnClickListener(new GroupItemClickListener(this, context, position));
		
		final GroupInfoBean bean = (GroupInfoBean) getItems().get(position);
		holder.nameText.setText(bean.getName());
		holder.introText.setText(bean.getIntroduce());
		
		imageLoader.displayImage(bean.getIcon_url(),holder.avatar, displayOptions);
		holder.memberCountText.setText("成员" + bean.getMember_counts() + "人");
		
		// Any status other than "1", including null, is shown as not joined.
		if ("1".equals(bean.getStatus())) {
			holder.statusIcon.setImageDrawable(ThemeManager.getInstance().getExitButton());
		} else {
			holder.statusIcon.setImageDrawable(ThemeManager.getInstance().getJoinButton());
		}
		
		holder.joinButton.setOnClickListener(new JoinGroupClickListener(this,bean,holder));
	}
	
	
	
	/**
	 * Copies the status onto the first bean with the same community id, clears GroupService's
	 * current group and stops. The list is redrawn even when nothing matched, and an empty item
	 * list skips everything.
	 */
	public void updateGroupStatus(GroupInfoBean group) {
		if(getItems() != null){
			for (Object item : getItems()) {
				GroupInfoBean bean = (GroupInfoBean) item;
				if (bean.getCommunity_id().equals(group.getCommunity_id())) {
					bean.setStatus(group.getStatus());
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
