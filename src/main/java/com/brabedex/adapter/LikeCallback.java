/*
 * Handles the server reply to a like request. On status 0 it plays the scale-up animation and
 * raises the comment's like count by one, both in the bean and in the row. It also sets the liked
 * flag, shows the pressed icon and shows a success toast. Any other status shows the message that
 * AppConfig maps to that code.
 */
package com.brabedex.adapter;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.resource.ThemeManager;

class LikeCallback implements ResultCallback {
    final LikeClickListener parent;
    private final CommentViewHolder holder;
    private final CommentDataBean cmt;

    LikeCallback(LikeClickListener likeClickListener, CommentViewHolder holder2, CommentDataBean cmt) {
        parent = likeClickListener;
        holder = holder2;
        this.cmt = cmt;
    }

    @Override
    public void onResult(int status, final ApiResponse result) {
        // Only result.getStatus is checked; the status argument is not read.
        if (result.getStatus() == 0) {
            holder.likeIcon.startAnimation(parent.adapter.likeAnimation);
            // The count is stored back on the bean as a string, so a later rebind shows the same
            // number.
            cmt.setLike_times((AppUtils.parseIntSafe(cmt.getLike_times()) + 1) + "");
            cmt.setFlag(true);
            holder.likeCountText.setText(AppUtils.parseIntSafe(cmt.getLike_times()) + "");
            if (AppUtils.parseIntSafe(cmt.getLike_times()) == 0) {
                holder.likeCountText.setText("");
            }
            holder.likeIcon.setImageDrawable(ThemeManager.getInstance().getTopicPraisePress());
            ToastUtils2.showToast(parent.adapter.host, "点赞成功");
        } else {
            ToastUtils2.showToast(parent.adapter.host, AppConfig.getMessageForCode(result.getStatus()));
        }
    }
}
