/*
 * Toggles the saved favorite state of the first route when its card icon is tapped. It keeps
 * FavoriteManager's storage, the adapter's praisedIds map and the icon in step without refreshing
 * the list.
 */
package com.brabedex.adapter.home2;

import android.view.View;
import android.widget.ImageView;

import com.deskclock.FavoriteManager;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.DateUtils;
import com.brabedex.xingfan.star.resource.ThemeManager;

class PraiseToggleListener implements View.OnClickListener {
	final PraiseListAdapter adapter;

	PraiseToggleListener(PraiseListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		RoutesBean lastExhibition = (RoutesBean) adapter.routes.get(0);

		// Expired routes ignore taps, which matches the expired icon the adapter shows for them.
		if (!DateUtils.isNotExpired(lastExhibition.getMoment())) { // 过期
			return;
		} else {
			ImageView icon = (ImageView) v;
			// Both branches update storage first, then the map, then the icon, so the next bind
			// sees the same state.
			if (adapter.praisedIds.containsKey(lastExhibition.getId())) {
				FavoriteManager.removeFavorite(adapter.context,
						lastExhibition.getId());
				adapter.praisedIds.remove(lastExhibition.getId());
				icon.setImageDrawable(ThemeManager
						.getInstance().getAlarmNoAlready());
			} else {
				FavoriteManager.addFavorite(adapter.context,
						lastExhibition);
				adapter.praisedIds.put(lastExhibition.getId(),
						lastExhibition.getId());
				icon.setImageDrawable(ThemeManager
						.getInstance().getAlarmAlready());
			}
		}
	}
}
