/*
 * Toggles a Weibo user's selection when its row is tapped, swapping the checkbox image and the
 * bean's selected flag together so a later bind shows the same state.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.personalCenter.WeiboUserBean;
import com.brabedex.xingfan.star.R;

class WeiboUserClickListener
  implements android.view.View.OnClickListener
{

    final WeiboUserAdapter adapter;

    WeiboUserClickListener(WeiboUserAdapter adapter1, WeiboUserBean user1, WeiboUserViewHolder holder1)
    {
        adapter = adapter1;
        user = user1;
        holder = holder1;
    }

	@Override
	public void onClick(View v) {
    	// Selected becomes unselected and the reverse; the holder is the one captured at the last
    	// bind of this row.
    	if (user.isSelected()) {
			holder.checkbox.setImageResource(R.drawable.problem_default_false);
			user.setSelected(false);
		} else {
			holder.checkbox.setImageResource(R.drawable.problem_default_true);
			user.setSelected(true);
		}
	}

    private final WeiboUserBean user;
    private final WeiboUserViewHolder holder;
}
