/*
 * Shows a numbered list of HomeTopBean chapters and highlights one selected row. setItems replaces
 * the list and appendItems adds to it. selectItem moves the highlight and returns the chosen bean.
 * getView paints each row's title, one-based index and formatted length, and colors the title by
 * whether its position equals selectedPosition.
 */
package com.brabedex.adapter.home2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppUtils;
import com.brabedex.util.TimeFormatUtils;

import com.brabedex.xingfan.star.R;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {
    private Context context;
    private HomeTopBean selectedBean;
    private List items;
    /**
     * Starts at 0, so the first row is highlighted until selectItem picks another.
     */
    private int selectedPosition = 0;

    public ChapterListAdapter(Context context2) {
        this.context = context2;
    }

    /**
     * Returns null and leaves the highlight unchanged when the index is out of range or no list is
     * set. For example, with three items selectItem(3) returns null, while selectItem(2)
     * highlights the third row and redraws.
     */
    public HomeTopBean selectItem(int i) {
        HomeTopBean homeTopBean = (i < 0 || this.items == null || i >= this.items.size()) ? null : (HomeTopBean) this.items.get(i);
        if (homeTopBean != null) {
            this.selectedPosition = i;
            notifyDataSetChanged();
        }
        return homeTopBean;
    }

    public void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored. Otherwise setItems must already have been called with a list
     * that supports addAll, since items is used directly.
     */
    public void appendItems(List list) {
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Always returns null, so bean lookups go through selectItem.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChapterViewHolder chapterViewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.video_list_item, null);
            chapterViewHolder = new ChapterViewHolder();
            chapterViewHolder.titleView = (TextView) view.findViewById(R.id.video_item_title);
            chapterViewHolder.lengthView = (TextView) view.findViewById(R.id.video_item_length);
            chapterViewHolder.indexView = (TextView) view.findViewById(R.id.video_item_index);
            chapterViewHolder.iconView = (ImageView) view.findViewById(R.id.video_item_icon);
            view.setTag(chapterViewHolder);
        } else {
            chapterViewHolder = (ChapterViewHolder) view.getTag();
        }
        // selectedBean is overwritten with each row's bean as it is drawn, so after a layout pass
        // it holds the last row rendered, not the selected one.
        this.selectedBean = (HomeTopBean) this.items.get(i);
        chapterViewHolder.titleView.setText(this.selectedBean.getTitle());
        chapterViewHolder.indexView.setText(new StringBuilder(String.valueOf(i + 1)).toString());
        // The length is stored as a string, and parseIntSafe turns it into the integer that
        // formatSeconds takes.
        chapterViewHolder.lengthView.setText(TimeFormatUtils.formatSeconds(AppUtils.parseIntSafe(((HomeTopBean) this.items.get(i)).getLength())));
        // Both branches set a color, so a recycled row never keeps the highlight from its previous
        // position.
        if (this.selectedPosition == i) {
            chapterViewHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.top_title_red_color));
        } else {
            chapterViewHolder.titleView.setTextColor(Color.parseColor("#000000"));
        }
        return view;
    }
}
