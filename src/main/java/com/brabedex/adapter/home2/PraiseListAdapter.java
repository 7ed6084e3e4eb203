/*
 * Feeds a list of cards where an optional first row is built from the first route entry and the
 * following rows each show one topic, so topic positions are offset by the route count. getCount,
 * getItemViewType and getView all derive row kind and index from routeCount(), which treats a null
 * route list as empty. The route card's icon reflects the praisedIds map loaded at construction,
 * and PraiseToggleListener changes that map and the saved favorites when the icon is tapped. The
 * setters keep the caller's lists by reference and clear them in place rather than copying.
 */
package com.brabedex.adapter.home2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.deskclock.FavoriteManager;
import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.DateUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.HashMap;
import java.util.List;

public class PraiseListAdapter extends RecyclableAdapter {
	Context context;
	private HomeTopBean currentTopic;
	/**
	 * Read directly by PraiseToggleListener; only element 0 is ever displayed or toggled.
	 */
	List routes;
	private List topics;
	/**
	 * Used as a set of praised route ids (each id mapped to itself), loaded once from
	 * FavoriteManager and kept in step with it by PraiseToggleListener.
	 */
	HashMap praisedIds;
	

	public PraiseListAdapter(Context con) {
		context = con;
		praisedIds = FavoriteManager.loadFavorites(context);
	}

	/**
	 * A null route list counts as zero, so position arithmetic works before setRoutes is called.
	 */
	private int routeCount() {
		return routes != null ? routes.size() : 0;
	}

	/**
	 * Maps a list position to a topic. With a header and one route, position 1 becomes 0 and
	 * yields a new topic built from the route's article id and icon, while position 3 becomes 2
	 * and returns topics[2 - 1] = topics[1]. Positions outside the topic list return null.
	 */
	public HomeTopBean getTopic(int position) {

		HomeTopBean topic = null;
		if (hasHeader) {
			position--;
		}
		if (routeCount() != 0 && position == 0) {
			topic = new HomeTopBean();
			ImageBean[] ibs = new ImageBean[1];
			ImageBean ib = new ImageBean();
			ib.setImgUrl(((RoutesBean) routes.get(0)).getIcon_url());
			ibs[0] = ib;
			topic.setId(((RoutesBean) routes.get(0)).getArticle_id());
			topic.setImages(ibs);
		} else {
			int realPosition = position - routeCount();
			if (realPosition >= 0 && topics != null
					&& realPosition < topics.size()) {
				topic = (HomeTopBean) topics.get(realPosition);
			}
		}
		return topic;
	}

