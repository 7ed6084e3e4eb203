/*
 * Builds and shows a reply-input popup anchored to the bottom of an activity's window. It inflates
 * pop_reply_input, adds a hint naming the user when one is given, brings up the soft keyboard and
 * wires the OK button to a ReplyClickListener. That listener forwards any non-empty text to
 * replyTextListener and dismisses the popup. Each call makes a new popup, and nothing is kept
 * between calls.
 */
package com.brabedex.services;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brabedex.beans.UserBean;
import com.brabedex.xingfan.star.R;

public class ReplyPopup {

    public static void showReplyPopup(Activity activity, UserBean replyToUser,
                                      ReplyTextListener replyTextListener) {
        PopupWindow popup = new PopupWindow();

        popup.setFocusable(true);
        // In resize mode the keyboard pushes the popup up instead of covering the input field.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // A focusable window with a background drawable and outside touch enabled is dismissed
        // when the user taps outside it.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.pop_reply_input, null);
        final EditText replyContent = (EditText) layout.findViewById(R.id.reply_content);

        if (replyToUser != null) {
            // When replyToUser is null, the field keeps whatever hint the layout defines.
            replyContent.setHint("回复" + replyToUser.getName()+":");
        }

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it appears together with the popup.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        replyContent.setFocusable(true);
        Button replyEvent = (Button) layout.findViewById(R.id.reply_ok);
        replyEvent.setOnClickListener(new ReplyClickListener(replyContent,
                replyTextListener, popup));

        popup.setContentView(layout);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}
