/*
 * Grid adapter for picking stars, with two modes fixed at construction. When multiSelect is true,
 * the click listener allows at most one picked star. Otherwise each pick costs 100 energy out of
 * the energy string, and the running total in totalCost is shown in energyView. Row binding
 * matches StarGridAdapter's. Pick state lives in each bean's select flag and in selectedStars.
 */
package com.brabedex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.beans.StarListBean;
import com.brabedex.util.AppLog;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.custom.RoundCircleImageView;
import com.brabedex.xingfan.star.R;

import java.util.HashMap;

public class StarMultiSelectAdapter extends DataListAdapter{
	
	/**
	 * Ids of the picked stars, stored as both key and value. Its size drives the one-star limit in
	 * multiSelect mode.
	 */
	public HashMap selectedStars;
	public StarListBean selectedStar;

	private String emptyText="";
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarMultiViewHolder holder;

        if (convertView == null) {
            holder = new StarMultiViewHolder();
            convertView = getInflater().inflate(
                    R.layout.listitem_personal_following_sel, null);
            holder.avatar = (RoundCircleImageView) convertView.findViewById(R.id.list_item_following_sel_icon);
            holder.avatar.setRectAdius(ScreenUtils.dpToPx(2));
            holder.name = (TextView) convertView
                    .findViewById(R.id.list_item_following_sel_name);
            holder.checkIcon=(ImageView) convertView.findViewById(R.id.list_item_following_sel_check_icon);
            // Four tiles share the screen width minus 90 dp, so each tile's side is a quarter of
            // what remains.
            itemSize = (ScreenUtils.screenWidth-ScreenUtils.dpToPx(90))/4;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize,itemSize);
            holder.avatar.setLayoutParams(layoutParams);
            convertView.setTag(holder);
            convertView.setTag(holder);
        } else {
            holder = (StarMultiViewHolder) convertView.getTag();
        }

        StarListBean user = (StarListBean) getItems()
                .get(position);
        
        holder.name.setText(user.getName());
        AppLog.print("position=="+position+"===getShare_logo===="+user.getShare_logo());
        // The check mark follows the bean's flag, so recycled tiles show the current star's pick
        // state.
        if(user.isSelectFlag()){
        	holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
        	holder.checkIcon.setVisibility(View.GONE);
        }
            // The placeholder is set first so a recycled tile drops the previous star's image
            // before the new one is requested.
            holder.avatar.setImageResource(R.drawable.photo_placehold);
            ImageLoadHelper.displayImage(holder.avatar, user.getShare_logo());
        convertView.setOnClickListener(new StarMultiSelectClickListener(this,position));
        
        
        return convertView;
    }
    private int itemSize;
    TextView energyView;
    String energy;
    boolean multiSelect;
    /**
     * energy is kept as text and parsed on every click. energyView may be null, and then the total
     * is simply not displayed.
     */
    public StarMultiSelectAdapter(TextView energyView,String energy,boolean multiSelect){
    	this.energyView=energyView;
    	this.energy=energy;
    	this.multiSelect=multiSelect;
    	selectedStars=new HashMap();
    	totalCost=0;
    	emptyText="";
    }
   
    /**
     * Energy committed by picks made through this adapter's listener: 100 per picked star,
     * starting at 0.
     */
    int totalCost;

}
