/*
 * Lists groups in a popup, one title per row, with rows reused through the holder tag. A null item
 * is a placeholder whose text and click depend on login state. An item with no community id stands
 * for choosing no group, and any other item shows its name.
 */
package com.brabedex.feed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;

public class GroupAdapter extends DataListAdapter {

    public GroupAdapter() {
    }

    private void bindItem(View view, int position) {
        GroupViewHolder holder = (GroupViewHolder) view.getTag();
        GroupInfoBean infoBean = (GroupInfoBean) getItem(position);
        // Clickability is turned off for every row; setting the login listener below turns it back
        // on for the logged-out placeholder only.
        view.setOnClickListener(null);
        view.setClickable(false);
        if (infoBean == null) {
            boolean isLogin = AccountService.getInstance().isLoggedIn();
            if(isLogin)
                holder.title.setText("亲，先加入星团啊");
            else{
                holder.title.setText("点击登录");
                // Only the logged-out placeholder gets the login listener; other rows have it
                // cleared above.
                view.setOnClickListener(new LoginClickListener(this));
            }
        } else if (infoBean.getCommunity_id() == null) {
            holder.title.setText("不选择星团");
        } else {
            holder.title.setText(infoBean.getName());
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GroupViewHolder holder = null;
        if (null == view) {
            view = getInflater().inflate(R.layout.group_popup_item, null);
            holder = new GroupViewHolder(this);
            holder.title = (TextView) view.findViewById(R.id.title);
            // The gray text color is set only when a row is first made; later binds change only
            // the text.
            holder.title.setTextColor(Color.parseColor("#9e9e9e"));
            view.setTag(holder);
        }
        bindItem(view, position);
        return view;
    }
}
