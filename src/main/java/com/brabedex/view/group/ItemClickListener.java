/*
 * Opens an activity chosen by the tapped row's object_type, passing fields of its HomeTopBean as
 * extras. It turns the row position into an item index by subtracting the list's header count,
 * reads the bean from the list's HomeTopAdapter, and stores the position in lastClickPosition so
 * the same video isn't opened twice in a row.
 */
package com.brabedex.view.group;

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

/*package*/class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final GroupContentsListView listView;
	
	ItemClickListener(GroupContentsListView lv) {
		this.listView = lv;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header rows (pull, space, and the pinned posts when there are some) come before item 0.
		if (listView.articleAdapter.getItems() != null && position >= listView.getHeaderViewsCount()) {
			HomeTopBean topBean = (HomeTopBean) listView.articleAdapter.getItems().get(position - listView.getHeaderViewsCount());
			if (topBean != null) {
				int key = AppUtils.parseIntSafe(topBean.getObject_type());
				// Types 2 and 9 with imgNum exactly "1" open SingleImageActivity; otherwise type 9
				// opens ReaderActivity with the first image's URL, and type 2 opens
				// ImagePagerActivity.
				if (key == 2 || key == 9) {
					if (topBean.getImgNum() != null && topBean.getImgNum().equals(
						"1")) {
						Intent intent = new Intent(listView.getContext(), SingleImageActivity.class);
						// The bean is sent whole as an extra, so HomeTopBean has to be
						// Serializable or Parcelable.
						intent.putExtra("data", topBean);
						listView.getContext().startActivity(intent);
					} else if (key == 9) {
						Intent intent = new Intent(listView.getContext(), ReaderActivity.class);
						intent.putExtra("article_id", topBean.getId());
						intent.putExtra("thumb_image", topBean.getImages()[0].getImgUrl());
						listView.getContext().startActivity(intent);
					} else {
						Intent intent = new Intent(listView.getContext(), ImagePagerActivity.class);
						intent.putExtra("data", topBean);
						intent.putExtra("falg", 1);
						intent.putExtra("article_id", topBean.getId());
						listView.getContext().startActivity(intent);
					}
		
				} else if (key == 3) {
					// 重复点击同一项时不再打开
					 if(listView.lastClickPosition != position)
					 {
						 Intent intent = new Intent(listView.getContext(), SingleVideoActivity.class);
						 intent.putExtra("videoId", topBean.getId());
						 intent.putExtra("des", topBean.getDes());
						 intent.putExtra("bean", topBean);
						 // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the list's context
						 // is not an Activity.
						 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						 listView.getContext().startActivity(intent);
					 }
				} else if (key == 5) {
					// Topic types other than 1, 3, 16 and 17 open nothing.
					int typef = AppUtils.parseIntSafe(topBean.getTopic_type());
					if (typef == 1) { // 图文专题
						Intent intent = new Intent(listView.getContext(), TopicActivity.class);
						if (topBean.getImages() != null && topBean.getImages().length > 0) {
							intent.putExtra("imageUrl", topBean.getImages()[0].getImgUrl());
						}
						intent.putExtra("circletype", topBean.getComuBrief().getType());
						intent.putExtra("title", topBean.getTitle());
						intent.putExtra("des", topBean.getDes());
						intent.putExtra("articleId", topBean.getId());
						listView.getContext().startActivity(intent);
					} else if (typef == 3) { // 视频专题
						Intent intent = new Intent(listView.getContext(), VideoViewObjectActivity.class);
						intent.putExtra("videoId", topBean.getId());
						intent.putExtra("des", topBean.getDes());
						listView.getContext().startActivity(intent);
					}else if( typef == 16 || typef == 17){ //UGC 专题
						Intent intent = new Intent(listView.getContext(), UGCTopicActivity.class);
						intent.putExtra("topic_id", topBean.getId());
						listView.getContext().startActivity(intent);
					}
				} else if (key == 1) {
					Intent intent = new Intent(listView.getContext(), ReaderActivity.class);
					AppLog.print("topBean.getId()===" + topBean.getId());
					intent.putExtra("article_id", topBean.getId());
					intent.putExtra("data", topBean);
					// The thumbnail extra is added only when the bean has at least one image.
					if (topBean.getImages() != null && topBean.getImages().length > 0) {
						intent.putExtra("thumb_image", topBean.getImages()[0].getImgUrl());
					}
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					listView.getContext().startActivity(intent);
				}else if (key == 6) {
					Intent intent = new Intent(listView.getContext(), SegmentsActivity.class);
					intent.putExtra("data", topBean);
					listView.getContext().startActivity(intent);
				}else if (key == 7) {
					AppLog.print("topBean.getMaster_name()======" + topBean.getMaster_name());
					// The group fields are copied into a new GroupInfoBean, which is what
					// GroupSingleActivity receives.
					GroupInfoBean bean = new GroupInfoBean();
					bean.setCommunity_id(topBean.getId());
					bean.setName(topBean.getName());
					bean.setMaster_name(topBean.getMaster_name());
					bean.setIntroduce(topBean.getIntroduce());
					bean.setMember_counts(topBean.getMember_counts());
					bean.setIcon_url(topBean.getIcon_url());
					Intent intent = new Intent(listView.getContext(), GroupSingleActivity.class);
					intent.putExtra("group", bean);
					listView.getContext().startActivity(intent);
				}

				// Runs for every non-null bean whatever its type, so any item tap, even one that
				// opens nothing, resets the duplicate check; header taps and null beans leave it
				// unchanged.
				listView.lastClickPosition = position;
			}
		}
	}

}
