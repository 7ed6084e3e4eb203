/*
 * Routes a tap on a HomeListView row to a detail screen, chosen by the bean's numeric object type
 * and, for type 5, by its topic type. The bean comes from the list's adapter at position minus
 * one. The listener writes the position to the list's index field before choosing a screen and to
 * indexs after. The next tap reads indexs to skip reopening the same video. Types 2 and 9 split on
 * the image count, type 3 opens a video, type 1 an article, type 6 segments and type 7 a group
 * built from the bean's fields. Any other type launches nothing.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;
import com.brabedex.xingfan.star.activity.ImagePagerActivity;
import com.brabedex.xingfan.star.activity.ReaderActivity;
import com.brabedex.xingfan.star.activity.SegmentsActivity;
import com.brabedex.xingfan.star.activity.SingleImageActivity;
import com.brabedex.xingfan.star.activity.SingleVideoActivity;
import com.brabedex.xingfan.star.activity.TopicActivity;
import com.brabedex.xingfan.star.activity.VideoViewObjectActivity;
import com.brabedex.xingfan.star.activity.ugc.UGCTopicActivity;

class HomeListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HomeListView listView;

    HomeListItemClickListener(HomeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 1 maps to bean 0. A null bean skips everything below, including both index
        // updates.
        HomeTopBean topBean = this.listView.adapter.getBean(position - 1);
        if (topBean != null) {
            // The type string is parsed once and compared with fixed codes below. A value that
            // matches none of them falls through every branch and only updates the index fields.
            int object_type = AppUtils.parseIntSafe(topBean.getObject_type());
            // Set for every non-null bean, whatever its type, before the branch that picks the
            // screen runs.
            this.listView.index = position;
            Intent intent;
            if (object_type == 2 || object_type == 9) {
                // Only an image count of exactly "1" takes the single-image screen. A null count
                // or any other value, such as "3", goes to the reader or pager branch instead.
                if (topBean.getImgNum() == null || !topBean.getImgNum().equals("1")) {
                    // With several images, type 9 opens the reader and type 2 opens the pager.
                    if (object_type == 9) {
                        intent = new Intent(this.listView.getContext(), ReaderActivity.class);
                        intent.putExtra("article_id", topBean.getId());
                        intent.putExtra("thumb_image", topBean.getImages()[0].getImgUrl());
                        listView.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(listView.getContext(), ImagePagerActivity.class);
                        // The pager receives the whole bean under "data", the value 1 under
                        // "falg", and the id under "article_id".
                        intent.putExtra("data", topBean);
                        intent.putExtra("falg", 1);
                        intent.putExtra("article_id", topBean.getId());
                        listView.getContext().startActivity(intent);
                    }
                } else {
                    intent = new Intent(listView.getContext(), SingleImageActivity.class);
                    intent.putExtra("data", topBean);
                    listView.getContext().startActivity(intent);
                }
            } else if (object_type == 3) {
                // Do not reopen the video when it was the last item clicked
                if (this.listView.indexs != position) {
                    // For example, tapping position 4 twice in a row opens the video once. Tapping
                    // 4, then 5, then 4 opens it each time, because indexs holds only the last
                    // position.
                    intent = new Intent(this.listView.getContext(), SingleVideoActivity.class);
                    intent.putExtra("videoId", topBean.getId());
                    intent.putExtra("des", topBean.getDes());
                    intent.putExtra("bean", topBean);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity. The type-1 branch sets it too.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    listView.getContext().startActivity(intent);
                }
            } else if (object_type == 5) {
                // Topic types other than 1, 3, 16 and 17 launch nothing but still update indexs.
                int topic_type = AppUtils.parseIntSafe(topBean.getTopic_type());
                if (topic_type == 1) {
                    intent = new Intent(listView.getContext(), TopicActivity.class);
                    // Needs a non-null community brief, or this throws; a topic without images
                    // sends no image URL.
                    if (topBean.getImages() != null && topBean.getImages().length > 0) {
                        intent.putExtra("imageUrl", topBean.getImages()[0].getImgUrl());
                    }
                    intent.putExtra("circletype", topBean.getComuBrief().getType());
                    intent.putExtra("title", topBean.getTitle());
                    intent.putExtra("des", topBean.getDes());
                    intent.putExtra("articleId", topBean.getId());
                    listView.getContext().startActivity(intent);
                } else if (topic_type == 3) {
                    intent = new Intent(listView.getContext(), VideoViewObjectActivity.class);
                    intent.putExtra("videoId", topBean.getId());
                    intent.putExtra("des", topBean.getDes());
                    listView.getContext().startActivity(intent);
                } else if (topic_type == 16 || topic_type == 17) {
                    intent = new Intent(listView.getContext(), UGCTopicActivity.class);
                    intent.putExtra("topic_id",topBean.getId());
                    listView.getContext().startActivity(intent);
                }
            } else if (object_type == 1) {
                intent = new Intent(listView.getContext(), ReaderActivity.class);
                AppLog.print("topBean.getId()===" + topBean.getId());
                intent.putExtra("article_id", topBean.getId());
                intent.putExtra("data", topBean);
                // An article without images sends no thumbnail.
                if (topBean.getImages() != null && topBean.getImages().length > 0) {
                    intent.putExtra("thumb_image", topBean.getImages()[0].getImgUrl());
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listView.getContext().startActivity(intent);
            } else if (object_type == 6) {
                intent = new Intent(listView.getContext(), SegmentsActivity.class);
                intent.putExtra("data", topBean);
                listView.getContext().startActivity(intent);
            } else if (object_type == 7) {
                AppLog.print("topBean.getMaster_name()======" + topBean.getMaster_name());
                // Type-7 rows are groups. A GroupInfoBean is filled by copying six fields from the
                // row bean, with the bean's id used as the community id, and is passed under
                // "group".
                GroupInfoBean GroupBean = new GroupInfoBean();
                GroupBean.setCommunity_id(topBean.getId());
                GroupBean.setName(topBean.getName());
                GroupBean.setMaster_name(topBean.getMaster_name());
                GroupBean.setIntroduce(topBean.getIntroduce());
                GroupBean.setMember_counts(topBean.getMember_counts());
                GroupBean.setIcon_url(topBean.getIcon_url());
                intent = new Intent(listView.getContext(), GroupSingleActivity.class);
                intent.putExtra("group", GroupBean);
                listView.getContext().startActivity(intent);
            }
            // Recorded for every non-null bean. A non-video tap between two taps on the same video
            // row therefore lets that video open again.
            this.listView.indexs = position;
        }
    }
}
