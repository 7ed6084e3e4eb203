/*
 * Renders star rows, each with a rounded avatar, a name and a check mark, and keeps one selected
 * star that StarItemClickListener also changes through the public fields selectedId,
 * selectedCheckView and selectedBean. The constructor's star id is matched on the first getView
 * that renders that star. After that, taps move the mark and notify the StarListCallback.
 */
package com.brabedex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.StarListBean;
import com.brabedex.callback.StarListCallback;
import com.brabedex.util.AppLog;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.custom.RoundCircleImageView;
import com.brabedex.xingfan.star.R;

public class StarListAdapter extends DataListAdapter {
	public String selectedId = "";
	public  View selectedCheckView;
	public  StarListBean selectedBean;
	StarListCallback listener;
	
	public StarListAdapter(StarListCallback listener, String starId) {
		this.listener = listener;
		selectedId = starId;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserViewHolder holder;
		if(convertView == null){
			holder = new UserViewHolder();
			convertView = getInflater().inflate(R.layout.widget_star_list_item, null);
			holder.avatar = (RoundCircleImageView) convertView.findViewById(R.id.image);
			holder.avatar.setRectAdius(ScreenUtils.dpToPx(2.0F));
			holder.text = (TextView) convertView.findViewById(R.id.text); 
			holder.image = (ImageView) convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		}else{
			holder = (UserViewHolder)convertView.getTag();
		}
		final StarListBean bean = (StarListBean) getItems().get(position);
		holder.text.setText(bean.getName());
		
		AppLog.print("position==" + position+"===getShare_logo===="+bean.getShare_logo());
		// Resets a recycled avatar to the default label first, so a reused row does not keep the
		// previous star's picture while the new one is set.
		holder.avatar.setImageResource(R.drawable.label_default);
		ImageLoadHelper.displayImage(holder.avatar, bean.getShare_logo());
		
		// The initially selected star is matched only once; "-1" disables further matching
		if (selectedId.equals(bean.getId()) ){
			bean.setSelectFlag(true);
			selectedCheckView = holder.image;
			selectedBean = bean;
			selectedId = "-1";
		}
		
		// The bean's flag decides visibility rather than the view, so a recycled view shows the
		// mark only when it is bound to the selected star.
		if (bean.isSelectFlag() ){
			holder.image.setVisibility(View.VISIBLE);
		}else{
			holder.image.setVisibility(View.GONE);
		}
		
		// The listener is rebuilt on each bind so it holds the position this view now shows.
		convertView.setOnClickListener(new StarItemClickListener(this, position));
		return convertView;
	}
}
