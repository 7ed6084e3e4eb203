/*
 * Toggles the favorite state of one RoutesAdapter row on click. It adds or removes the RoutesBean
 * through FavoriteManager, mirrors the change in the adapter's favorites map keyed by id, and
 * swaps the clicked image to match.
 */
package com.brabedex.adapter.square;

import android.view.View;
import android.widget.ImageView;

import com.deskclock.FavoriteManager;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.DateUtils;
import com.brabedex.xingfan.star.resource.ThemeManager;

class FavoriteToggleListener implements View.OnClickListener {
    final RoutesAdapter adapter;
    private final int position;

    FavoriteToggleListener(RoutesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        RoutesBean rb = (RoutesBean) adapter.getItems().get(position);
        // Only items whose moment passes DateUtils.isNotExpired can be toggled; for any other item
        // the click does nothing.
        if (DateUtils.isNotExpired(rb.getMoment())) {
            if (adapter.favorites.containsKey(rb.getId())) {
                FavoriteManager.removeFavorite(v.getContext(), rb.getId());
                adapter.favorites.remove(rb.getId());
                ((ImageView) v).setImageDrawable(ThemeManager.getInstance().getAlarmNoAlready());
            } else {
                FavoriteManager.addFavorite(v.getContext(), rb);
                // The id is stored as both key and value, and only key presence is ever tested
                // above.
                adapter.favorites.put(rb.getId(), rb.getId());
                ((ImageView) v).setImageDrawable(ThemeManager.getInstance().getAlarmAlready());
            }
        }
    }
}
