/*
 * Fills a list of RoutesBean items with two layouts: even positions use the left-hand one and odd
 * positions the right-hand one. Each row has a thumbnail, the event title, a time-and-place
 * subtitle and an alarm badge. getItemViewType and getViewTypeCount keep the layouts apart, so a
 * recycled view holds the holder type its position expects. bindRoute gives both holder types one
 * binding path, and getView attaches the listener that opens a route.
 */
package com.brabedex.adapter.square;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.DateUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;
import com.deskclock.FavoriteManager;

import java.util.HashMap;

public class RoutesAdapter extends DataListAdapter {

	/**
	 * Sizes are read from ScreenUtils.screenWidth when the adapter is constructed, so that value
	 * must be set first; a 1080-pixel width gives 540 by 360 thumbnails.
	 */
	private int itemWidth = ScreenUtils.screenWidth / 2;
	private int itemHeight = itemWidth * 2 / 3;

	/**
	 * One LayoutParams object is shared by every thumbnail this adapter inflates.
	 */
	private LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
			itemWidth, itemHeight);

	/**
	 * Loaded once in the constructor and looked up by route id in bindRoute.
	 */
	HashMap favorites;

	public RoutesAdapter(Context context) {

		this.favorites = FavoriteManager.loadFavorites(context);

	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Position parity picks the layout: 0 for even rows and 1 for odd, so position 5 is type
		// 1.
		return position % 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				ArticleViewHolder articleHolder = new ArticleViewHolder(this);
				convertView = getInflater().inflate(R.layout.star_route_item,
						null);
				articleHolder.thumbnail = (ImageView) convertView
						.findViewById(R.id.image);
				articleHolder.thumbnail.setLayoutParams(imageParams);
				articleHolder.subtitle = (TextView) convertView
						.findViewById(R.id.subtitle);
				articleHolder.title = (TextView) convertView
						.findViewById(R.id.route_title);
				articleHolder.badge = (ImageView) convertView
						.findViewById(R.id.badge);
				convertView.setTag(articleHolder);

				break;

			case 1:
				TopicViewHolder topicHolder = new TopicViewHolder(this);
				convertView = getInflater().inflate(R.layout.star_route_item_right,
						null);
				topicHolder.thumbnail = (ImageView) convertView
						.findViewById(R.id.image_right);
				topicHolder.thumbnail.setLayoutParams(imageParams);
				topicHolder.subtitle = (TextView) convertView
						.findViewById(R.id.subtitle_right);
				topicHolder.title = (TextView) convertView
						.findViewById(R.id.title_right);
				topicHolder.badge = (ImageView) convertView
						.findViewById(R.id.badge_right);
				convertView.setTag(topicHolder);
				break;

			}
		}
		// Binding runs for both new and recycled views; the tag cast holds because a recycled view
		// always has the same type as the position.
		RoutesBean route = (RoutesBean) getItems().get(position);
		switch (type) {

		case 0:
			ArticleViewHolder topicHolder = (ArticleViewHolder) convertView
					.getTag();
			bindRoute(topicHolder.thumbnail, topicHolder.title,
					topicHolder.subtitle, topicHolder.badge, route, position);
			break;
		case 1:
			TopicViewHolder articleHolder = (TopicViewHolder) convertView
					.getTag();
			bindRoute(articleHolder.thumbnail, articleHolder.title,
					articleHolder.subtitle, articleHolder.badge, route,
					position);
			break;

		}
		// The listener is recreated on every bind so it carries the current position.
		convertView.setOnClickListener(new ArticleOpenListener(this, position));
		return convertView;
	}

	private void bindRoute(ImageView thumbnail, TextView title,
			TextView subtitle, ImageView badge, RoutesBean route, int position) {
		// The thumbnail is reset to the default picture before the new image is requested, so a
		// recycled view does not keep the previous route's image.
		thumbnail.setImageResource(R.drawable.items_default);
		title.setText(route.getEvent());

		String place = route.getPlace();
		String subtitileText = DateUtils.formatTimestamp(route.getMoment(), 1)
				+ place;
		// The span covers only the last place.length() characters, the place after the formatted
		// time. With a 10-character time and a 4-character place it runs from 10 to 14.
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
				subtitileText);
		// 设置地址为蓝色
		stringBuilder.setSpan(new ForegroundColorSpan(Color
				.parseColor("#6bced4")), subtitileText.length()
				- place.length(), subtitileText.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		subtitle.setText(stringBuilder);
		// Unexpired routes show the set or unset alarm badge by favorites membership, and expired
		// routes always show the expired badge.
		if (DateUtils.isNotExpired(route.getMoment())) {
			if (favorites.containsKey(route.getId())) {
				badge.setImageDrawable(ThemeManager.getInstance()
						.getAlarmAlready());

			} else {
				badge.setImageDrawable(ThemeManager.getInstance()
						.getAlarmNoAlready());
			}

		} else {
			badge.setImageDrawable(ThemeManager.getInstance().getAlarmExpire());

		}
		badge.setOnClickListener(new FavoriteToggleListener(this, position));
		ImageLoadHelper.displayImage(thumbnail, route.getIcon_url());
	}
}
