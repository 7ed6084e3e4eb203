/*
 * Toggles the password field between masked and plain text and swaps the eye icon to match.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.text.InputType;
import android.view.View;

import com.brabedex.xingfan.star.R;

class PasswordVisibilityClickListener implements View.OnClickListener {
    final PersonalCenterEmailRegisterActivity activity;

    PasswordVisibilityClickListener(PersonalCenterEmailRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The test is exact, so only the plain masked type counts as hidden; any other type,
        // including the visible type set below, is treated as shown and switches back to masked.
        if (activity.passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // After the type change the cursor is placed at the end of the existing text.
            activity.passwordInput.setSelection(activity.passwordInput.getEditableText().toString().length());
            activity.passwordToggleIcon.setImageResource(R.drawable.icon_image_show_pwd_0);
        } else {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordInput.setSelection(activity.passwordInput.getEditableText().toString().length());
            activity.passwordToggleIcon.setImageResource(R.drawable.icon_image_show_pwd_1);

        }
    }
}
