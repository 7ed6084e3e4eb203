/*
 * Feeds a grid of share targets, pairing each icon in iconIds with the label at the same index in
 * labelIds. Both constructors fill the same eight-entry tables. The second constructor also sets
 * columns, and a value of 1 limits the count to five. getView inflates a share item only when no
 * view is recycled, resizing and re-margining its icon when showLabels is set, then binds the icon
 * and label for the position.
 */
package com.brabedex.adapter.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brabedex.xingfan.star.R;

public class FunctionGridAdapter extends BaseAdapter {
	/**
	 * Parallel to labelIds: index i in each array describes the same target, so any edit must keep
	 * both arrays in step.
	 */
	private int[] iconIds;
    private int[] labelIds;
    private int columns;
    private Context context;

    /**
     * Read only when a cell view is first inflated, so call this before the grid creates its
     * views; cells already built keep their layout.
     */
    public void setShowLabels(boolean z) {
        this.showLabels = z;
    }

    private boolean showLabels;

    public FunctionGridAdapter(Context context2) {
        this.iconIds = new int[]{R.drawable.invite_sina, R.drawable.invite_weixin, R.drawable.invite_friends, R.drawable.icon_share_message, R.drawable.invite_phone_contact, R.drawable.icon_share_tecentweibo, R.drawable.icon_share_qq, R.drawable.icon_share_space};
        this.labelIds = new int[]{R.string.common_share_title_sinaweibo, R.string.common_share_title_weixin, R.string.common_share_title_pengyouquan, R.string.common_share_title_message, R.string.common_share_title_email, R.string.common_share_title_tecentweibo, R.string.common_share_title_qq, R.string.common_share_title_qq_space};
        this.context = context2;
    }

    /**
     * columns stays 0 in the other constructor, which gives the full count of eight.
     */
    public FunctionGridAdapter(Context context2, int i) {
        this.iconIds = new int[]{R.drawable.invite_sina, R.drawable.invite_weixin, R.drawable.invite_friends, R.drawable.icon_share_message, R.drawable.invite_phone_contact, R.drawable.icon_share_tecentweibo, R.drawable.icon_share_qq, R.drawable.icon_share_space};
        this.labelIds = new int[]{R.string.common_share_title_sinaweibo, R.string.common_share_title_weixin, R.string.common_share_title_pengyouquan, R.string.common_share_title_message, R.string.common_share_title_email, R.string.common_share_title_tecentweibo, R.string.common_share_title_qq, R.string.common_share_title_qq_space};
        columns = i;
        this.context = context2;
    }

    @Override
    public int getCount() {
        // With columns equal to 1, only positions 0 to 4 appear; any other value shows all
        // iconIds.length entries.
        return this.columns == 1 ? 5 : this.iconIds.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridViewHolder gridViewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.reader_share_item, null);
            gridViewHolder = new GridViewHolder(this);
            gridViewHolder.iconView = (ImageView) view.findViewById(R.id.share_item_icon);
            if (this.showLabels) {
                // The icon gets a square size from share_top_icon_size and a top margin from
                // share_top_icon_size_top. These layout params replace the ones from the inflated
                // layout.
                int dimension = (int) this.context.getResources().getDimension(R.dimen.share_top_icon_size);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimension, dimension);
                layoutParams.addRule(14);
                layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.share_top_icon_size_top), 0, 0);
                gridViewHolder.iconView.setLayoutParams(layoutParams);
            }
            gridViewHolder.labelView = (TextView) view.findViewById(R.id.share_item_label);
            view.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) view.getTag();
        }
        gridViewHolder.iconView.setImageResource(this.iconIds[i]);
        gridViewHolder.labelView.setText(this.labelIds[i]);
        return view;
    }
}
