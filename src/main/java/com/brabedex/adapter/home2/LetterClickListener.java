/*
 * Opens a chat screen for the letter row that was clicked. The row position is fixed when the
 * listener is built. On click, the listener records the clicked view and that position on the
 * adapter, reads the LetterBean at that position, and passes the user and friend ids, the friend
 * name and the unread count to ChatActivity.
 */
package com.brabedex.adapter.home2;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.LetterBean;
import com.brabedex.xingfan.star.activity.ChatActivity;

class LetterClickListener implements View.OnClickListener {
  private final int position;
  final LetterListAdapter adapter;

  LetterClickListener(LetterListAdapter letterListAdapter, int position) {
    adapter = letterListAdapter;
    this.position = position;
  }

  public void onClick(View view) {
    adapter.emptyView = view;
    adapter.position = position;
    LetterBean bean = (LetterBean) adapter.getItems().get(position);
    Intent chatIntent = new Intent(view.getContext(), ChatActivity.class);
    chatIntent.putExtra("userId", bean.getUser().getUserId());
    chatIntent.putExtra("fromId", bean.getFriend().getUserId());
    chatIntent.putExtra("name", bean.getFriend().getName());
    chatIntent.putExtra("number", bean.getUnread_num());
    chatIntent.putExtra("flag", 110);
    // This flag lets the activity start even when the view's context is not an Activity.
    chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    view.getContext().startActivity(chatIntent);
  }
}
