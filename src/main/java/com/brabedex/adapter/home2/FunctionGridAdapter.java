package com.brabedex.adapter.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Grid of fixed icon and label pairs; both arrays must keep the same length and order.
 */
public class FunctionGridAdapter extends BaseAdapter {
	private int[] iconIds;
    private int[] labelIds;
    private int columns;
    private Context context;

    /**
     * Takes effect only for rows inflated after the call, because layout params are set at
     * inflation.
     */
    public void setShowLabels(boolean z) {
        this.showLabels = z;
    }

    private boolean showLabels;

    public FunctionGridAdapter(Context context2) {
        this.iconIds = new int[]{2130837811, 2130837812, 2130837807, 2130837746, 2130837808, 2130837751, 2130837748, 2130837750};
        this.labelIds = new int[]{2131427391, 2131427392, 2131427393, 2131427395, 2131427396, 2131427397, 2131427398, 2131427399};
        this.context = context2;
    }

    public FunctionGridAdapter(Context context2, int i) {
        this.iconIds = new int[]{2130837811, 2130837812, 2130837807, 2130837746, 2130837808, 2130837751, 2130837748, 2130837750};
        this.labelIds = new int[]{2131427391, 2131427392, 2131427393, 2131427395, 2131427396, 2131427397, 2131427398, 2131427399};
        columns = i;
        this.context = context2;
    }

    @Override
    public int getCount() {
        // In one-column mode only the first 5 entries are shown; otherwise all 8.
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
            view = LayoutInflater.from(this.context).inflate(2130903207, null);
            gridViewHolder = new GridViewHolder(this);
            gridViewHolder.iconView = (ImageView) view.findViewById(2131166078);
            if (this.showLabels) {
                // With labels, the icon gets a fixed square size, horizontal centring (rule 14)
                // and a top margin.
                int dimension = (int) this.context.getResources().getDimension(2131296319);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimension, dimension);
                layoutParams.addRule(14);
                layoutParams.setMargins(0, (int) context.getResources().getDimension(2131296320), 0, 0);
                gridViewHolder.iconView.setLayoutParams(layoutParams);
            }
            gridViewHolder.labelView = (TextView) view.findViewById(2131166079);
            view.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) view.getTag();
        }
        gridViewHolder.iconView.setImageResource(this.iconIds[i]);
        gridViewHolder.labelView.setText(this.labelIds[i]);
        return view;
    }
}
