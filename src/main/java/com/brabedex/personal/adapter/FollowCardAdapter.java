/*
 * Binds PersonalCardInfo items from the DataListAdapter base into follow_all_item rows, and each
 * row keeps its views in a FollowCardHolder tag. getView inflates and tags a row only when no
 * recycled view is passed in, then bindView fills it. The row gets an avatar, a nickname, a
 * signature and an open-profile click. When the viewer is logged in and looking at someone else,
 * it also gets a follow button labelled by updateFollowState. The mode field picks which listener
 * pair handles that button, and those listeners' result callbacks call bindView again to redraw
 * the row once the server answers.
 */
package com.brabedex.personal.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.account.AccountService;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class FollowCardAdapter extends DataListAdapter{

	BaseThemeActivity star;
	/**
	 * Stays -1 until setMode is called. Only 0 selects the plain Follow/Unfollow listeners; any
	 * other value, including the default, selects the Once variants.
	 */
	private int mode = -1;

	public FollowCardAdapter(BaseThemeActivity star) {
		super();
		this.star = star;
	}

	/**
	 * Package-private so the result callbacks can redraw a row after a follow change. Any
	 * exception is printed and ends binding, so the fields after the failing step keep whatever
	 * the recycled row showed last.
	 */
	void bindView(View view, final int position) {
		try {
			final PersonalCardInfo info = (PersonalCardInfo) this.getItem(position);
			if(info == null){
				return;
			}
			FollowCardHolder holder = (FollowCardHolder) view.getTag();
			// The avatar is reset and the button hidden first because the row may be recycled from
			// another item whose state would otherwise show through.
			holder.avatar.setImageResource(R.drawable.user_icon);
			holder.followButton.setVisibility(View.GONE);
			view.setOnClickListener(new FollowCardOpenClickListener(this,info,view));
			// The button appears only when the viewer is logged in and the item's uid differs from
			// the current user's id.
			if(AccountService.getInstance().isLoggedIn()&&!(AccountService.getInstance().getUserId()).equals(info.getUid())){
				holder.followButton.setVisibility(View.VISIBLE);
				updateFollowState(holder,info);
				/**
				 * 设置关注按钮 
				 */
				if(mode==0){
					// In mode 0, following "1" means the viewer already follows this user, so the
					// button cancels the follow; any other value makes it add one.
					if(info.getFollowing().equals("1")){
						holder.followButton.setOnClickListener(new UnfollowClickListener(this,info,view,position));
					}else{
						holder.followButton.setOnClickListener(new FollowClickListener(this,info,view,position));
					}
				}else{
					// Same choice as above for any mode other than 0, but with the Once listeners,
					// whose callbacks also update SocialManager's attention list.
					if(info.getFollowing().equals("1")){
						holder.followButton.setOnClickListener(new UnfollowOnceClickListener(this,info,view,position));
					}else{
						holder.followButton.setOnClickListener(new FollowOnceClickListener(this,info,view,position));
					}
				}
			}
			// The remote avatar is loaded only when the URL is non-null, non-empty, not the text
			// "null" and not a fixed bare image-host prefix; otherwise the default icon set above
			// stays.
			if(info.getUser_head_img()!=null&&!info.getUser_head_img().equals("")&&!info.getUser_head_img().equals("null")&&!info.getUser_head_img().equals("http://img.diaobao.in/")){
				holder.avatar.setURL(info.getUser_head_img());
			}
			holder.nickname.setText(info.getNickname());
			holder.signature.setText(info.getUser_signature());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	private void updateFollowState(FollowCardHolder holder2,
			PersonalCardInfo info) {
		info.getUid();
		// 0: 未关注, 1: 我关注了对方, 2: 互相关注
		int relation;
		// Worked cases: followed 1 with following 1 gives 2, and following 1 alone gives 1.
		// Followed 1 alone gives 0, the same as neither. So the label turns on whether the viewer
		// follows, with a distinct label when both sides do.
		if(info.getFollowed().equals("1")&&info.getFollowing().equals("1")){
			relation = 2;
		}else{
			if(info.getFollowed().equals("1")){
				relation = 0;
			}else{
				if(info.getFollowing().equals("1")){
					relation = 1;
				}else{
					relation = 0;
				}
			}
		}
		if(relation==0){
			holder2.state.setText("喜欢");
			holder2.icon.setImageResource(R.drawable.set_love);
		}
		if(relation==1){
			holder2.state.setText("我喜欢");
			holder2.icon.setImageResource(R.drawable.set_already_love);
		}
		if(relation==2){
			holder2.state.setText("饭友");
			holder2.icon.setImageResource(R.drawable.set_mutual_love);
		}
	}


	public void setMode(int mode){
		this.mode = mode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = this.getInflater().inflate(R.layout.follow_all_item, null);
			FollowCardHolder holder = new FollowCardHolder(this);
			holder.nickname = (TextView)convertView.findViewById(R.id.follow_card_name);
			holder.signature = (TextView)convertView.findViewById(R.id.follow_card_sign);
			holder.avatar = (NetworkImageView)convertView.findViewById(R.id.follow_card_avatar);
			holder.avatar.setFullScreen(false);
			holder.followButton = convertView.findViewById(R.id.new_card_follow);
			holder.icon = (ImageView)convertView.findViewById(R.id.new_card_follow_icon);
			holder.state = (TextView)convertView.findViewById(R.id.new_card_follow_state);
			convertView.setTag(holder);
		}
		this.bindView(convertView,position);
		return convertView;
	}

}
