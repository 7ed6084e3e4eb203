/*
 * Binds comments, and through nested instances of the same adapter each comment's replies, into
 * rows of the comment_item layout. getView inflates a row once and caches its views in a
 * CommentViewHolder2 tag. bindView then resets every view and refills it, branching on whether the
 * item is a CommentDataBean or a ReplyDataBean. A comment row shows like and reply buttons and a
 * nested ReplyList. A reply row shows "author回复target:" and answers taps with a new reply. Per
 * comment row, a child adapter is created with its comment and replyList fields set. The click
 * listeners and spans read those fields back later to know which comment and list a new reply
 * belongs to.
 */
package com.brabedex.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.view.custom.ReplyList;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

/**
 * The comment and replyList fields are set only on the child adapters that bindView creates for
 * reply lists. On the top-level adapter they stay null.
 */
@TargetApi(11)
public class CommentAdapter2 extends DataListAdapter {

    /**
     * The list this child adapter fills. ReplyTargetSpan and ReplyClickListener2 pass it on, so a
     * posted reply can be pushed back into it.
     */
    ReplyList replyList;
    public BaseThemeActivity activity;
    //定义动画
    Animation likeAnimation;
    /**
     * This field and likeAnimation above stay null until the first like tap. LikeClickListener2
     * replaces both on every tap. LikeCallback2 plays likeAnimation on success, and
     * LikeAnimationListener2 plays unlikeAnimation when it ends.
     */
    Animation unlikeAnimation;
    //定义当前的用户和回复
    UserBean currentUser = null;
    private UserBean replyToUser = null;
    /**
     * On a child adapter, the parent comment that new replies from its rows are posted under.
     */
    CommentDataBean comment;
    /**
     * Right padding for a comment row's reply container; reply rows set it back to 0.
     */
    public static final int COMMENT_PADDING = ScreenUtils.dpToPx(13);
    /**
     * Its handler type ignores every message.
     */
    private Handler handler = new CommentHandler2(this);

