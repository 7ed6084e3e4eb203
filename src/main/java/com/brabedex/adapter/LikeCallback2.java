/*
 * Handles the server response to a like request. Status 0 counts as success. The icon grows, the
 * comment's like count goes up by one and its liked flag is set, and the row's label and icon
 * change in place without a rebind. Any other status shows the message AppConfig maps to that
 * code.
 */
package com.brabedex.adapter;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.resource.ThemeManager;

class LikeCallback2 implements ResultCallback {
    final LikeClickListener2 parent;
    private final CommentViewHolder2 holder;
    private final CommentDataBean comment;

    LikeCallback2(LikeClickListener2 likeClickListener2, CommentViewHolder2 holder, CommentDataBean comment) {
        this.parent = likeClickListener2;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onResult(int requestId, ApiResponse response) {
        if (response.getStatus() == 0) {
            holder.likeIcon.startAnimation(parent.adapter.likeAnimation);
            // For example, a count of "4" becomes "5". The bean itself is changed, so a later
            // rebind shows the same count and pressed icon.
            comment.setLike_times(AppUtils.parseIntSafe(comment.getLike_times()) + 1 + "");
            comment.setFlag(true);
            holder.likeCount.setText(AppUtils.parseIntSafe(comment.getLike_times()) + "");
            if (AppUtils.parseIntSafe(comment.getLike_times()) == 0) {
                holder.likeCount.setText("");
            }
            holder.likeIcon.setImageDrawable(ThemeManager.getInstance().getTopicPraisePress());
            ToastUtils2.showToast(parent.adapter.activity, "点赞成功");

        } else {
            ToastUtils2.showToast(parent.adapter.activity, AppConfig
                    .getMessageForCode(response.getStatus()));
        }
    }
}
