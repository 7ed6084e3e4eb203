/*
 * Binds PersonalCardInfo items into personal_center_index_item rows that show an avatar, nickname,
 * signature, flower count and a serial number. getView inflates and tags a PersonalCardHolder only
 * for new rows, then bindView fills every row and attaches an OpenDynamicClickListener.
 */
package com.brabedex.personal.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class PersonalCardAdapter extends DataListAdapter{

	private BaseThemeActivity star;
	private int mode = -1;
	/**
	 * Incremented once for each bindView call that gets past the null check and is never reset
	 * here. For example, the third bind shows 3 whichever position it binds.
	 */
	private int count = 0;

	public PersonalCardAdapter(BaseThemeActivity star) {
		super();
		this.star = star;
	}

	private void bindView(View view, final int position) {
		try {
			final PersonalCardInfo info = (PersonalCardInfo) this.getItem(position);
			if(info == null){
				return;
			}
			PersonalCardHolder holder = (PersonalCardHolder) view.getTag();
			// Resets the avatar so a recycled row does not keep the previous item's picture while
			// the new one loads.
			holder.avatar.setImageResource(R.drawable.user_icon);
			view.setOnClickListener(new OpenDynamicClickListener(this,info,view));
			// ImageLoadHelper is used only for a non-null, non-empty URL that is not the text
			// "null" and not a fixed bare image-host prefix; otherwise the default icon stays.
			if(info.getUser_head_img()!=null&&!info.getUser_head_img().equals("")&&!info.getUser_head_img().equals("null")&&!info.getUser_head_img().equals("http://img.diaobao.in/")){
				ImageLoadHelper.displayImage(holder.avatar,info.getUser_head_img());
			}
			holder.nickname.setText(info.getNickname());
			holder.signature.setText(info.getUser_signature());
			holder.flowers.setText(info.getFlower_number());
			/**
			 * 编号
			 */
			holder.serial.setText(++count+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = this.getInflater().inflate(R.layout.personal_center_index_item, null);
			PersonalCardHolder holder = new PersonalCardHolder(this);
			holder.nickname = (TextView)convertView.findViewById(R.id.card_nick);
			holder.signature = (TextView)convertView.findViewById(R.id.card_sign);
			holder.avatar = (RoundImageView)convertView.findViewById(R.id.card_avatar);
			holder.flowers = (TextView)convertView.findViewById(R.id.card_flowers_num);
			holder.serial = (TextView)convertView.findViewById(R.id.serial);
			convertView.setTag(holder);
		}
		this.bindView(convertView,position);
		return convertView;
	}

}
