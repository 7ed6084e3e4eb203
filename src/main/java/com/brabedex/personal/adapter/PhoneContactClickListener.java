/*
 * Toggles a phone contact's selection when its row is tapped, swapping the checkbox image and the
 * bean's selected flag together so the next bind draws the same state.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.personalCenter.PhoneContactBean;
import com.brabedex.xingfan.star.R;

class PhoneContactClickListener
  implements android.view.View.OnClickListener
{

    final PhoneContactAdapter adapter;

    PhoneContactClickListener(PhoneContactAdapter adapter1, PhoneContactBean contact1, PhoneContactViewHolder holder1)
    {
        adapter = adapter1;
        contact = contact1;
        holder = holder1;
    }

    public void onClick(View view)
    {
    	// A selected contact becomes unselected and the reverse, so two taps return the row to
    	// where it started.
    	if (contact.isSelected()) {
			holder.checkbox.setImageResource(R.drawable.problem_default_false);
			contact.setSelected(false);
		} else {
			holder.checkbox.setImageResource(R.drawable.problem_default_true);
			contact.setSelected(true);
		}
    }

    private final PhoneContactBean contact;
    private final PhoneContactViewHolder holder;
}
