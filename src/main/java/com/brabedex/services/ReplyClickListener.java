/*
 * Click handler for the reply button that ReplyPopup wires up. It reads the EditText and, when the
 * text is not empty, passes it to the ReplyTextListener and then closes the popup.
 */
package com.brabedex.services;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

class ReplyClickListener implements View.OnClickListener {

    private final ReplyTextListener replyTextListener;

    private final PopupWindow popup;

    private final EditText replyContent;

    ReplyClickListener(EditText replyContent, ReplyTextListener replyTextListener,
                       PopupWindow popup) {
        this.replyContent = replyContent;
        this.replyTextListener = replyTextListener;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
       String commentTest =  replyContent.getText().toString();
        // With empty input nothing happens, and the popup stays open.
        if(commentTest!=null && !commentTest.equals("")){
            replyTextListener.onReplyText(commentTest);
            popup.dismiss();
        }

    }

}
