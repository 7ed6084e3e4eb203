/*
 * Feeds a list of HomeTopBean topics, each row showing the title, the comment count, a chapter
 * count and the first image. Both constructors start with an empty list; the two-argument one also
 * sets showExtra, which shows a badge and blanks the chapter count. setData swaps the list and
 * invalidates the view, and appendData adds to it. hasHeader, inherited from RecyclableAdapter,
 * shifts positions only in getTopBean, while getView and getCount index items directly.
 */
package com.brabedex.adapter.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.ImageLoadHelper;

import com.brabedex.xingfan.star.R;
import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicAdapter extends RecyclableAdapter {
	private Context context;
    private LayoutInflater inflater;
    private HomeTopBean currentBean;
    protected ImageLoader imageLoader = null;
    private List items;
    private boolean showExtra;
    /**
     * showExtra is fixed here and is read whenever rows are inflated and bound.
     */
    public TopicAdapter(Context context, boolean b) {
        this.showExtra = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
        this.showExtra = b;
    }

    public TopicAdapter(Context context2) {
        this.showExtra = false;
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
        this.items = new ArrayList();
    }

    /**
     * Maps a list position to a bean. With a header shown, position 1 returns index 0, and
     * position 0 or any out-of-range index returns null.
     */
    public HomeTopBean getTopBean(int i) {
        if (this.hasHeader) {
            i--;
        }
        return (i < 0 || this.items == null || i >= this.items.size()) ? null : (HomeTopBean) this.items.get(i);
    }


    /**
     * The old list is cleared before it is replaced, so any caller still holding it sees it
     * emptied. The new list is kept by reference. This method shares the adapter's lock with
     * appendData.
     */
    public synchronized void setData(List items) {
        if (this.items != null) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetInvalidated();
    }

    /**
     * Only changes the offset that getTopBean uses; no redraw is requested.
     */
    public void setHeaderShown(boolean z) {
        this.hasHeader = z;
    }


    /**
     * The argument must be a non-null list, and items must support addAll.
     */
    public synchronized void appendData(List list) {
        this.items.addAll(list);
        notifyDataSetChanged();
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
     * Returns the boxed value 0 for every position; beans are read through getTopBean.
     */
    @Override
    public Object getItem(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TopicViewHolder topicViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.home_novel_item, null);
            topicViewHolder = new TopicViewHolder(this);
            topicViewHolder.titleView = (TextView) view.findViewById(R.id.novel_item_title);
            topicViewHolder.dayView = (TextView) view.findViewById(R.id.novel_item_day);
            topicViewHolder.countView = (TextView) view.findViewById(R.id.novel_item_count);
            topicViewHolder.imageView = (ImageView) view.findViewById(R.id.novel_item_image);
            topicViewHolder.badgeView = (ImageView) view.findViewById(R.id.novel_item_badge);
            // The badge is made visible only here, at inflation, so a view keeps whatever badge
            // state it had when it was inflated.
            if (this.showExtra) {
                topicViewHolder.badgeView.setVisibility(View.VISIBLE);
            }
            view.setTag(topicViewHolder);
        } else {
            topicViewHolder = (TopicViewHolder) view.getTag();
        }
        // The default background is reset on every bind, before the image request for the current
        // topic.
        topicViewHolder.imageView.setBackgroundResource(R.drawable.bg_home_photo_default);
        this.currentBean = (HomeTopBean) this.items.get(i);
        topicViewHolder.bean = this.currentBean;
        topicViewHolder.titleView.setText(this.currentBean.getTitle());
        if (this.currentBean.getActionMsg() != null) {
            topicViewHolder.countView.setText(this.currentBean.getActionMsg().getComment_times());
        } else {
            topicViewHolder.countView.setText("0");
        }
        // The chapter count shows only when the topic has a user and showExtra is off. For
        // example, 12 articles show as 12 followed by a fixed suffix.
        if (this.currentBean.getUser() != null && !this.showExtra) {
            topicViewHolder.dayView.setText(this.currentBean.getArticle_num() + "节");
        } else {
            topicViewHolder.dayView.setText("");
        }
        // A topic without images passes an empty URL to the helper.
        String imgUrl = (this.currentBean.getImages() == null || this.currentBean.getImages().length <= 0) ? "" : this.currentBean.getImages()[0].getImgUrl();
        ImageLoadHelper.displayImage(topicViewHolder.imageView, imgUrl);
        return view;
    }

}
