/*
 * Shows stars as a grid of square avatar tiles, each with a name and a check mark, for a single
 * choice. getView reuses rows through a StarViewHolder tag and shows the check mark from each
 * bean's select flag. Each row gets a fresh StarSelectClickListener for its position, which moves
 * the selection and records it in selectedStar and selectedView.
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

public class StarGridAdapter extends DataListAdapter{
	
	public HashMap stars=new HashMap();
	public StarListBean selectedStar;
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarViewHolder holder;

        if (convertView == null) {
            holder = new StarViewHolder();
            convertView = getInflater().inflate(
                    R.layout.listitem_personal_following_sel, null);
            holder.avatar = (RoundCircleImageView) convertView.findViewById(R.id.list_item_following_sel_icon);
            holder.avatar.setRectAdius(ScreenUtils.dpToPx(2));
            holder.name = (TextView) convertView
                    .findViewById(R.id.list_item_following_sel_name);
            holder.checkIcon=(ImageView) convertView.findViewById(R.id.list_item_following_sel_check_icon);
            // Four tiles share the screen width minus 90 dp. For example, a 1080 px screen where
            // dpToPx(90) is 270 gives (1080 - 270) / 4 = 202 px per side.
            itemSize = (ScreenUtils.screenWidth-ScreenUtils.dpToPx(90))/4;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize,itemSize);
            holder.avatar.setLayoutParams(layoutParams);
            convertView.setTag(holder);
            convertView.setTag(holder);
        } else {
            holder = (StarViewHolder) convertView.getTag();
        }

        StarListBean user = (StarListBean) getItems()
                .get(position);
        
        holder.name.setText(user.getName());
        AppLog.print("position=="+position+"===getShare_logo===="+user.getShare_logo());
        // The check mark follows the bean's flag, so a recycled tile shows the state of the star
        // now bound to it.
        if(user.isSelectFlag()){
        	holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
        	holder.checkIcon.setVisibility(View.GONE);
        }
            // The placeholder is set first so a recycled tile drops the previous star's image
            // before the new one is requested.
            holder.avatar.setImageResource(R.drawable.photo_placehold);
            ImageLoadHelper.displayImage(holder.avatar, user.getShare_logo());
        // A new listener per bind ties the tile to its current position.
        convertView.setOnClickListener(new StarSelectClickListener(this,position));
        
        
        return convertView;
    }
    private int itemSize;
    /**
     * Check-mark view of the last tapped tile; the next tap hides it before showing its own.
     */
    View selectedView=null;
}
