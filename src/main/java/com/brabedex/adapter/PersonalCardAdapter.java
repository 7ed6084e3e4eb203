/*
 * Adapter for item_personal_gift cells that show each PersonalCardInfo's head image and flower
 * count. Each cell gets a click listener that opens the user's profile. Items must be set with
 * setItems before the adapter is shown, because getCount reads the list without a null check.
 * setItems does not notify observers itself.
 */
package com.brabedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.star.R;

import java.util.List;

public class PersonalCardAdapter extends BaseAdapter {

    /**
     * This class never changes it from -1, so every cell is drawn unselected.
     */
    private int selectedPosition = -1;// 选中的位置
    Context context;
    private LayoutInflater inflater;
    List items;

    public PersonalCardAdapter(Context context) {
        this.context=context;

        inflater=(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void bindClick(View convertView, int position){
        convertView.setOnClickListener(new PersonalCardClickListener(this,position, convertView));
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override

    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PersonalCardInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PersonalCardViewHolder holder;
        if(convertView==null){
            holder = new PersonalCardViewHolder();
            convertView=inflater.inflate(R.layout.item_personal_gift,null);
            holder.avatar=(RoundImageView)convertView.findViewById(R.id.avatar);
            holder.countText=(TextView)convertView.findViewById(R.id.flower_number);
            convertView.setTag(holder);
        }else{
            holder=(PersonalCardViewHolder)convertView.getTag();
        }
        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        ImageLoadHelper.displayImage(holder.avatar,((PersonalCardInfo) items.get(position)).getHead_image());
        holder.countText.setText(((PersonalCardInfo) items.get(position)).getFlower_number());

        // A new listener is attached on every bind, replacing the one left from the view's
        // previous position.
        bindClick(convertView,position);
        return convertView;
    }
}