	/**
	 * Empties the stored lists in place, which also empties the caller's lists since they are held
	 * by reference.
	 */
	public void clearAll() {
		if (topics != null) {
			topics.clear();
		}
		if (routes != null) {
			routes.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * The previous list is cleared before being replaced, so passing the same instance again
	 * leaves the adapter with an empty list.
	 */
	public void setTopics(List topics) {
		if (this.topics != null) {
			this.topics.clear();
		}
		this.topics = topics;
		notifyDataSetChanged();
	}

	public void setShowHeader(boolean isShow) {
		hasHeader = isShow;
	}

	/**
	 * Appends into the list given to setTopics, so setTopics must have run first; a null or empty
	 * batch causes no refresh.
	 */
	public void appendTopics(List topics) {
		System.out.println("notifyDataSetChanged=============");
		if (topics != null && topics.size() > 0) {
			this.topics.addAll(topics);
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not refresh the list; the route row appears on the next notifyDataSetChanged, for
	 * example from setTopics.
	 */
	public void setRoutes(List routes) {
		this.routes = routes;
	}

	@Override
	public int getCount() {
		// One row per route plus one per topic: one route and five topics give six rows.
		int count = routeCount();
		if (topics != null) {
			count = count + topics.size();
		} else {
			count = count + 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Two types, the route card and the topic card, so the list only hands a recycled view back to
	 * a row of the same type and the getTag casts below match the holder stored there.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {

		// Only position 0 is the route card, and only when a route exists.
		return routeCount() != 0 && position == 0 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		AppLog.print(type + "===type====position======" + position);
		// Views are inflated and their children looked up once; later binds of a recycled view
		// reuse the holder stored in its tag.
		if (convertView == null) {
			switch (type) {
			case 1:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.card_item1, null);
				ViewHolderBig holder = new ViewHolderBig();
				holder.imageView3 = (ImageView) convertView
						.findViewById(R.id.imageView3);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.titleView);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.nameView);
				holder.countView = (TextView) convertView
						.findViewById(R.id.countView);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.dateView);
				holder.imageView2 = (ImageView) convertView
						.findViewById(R.id.imageView2);
				holder.imageView1 = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.divider1 = convertView.findViewById(R.id.divider1);
				holder.divider2 = convertView.findViewById(R.id.divider2);
				convertView.setTag(holder);
				break;
			case 0:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.card_item2, null);
				ViewHolderSmall holder2 = new ViewHolderSmall();
				holder2.titleView = (TextView) convertView
						.findViewById(R.id.titleView);
				holder2.nameView = (TextView) convertView
						.findViewById(R.id.nameView);
				holder2.dateView = (TextView) convertView
						.findViewById(R.id.dateView);
				holder2.countView = (TextView) convertView
						.findViewById(R.id.countView);
				holder2.badgeView = (TextView) convertView
						.findViewById(R.id.badgeView);
				holder2.imageView = (ImageView) convertView
						.findViewById(R.id.imageView);
				convertView.setTag(holder2);

				break;

			}
		}
		switch (type) {
		case 1:
			// The route card shows the place and the formatted moment; getMoment is also parsed as
			// a long for the countdown text, so it must be numeric.
			RoutesBean lastExhibition = (RoutesBean) routes.get(0);
			ViewHolderBig holder = (ViewHolderBig) convertView.getTag();
			holder.titleView.setText(lastExhibition.getEvent());
			holder.dateView.setText(lastExhibition.getPlace());
			holder.countView.setText(DateUtils.formatTimestamp(
					lastExhibition.getMoment(), 0));
			holder.nameView.setText(AppUtils.formatTimeUntil(Long
					.parseLong(lastExhibition.getMoment())));
			// The name text and both dividers take the theme's line color, which Color.parseColor
			// must be able to parse or it throws.
			holder.nameView.setTextColor(Color.parseColor(ThemeManager
					.getInstance().getSkinColors().getTraveLineColor()));
			holder.divider1.setBackgroundColor(Color.parseColor(ThemeManager
					.getInstance().getSkinColors().getTraveLineColor()));
			holder.divider2.setBackgroundColor(Color.parseColor(ThemeManager
					.getInstance().getSkinColors().getTraveLineColor()));
			// Resets the avatar so a recycled card does not show the previous image while the new
			// one loads.
			holder.imageView1.setImageResource(R.drawable.head_default);
			holder.imageView3.setImageDrawable(ThemeManager.getInstance()
					.getHomeAlarm());
			String imageUrl = lastExhibition.getIcon_url();
			ImageLoadHelper.displayImage(holder.imageView1, imageUrl);
			// 赞
			if (!DateUtils.isNotExpired(lastExhibition.getMoment())) { // 过期
				holder.imageView2.setImageDrawable(ThemeManager.getInstance()
						.getAlarmExpire());
			} else {
				if (praisedIds.containsKey(lastExhibition.getId())) {

					holder.imageView2.setImageDrawable(ThemeManager
							.getInstance().getAlarmAlready());

				} else {
					holder.imageView2.setImageDrawable(ThemeManager
							.getInstance().getAlarmNoAlready());
				}
			}

			// A new listener on every bind; it reads routes[0] at click time rather than the route
			// bound here.
			holder.imageView2.setOnClickListener(new PraiseToggleListener(this));

			break;
		case 0:
			ViewHolderSmall holder2 = (ViewHolderSmall) convertView.getTag();
			// Topic rows come after the route row, so the route count is subtracted to index
			// topics.
			int currentPosition = position - routeCount();
			currentTopic = (HomeTopBean) topics.get(currentPosition);
			ImageBean[] img = currentTopic.getImages();
			currentTopic.getComuBrief();
			ActionMsgBean msgBean = currentTopic.getActionMsg();
			// A blank title hides the title line; in this layout dateView is the view that holds
			// the title.
			if (currentTopic.getTitle().trim().equals("")) {
				holder2.dateView.setVisibility(View.GONE);
			} else {
				holder2.dateView.setVisibility(View.VISIBLE);
				holder2.dateView.setText(currentTopic.getTitle());
			}
			holder2.countView.setText(msgBean.getRead_times());
			holder2.badgeView.setText(msgBean.getComment_times());
			// Placeholder first, for the same recycling reason as on the route card.
			holder2.imageView.setImageResource(R.drawable.head_default);
			// An image count of "0" hides the image; otherwise the first image is shown, and a
			// null or empty image array also hides it.
			if ("0".equals(currentTopic.getImgNum())) {
				holder2.imageView.setVisibility(View.GONE);
			} else {
				if (img != null && img.length > 0) {
					String imgUrl = img[0].getImgUrl();
					holder2.imageView.setVisibility(View.VISIBLE);
					ImageLoadHelper.displayImage(holder2.imageView, imgUrl);
				} else {
					holder2.imageView.setVisibility(View.GONE);
				}
			}

			break;
		}
		return convertView;
	}
}
