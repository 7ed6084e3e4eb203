/*
 * Caches the title, day, count, image and badge views of one topic row, keeping its adapter both
 * here and in BaseViewHolder.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.TextView;

public class TopicViewHolder extends BaseViewHolder {
	final TopicAdapter adapter2;
	TextView countView;
	ImageView badgeView;
    ImageView imageView;
    TextView titleView;
    TextView dayView;

    public TopicViewHolder(TopicAdapter topicAdapter) {
        super(topicAdapter);
        adapter2 = topicAdapter;
    }
}
