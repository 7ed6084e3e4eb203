/*
 * Toggles a star's pick on tap. It first enforces the mode's limit: one star in multiSelect mode,
 * the energy budget otherwise. It then flips the tile's check mark, moves totalCost by 100 and
 * updates selectedStars. Outside multiSelect mode it also refreshes energyView. Last, it inverts
 * the bean's select flag.
 */
package com.brabedex.adapter;

import android.view.View;

import com.brabedex.beans.StarListBean;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.R;

class StarMultiSelectClickListener implements View.OnClickListener {
    final StarMultiSelectAdapter adapter;
    private final int position;

    StarMultiSelectClickListener(StarMultiSelectAdapter starGridAdapter,int position) {
        this.adapter = starGridAdapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
    	StarListBean bean=(StarListBean) adapter.getItems().get(position);
    	// While one star is picked, a second is refused. Tapping the picked star still passes and
    	// deselects it.
    	if (adapter.multiSelect) {
			if (adapter.selectedStars.size() > 0 && !bean.isSelectFlag()) {
				ToastUtils2.showToast(v.getContext(), "只能选择一个明星");
				return;
			}
			// selectedStar becomes the tapped bean whether the tap picks or unpicks it.
			adapter.selectedStar = bean;
		} else if (!bean.isSelectFlag()) {
			// Each pick needs 100 more energy than already spent, e.g. energy 250 allows two
			// stars. Deselecting skips this check.
			if (AppUtils.parseIntSafe(adapter.energy) == 0
					|| AppUtils.parseIntSafe(adapter.energy) < 100||AppUtils.parseIntSafe(adapter.energy) < adapter.totalCost+100) {
				ToastUtils2.showToast(v.getContext(), "需要100星能量");
				return;
			}

		}
    	
    	// The flag is read before it is inverted at the end, so true here means this tap
    	// deselects.
    	if(bean.isSelectFlag()){
            // v is the tapped row, so its check mark is changed directly, without rebinding the
            // list.
            v.findViewById(R.id.list_item_following_sel_check_icon).setVisibility(View.GONE);
            adapter.totalCost-=100;
    		if(adapter.selectedStars.containsKey(bean.getId())) adapter.selectedStars.remove(bean.getId());
    	}else{
            v.findViewById(R.id.list_item_following_sel_check_icon).setVisibility(View.VISIBLE);
            adapter.totalCost+=100;
            adapter.selectedStars.put(bean.getId(), bean.getId());
    	}

        // For example, two picks show "200"; in multiSelect mode the label is left as is.
        if(adapter.energyView!=null && !adapter.multiSelect) adapter.energyView.setText(adapter.totalCost+"");
        bean.setSelectFlag(!bean.isSelectFlag());
    }
}
