/*
 * Handles the feedback screen's two buttons: the left button closes the screen and the right
 * button sends the typed text. Sending shows a loading dialog, builds the feedback URL from the
 * current account id and the text, stores it in feedbackText, and runs a ContentLoadTask given the
 * activity; empty text only shows a toast.
 */
package com.brabedex.xingfan.star.activity;

import android.text.TextUtils;
import android.view.View;

import com.brabedex.loader.CurrentAccount;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiUrls;
import com.brabedex.util.net.ContentLoadTask;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.R;

class FeedBackClickListener implements View.OnClickListener {

    final FeedBackIdeaActivity activity;

    FeedBackClickListener(FeedBackIdeaActivity feedbackideaactivity) {
        activity = feedbackideaactivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.leftButton) {
            activity.finish();
        } else if (view.getId() == R.id.right_btn) {
            activity.contact = activity.feedbackEdit.getText().toString();
            if (!TextUtils.isEmpty(activity.contact)) {
                activity.progressDialog = new LoadingDialog(activity, R.style.shareDialog, "正在发送");
                activity.progressDialog.show();
                activity.requestId = CurrentAccount.getId();
                // An account id of -1 is put into the URL as 0; any other id, such as 57, goes in
                // unchanged.
                String s = activity.feedbackText = ApiUrls.feedbackUrl(activity.requestId == -1 ? 0 : activity.requestId, activity.contact, "", 1);
                activity.httpTask = new ContentLoadTask(0, s, 0, activity);
                activity.httpTask.execute(new String[]
                        {
                                null, null, null
                        });
            } else {
                ToastUtils2.showToast(activity, "亲，你还没输入内容哦");
            }
        }
    }
}