    /**
     * The activity is used for inflating rows, for toasts and as the context for reply requests.
     * It is also handed to every child adapter.
     */
    public CommentAdapter2(BaseThemeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    private void bindView(View convertView, int position) {
        // Any exception while binding is printed and swallowed. The row then keeps whatever state
        // was set before the failure.
        try {
            // Cleared first so values from the previously bound row never carry over, even when
            // this bind returns early.
            currentUser = null;
            replyToUser = null;

            convertView.setClickable(true);
            final CommentViewHolder2 holder = (CommentViewHolder2) convertView
                    .getTag();
            // Every view is reset to defaults because convertView may be a recycled row still
            // showing another item's text, listeners and visibility.
            holder.avatar.setImageResource(R.drawable.avatar_placehold);
            holder.nickname.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getReplyColor()));
            holder.nickname.setText("");
            holder.content.setText("");
            holder.divider.setVisibility(View.VISIBLE);
            holder.replyAction.setVisibility(View.VISIBLE);
            holder.likeCount.setVisibility(View.GONE);
            holder.commentButton.setVisibility(View.GONE);
            holder.replyList.setVisibility(View.GONE);
            holder.replyContainer.setPadding(0, 0, COMMENT_PADDING, 0);
            StringBuilder nickBuilder = new StringBuilder();

            String comment;
            int uLen;
            // Comment rows and reply rows share one layout; the item's type alone decides which
            // branch fills it.
            if (getItems().get(position) instanceof CommentDataBean) {
                CommentDataBean commentBean = (CommentDataBean) getItems().get(
                        position);
                currentUser = commentBean.getUser();
                if (currentUser == null) {
                    // A comment without a user keeps the reset placeholder row, with no listeners
                    // or text.
                    return;
                }

                holder.avatar
                        .setOnClickListener(new CommentUserClickListener2(this,
                                position, holder));
                // uLen marks where the author name ends in the nickname text, so the name spans
                // below cover exactly [0, uLen).
                uLen = currentUser.getName().length();

                comment = commentBean.getComment_content();

                holder.likeCount.setVisibility(View.VISIBLE);
                holder.commentButton.setVisibility(View.VISIBLE);
                // The count shows only when it parses to a nonzero number; a count of 0 leaves the
                // label empty.
                holder.likeCount.setText(AppUtils.parseIntSafe(commentBean.getLike_times()) + "");
                if (AppUtils.parseIntSafe(commentBean.getLike_times()) == 0) {
                    holder.likeCount.setText("");
                }
                // A true flag means the comment is already liked, so the theme's pressed praise
                // icon is shown.
                if (commentBean.isFlag()) {
                    holder.likeIcon.setImageDrawable(ThemeManager.getInstance().getTopicPraisePress());
                } else {
                    holder.likeIcon.setImageDrawable(ThemeManager.getInstance().getTopicPraiseNormal());
                }

                // comment_time must be a numeric string. Otherwise Long.parseLong throws, and the
                // catch below leaves the row half bound.
                holder.time.setText(AppUtils.formatTimeAgo(Long
                        .parseLong(commentBean.getComment_time())));

                // The replyAction area sends a like, not a reply.
                holder.replyAction.setOnClickListener(new LikeClickListener2(
                        this, position, holder));

                nickBuilder.append(currentUser.getName());
                // 获取listview 行数据 设置
                CommentAdapter2 replyAdapter = new CommentAdapter2(activity);
                replyAdapter.comment = commentBean;
                replyAdapter.replyList = holder.replyList;

                replyAdapter.setItems(commentBean.getReplies());
                holder.replyList.setAdapter(replyAdapter);
                if (commentBean.getReplies() != null
                        && commentBean.getReplies().size() > 0) {
                    holder.replyList.setVisibility(View.VISIBLE);
                    // Called after setAdapter so the height helper works on the new reply items.
                    ToastUtils2.setListViewHeight(holder.replyList);

                } else {
                    // With no replies, the divider turns INVISIBLE, keeping its space but not
                    // drawing.
                    holder.divider.setVisibility(View.INVISIBLE);
                }

                holder.commentButton.setOnClickListener(new CommentReplyClickListener2(
                        this, position, holder));

            } else {// 回复列表
                // Any item that is not a CommentDataBean is cast to ReplyDataBean. Another type
                // throws ClassCastException and ends in the catch.
                ReplyDataBean replyBean = (ReplyDataBean) getItems().get(
                        position);
                comment = replyBean.getContent();
                currentUser = replyBean.getUser();
                if (currentUser == null) {
                    return;
                }

                holder.avatar
                        .setOnClickListener(new ReplyUserClickListener2(this,
                                position, holder));

                // The addressee may be null; the nickname then shows only the author.
                replyToUser = replyBean.getTo_user();
                if (currentUser == null) {
                    holder.divider.setVisibility(View.INVISIBLE);
                    return;
                }
                // Reply rows use no right padding, unlike the COMMENT_PADDING set for comments.
                holder.replyContainer.setPadding(0, 0, 0, 0);
                holder.time.setText(AppUtils.formatTimeAgo(Long
                        .parseLong(replyBean.getAdd_time())));

                uLen = currentUser.getName().length();

                nickBuilder.append(currentUser.getName());
                if (replyToUser != null) {
                    // For example, authors "Ann" and "Bo" give "Ann回复Bo:", 3 + 2 + 2 + 1 = 8
                    // characters.
                    nickBuilder.append("回复" + replyToUser.getName() + ":");

                }
                holder.replyAction.setVisibility(View.GONE);
                // Only the last reply row keeps its divider's space (INVISIBLE); the others drop
                // it entirely (GONE).
                if (position == getCount() - 1) {
                    holder.divider.setVisibility(View.INVISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
                // Tapping a reply row starts a reply aimed at that reply's author.
                convertView.setOnClickListener(new ReplyClickListener2(this,
                        position));
            }
            // 昵称设置可点击
            final SpannableStringBuilder spannableString = new SpannableStringBuilder(
                    nickBuilder);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    Color.parseColor("#9e9e9e"));


            // The avatar's drawing cache as it is at this moment is stored in the span and later
            // handed to the profile screen.
            spannableString.setSpan(new UserNameSpan2(this, currentUser,holder.avatar.getDrawingCache()), 0,
                    uLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan, 0, uLen,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Span ranges for "Ann回复Bo:": uLen = 3 and the literal is 2 chars long. The addressee
            // spans cover [5, 7), and ReplyTargetSpan covers [7, 8), just the trailing colon.
            if (replyToUser != null) {
                int replyUName = replyToUser.getName().length();
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                        Color.parseColor("#9e9e9e"));
                spannableString.setSpan(new UserNameSpan2(this, replyToUser,holder.avatar.getDrawingCache()),
                        uLen + "回复".length(), uLen + "回复".length() + replyUName,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpan1, uLen
                        + "回复".length(), uLen + "回复".length() + replyUName,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ReplyTargetSpan(this, replyToUser, replyList), uLen+replyUName+ "回复".length(), nickBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            }

            // Enlarges the whole nickname text, names and separators alike, by 1.2x.
            spannableString.setSpan(new RelativeSizeSpan(1.2f), 0,
                    nickBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ImageLoadHelper.displayImage(holder.avatar,
                    currentUser.getIcon());
            holder.nickname.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpans in the nickname receive taps.
            holder.nickname.setMovementMethod(LinkMovementMethod.getInstance());
            holder.content.setText(comment);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * A row is inflated and its views looked up only when no recycled view is supplied. Binding
     * runs every time, so recycled rows get the new position's data.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            final CommentViewHolder2 holder = new CommentViewHolder2(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.comment_item,
                    null);
            holder.avatar = (RoundImageView) convertView
                    .findViewById(R.id.comment_list_item_avatar);
            holder.nickname = (TextView) convertView
                    .findViewById(R.id.comment_list_item_nick);
            holder.content = (TextView) convertView
                    .findViewById(R.id.comment_list_item_content);
            holder.replyList = (ReplyList) convertView
                    .findViewById(R.id.comment_list_item_reply_list);
            holder.likeCount = (TextView) convertView
                    .findViewById(R.id.comment_like_count);
            holder.likeIcon = (ImageView) convertView
                    .findViewById(R.id.comment_list_reply_like_icon);
            holder.commentButton = (ImageView) convertView
                    .findViewById(R.id.comment_list_item_reply_icon);
            holder.divider = convertView.findViewById(R.id.comment_divider);
            holder.replyAction = convertView
                    .findViewById(R.id.comment_list_item_reply_action);
            holder.time = (TextView) convertView.findViewById(R.id.comment_item_time);
            holder.replyContainer = convertView
                    .findViewById(R.id.comment_list_item_reply_container);

            convertView.setTag(holder);
        }
        bindView(convertView, position);
        return convertView;
    }
}
