/*
 * Close handler for StarBaseActivity, which keeps its dialog in dialog2. It dismisses that dialog
 * on click unless the activity is finishing or no dialog was shown.
 */
package com.brabedex.xingfan.star;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final StarBaseActivity activity;

    DialogDismissListener(StarBaseActivity starbaseactivity) {
        super();
        activity = starbaseactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity != null && activity.isFinishing() == false) {
            if (activity.dialog2 != null) {
                activity.dialog2.dismiss();
            }
        }
    }
}
