/*
 * Lists HomeTopBean posts as rows showing author avatar and name, time, text, floor number,
 * comment count and a grid of up to six thumbnails. getView builds a FeedViewHolder once per row,
 * and bindItem fills it and attaches listeners for the author, each image and the action bar. The
 * adapter registers with ObserverRegistry when it is built. onChanged then copies updated counts
 * from an incoming bean into the listed bean with the same id and refreshes the list.
 */
package com.brabedex.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.data.cache.EventObserver;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends DataListAdapter implements EventObserver {
	ArrayList itemList = new ArrayList();
	Activity activity;
	GroupInfoBean group;
	static int typeNormal = 0;
	static int typeHeader = 1;

	/**
	 * Shared by all instances and computed once, by the first adapter built while itemWidth is
	 * still 0.
	 */
	static int itemSpacing;
	static int itemWidth;

	public TopicAdapter(Activity activity, GroupInfoBean group) {
		this.activity = activity;
		this.group = group;
		if (itemWidth == 0) {
			itemSpacing = ScreenUtils.dpToPx(13.0F);
			// Four spacings are reserved per row of three; with itemSpacing at 39 pixels on a
			// 1080-pixel screen, each thumbnail is (1080 - 156) / 3 = 308 pixels square.
			itemWidth = (ScreenUtils.screenWidth - itemSpacing * 4) / 3;
		}

		// Registers this adapter so that onChanged receives updated beans.
		ObserverRegistry.getInstance().addListener(this);
	}

	private void bindItem(View view, int position) {
		try {
			FeedViewHolder holder = (FeedViewHolder) view.getTag();

			// A null item is skipped, leaving a reused row as it was.
			HomeTopBean dyBean = (HomeTopBean) getItems().get(position);
			if (dyBean != null) {
				holder.commentCountView.setText(dyBean.getFloor() + "楼");
				// Both dividers start hidden, and each is shown again below only when the image
				// count calls for it.
				holder.topDivider.setVisibility(View.GONE);
				holder.bottomDivider.setVisibility(View.GONE);

				// Resetting to the default portrait first means a reused row does not keep the
				// previous author's picture if the load does not replace it.
				holder.avatarView.setImageResource(R.drawable.portrait);
				ImageLoadHelper.displayImage(holder.avatarView, dyBean.getUser().getIcon());
				holder.nameView.setText(dyBean.getUser().getName());
				// This userId is the field set by setUserId, because the local of the same name is
				// declared only further down. setUserId must be called before rows are bound;
				// otherwise this call throws and the catch leaves the row half filled.
				if (userId.equalsIgnoreCase(dyBean.getUser().getUserId())) {
					holder.thumbView.setVisibility(View.VISIBLE);
				} else {
					holder.thumbView.setVisibility(View.GONE);
				}
				if (TextUtils.isEmpty(dyBean.getDes())) {
					holder.contentView.setVisibility(View.GONE);
				} else {
					holder.contentView.setVisibility(View.VISIBLE);
					holder.contentView.setText(dyBean.getDes());
				}
				// publish_time must be a numeric string; otherwise parseLong throws and the rest
				// of the row is not bound.
				holder.timeView.setText(AppUtils.formatTimeAgo(Long.parseLong(dyBean.getPublish_time())));

				// A count that parseIntSafe reads as 0 shows as an empty string rather than 0; for
				// example, "12" shows 12 and "0" shows nothing.
				String commentTimes = AppUtils.parseIntSafe(dyBean.getActionMsg().getComment_times()) == 0 ? ""
						: AppUtils.parseIntSafe(dyBean.getActionMsg().getComment_times()) + "";
				holder.likeCountView.setText(commentTimes);

				// The post author's id, given to both the avatar and the name listeners.
				String userId = dyBean.getUser().getUserId();

				holder.avatarView.setOnClickListener(new PersonalDynamicClickListener(this, userId, holder));
				holder.nameView.setOnClickListener(new PersonalDynamicTapListener(this, userId, holder));
				// The array length limits which thumbnails get a click listener, while the imgNum
				// field below decides which thumbnails are shown.
				int imgNum = dyBean.getImages().length;
				// All six slots are reset on every bind, to placeholder, hidden and itemWidth
				// square, because a reused row may still have the single-image layout.
				for (int i = 0; i < holder.thumbViews.length; i++) {

					holder.thumbViews[i].setImageResource(R.drawable.square_flash);
					holder.thumbViews[i].setVisibility(View.INVISIBLE);
					holder.thumbViews[i].getLayoutParams().width = itemWidth;
					holder.thumbViews[i].getLayoutParams().height = itemWidth;
					// left margin for every thumbnail except the first of each row
					if (i != 0 && i != 3) {
						((LinearLayout.LayoutParams) holder.thumbViews[i].getLayoutParams()).setMargins(itemSpacing,
								0, 0, 0);
					}
					if (i < imgNum) {
						if (null != dyBean.getImages()[i].getImgIdx()) {
							// imgIdx is 1-based, so imgIdx "3" gives index 2; a non-numeric value
							// throws and ends the bind.
							final int idx = Integer.valueOf(dyBean.getImages()[i].getImgIdx()) - 1;
							holder.thumbViews[i].setOnClickListener(new TopicPhotosClickListener(this, idx));
						}
					}
				}
				// Visibility follows imgNum, not the array length; a value above the array length
				// or above six throws in the loop below and ends the bind.
				int size = AppUtils.parseIntSafe(dyBean.getImgNum());
				if (size > 0) {
					holder.topDivider.setVisibility(View.VISIBLE);
				}
				// The bottom divider appears only when the second row of three is used.
				if (size > 3) {
					holder.bottomDivider.setVisibility(View.VISIBLE);
				}

				// A single image drops the fixed square size and weight so it shows at its own
				// size, and the rest of the first row is taken out of layout.
				if (size == 1) {
					holder.thumbViews[0].setVisibility(View.VISIBLE);
					holder.thumbViews[0].getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
					holder.thumbViews[0].getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
					((LinearLayout.LayoutParams) holder.thumbViews[0].getLayoutParams()).weight = 0;
					ImageLoadHelper.displayImage(holder.thumbViews[0], dyBean.getImages()[0].getImgUrl());
					holder.thumbViews[1].setVisibility(View.GONE);
					holder.thumbViews[2].setVisibility(View.GONE);

				} else {
					// For example, imgNum 4 shows slots 0 to 3; slots 4 and 5 stay INVISIBLE, so
					// they still take their space in the second row.
					for (int i = 0; i < size; i++) {
						holder.thumbViews[i].setVisibility(View.VISIBLE);
						ImageLoadHelper.displayImage(holder.thumbViews[i], dyBean.getImages()[i].getImgUrl());
					}
				}

				// The action bar gets a listener that carries the whole bean.
				holder.actionBar.setOnClickListener(new SingleTopicClickListener(this, dyBean));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private String userId;

	/**
	 * Sets the id that bindItem compares with each post author; it must be non-null before rows
	 * are bound.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setItems(ArrayList items) {
		this.itemList = items;

	}

	@Override
	public void onChanged(Object object) {
		try {
			// Only HomeTopBean events matter; a null or any other type is ignored.
			if (object == null || !(object instanceof HomeTopBean)) {
				return;
			}
			HomeTopBean topBean = (HomeTopBean) object;
			List<Object> items = getItems();
			// Looks for the first listed bean with the same id, skipping nulls and other types;
			// only that one bean is updated before returning.
			for (Object obj : items) {
				if (obj == null || !(obj instanceof HomeTopBean)) {
					continue;
				}
				HomeTopBean tb = (HomeTopBean) obj;
				if (!tb.getId().equals(topBean.getId())) {
					continue;
				}
				int obj_type = AppUtils.parseIntSafe(tb.getObject_type());
				int t_type = AppUtils.parseIntSafe(tb.getTopic_type());
				// Beans with object_type 5 and topic_type 16 or 17 take the article count from the
				// event, and any other match takes the comment count; object_type "5" with
				// topic_type "17", for example, copies article_num only.
				if (obj_type == 5 && (t_type == 16 || t_type == 17)) {
					tb.setArticle_num(topBean.getArticle_num());
					notifyDataSetChanged();
					return;
				}

				tb.getActionMsg().setComment_times(topBean.getActionMsg().getComment_times());
				notifyDataSetChanged();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		FeedViewHolder holder = null;
		if (null == view) {
			view = getInflater().inflate(R.layout.topic_item, null);
			view.setClickable(true);
			// Every view is looked up once here, including the six thumbnails in row order;
			// bindItem relies on slots 0 and 3 starting each row of three.
			holder = new FeedViewHolder(this);
			holder.avatarView = (RoundImageView) view.findViewById(R.id.dynamic_avatar);
			holder.nameView = (TextView) view.findViewById(R.id.dynamic_title);
			holder.timeView = (TextView) view.findViewById(R.id.dynamic_time);
			holder.contentView = (TextView) view.findViewById(R.id.dynamic_content);
			holder.likeCountView = (TextView) view.findViewById(R.id.like_count);
			holder.actionBar = view.findViewById(R.id.action_bar);
			holder.commentCountView = (TextView) view.findViewById(R.id.comment_count);
			holder.thumbView = (ImageView) view.findViewById(R.id.mv_Item);
			holder.topDivider = (View) view.findViewById(R.id.firstline_dy);
			holder.bottomDivider = (View) view.findViewById(R.id.divide_line_imgs);
			holder.thumbViews[0] = (ImageView) view.findViewById(R.id.firstline_pic1);
			holder.thumbViews[1] = (ImageView) view.findViewById(R.id.firstline_pic2);
			holder.thumbViews[2] = (ImageView) view.findViewById(R.id.firstline_pic3);
			holder.thumbViews[3] = (ImageView) view.findViewById(R.id.secondline_pic1);
			holder.thumbViews[4] = (ImageView) view.findViewById(R.id.secondline_pic2);
			holder.thumbViews[5] = (ImageView) view.findViewById(R.id.secondline_pic3);
			view.setTag(holder);
		}
		bindItem(view, position);
		return view;
	}

}
