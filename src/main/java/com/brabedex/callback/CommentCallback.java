/*
 * Callback that receives a comment, the user concerned and the reply text.
 */
package com.brabedex.callback;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.UserBean;

public interface CommentCallback {
	public void onReply(CommentDataBean comment, UserBean bean, String replyContent);
}
