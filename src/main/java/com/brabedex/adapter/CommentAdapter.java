/*
 * Binds a mixed list of comment and reply beans into item_comment rows. Each top-level comment row
 * nests a ReplyList, driven by a second CommentAdapter that holds that comment's replies. getView
 * inflates and caches a CommentViewHolder, then bindView resets the reused widgets and fills them
 * by item type. It attaches listener objects that keep the adapter and the row position. On the
 * nested adapter, the comment and replyList fields tell later reply listeners and spans which
 * comment a reply belongs to and which list to refresh.
 */
package com.brabedex.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CommentAdapter extends DataListAdapter {

    /**
     * Scale-up and scale-down animations for the like icon; LikeClickListener creates both again
     * on each tap, and they stay null until the first tap.
     */
    Animation likeAnimation;
    Animation unlikeAnimation;
    /**
     * Applied as right padding, in pixels, to top-level comment rows; reply rows set all padding
     * to zero in bindView.
     */
    public static final int LEFT_PADDING = ScreenUtils.dpToPx(13);
    public BaseThemeActivity host;
    /**
     * Scratch state for the row being bound; it is shared by all rows and cleared at the start of
     * each bindView call, so it only holds during one bind.
     */
    UserBean currentUser = null;
    /**
     * bindView sets these two fields only on the nested adapter it creates for a comment's
     * replies: the parent comment and the ReplyList that shows them.
     */
    CommentDataBean comment;
    ReplyList replyList;
    private UserBean replyToUser = null;
    private Handler handler = new CommentHandler(this);

    /**
     * host supplies the layout inflater, resources and toast context, and is passed on to every
     * nested adapter.
     */
    public CommentAdapter(BaseThemeActivity host) {
        this.host = host;
    }

    /**
     * Fills a possibly recycled row for position i. Every widget is first put back to a default
     * state, because a reused view may still show another item. Any exception is printed and
     * leaves the row as far as it got.
     */
    @SuppressLint("NewApi")
    private void bindView(View view, int i) {
        try {
            currentUser = null;
            replyToUser = null;
            view.setClickable(true);
            final CommentViewHolder holder = (CommentViewHolder) view.getTag();
            holder.avatar.setImageResource(R.drawable.icon_default_head);
            holder.contentText.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getDefaultTextColor()));
            holder.contentText.setText("");
            holder.nameText.setText("");
            holder.divider.setVisibility(View.VISIBLE);
            holder.replyBar.setVisibility(View.VISIBLE);
            holder.likeCountText.setVisibility(View.GONE);
            holder.replyIcon.setVisibility(View.GONE);
            holder.replyList.setVisibility(View.GONE);
            holder.container.setPadding(0, 0, LEFT_PADDING, 0);
            StringBuilder contents = new StringBuilder();
            // Length of the author's name; it is the end offset of the author name spans and the
            // base for the reply-target offsets.
            int separator = 0;
            String comment;
            // Top-level items are CommentDataBean and nested items are ReplyDataBean; any other
            // type fails the cast below and is caught.
            if (getItems().get(i) instanceof CommentDataBean) {

                CommentDataBean cmt = (CommentDataBean) getItems().get(i);
                currentUser = cmt.getUser();
                // Without a user, the row keeps its reset, blank state.
                if (currentUser == null) {
                    return;
                }
                holder.avatar.setOnClickListener(new CommentUserClickListener(this, i, holder));
                separator = currentUser.getName().length();
                comment = cmt.getComment_content();
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.replyIcon.setVisibility(View.VISIBLE);
                // A like count of zero shows no number, only the icon.
                holder.likeCountText.setText(AppUtils.parseIntSafe(cmt.getLike_times()) + "");
                if (AppUtils.parseIntSafe(cmt.getLike_times()) == 0) {
                    holder.likeCountText.setText("");
                }
                // flag marks a comment that the current user has already liked, and selects the
                // pressed icon.
                if (cmt.isFlag()) {
                    holder.likeIcon.setImageDrawable(ThemeManager.getInstance().getTopicPraisePress());
                } else {
                    holder.likeIcon.setImageDrawable(ThemeManager.getInstance().getTopicPraiseNormal());
                }

                // comment_time is parsed as a long, so a non-numeric value throws and ends the
                // bind in the catch block.
                holder.timeText.setText(AppUtils.formatTimeAgo(Long.parseLong(cmt.getComment_time())));
                holder.likeIcon.setOnClickListener(new LikeClickListener(this, i, holder));

                contents.append(currentUser.getName());
                // Each bind builds a fresh nested adapter for this comment's replies, and gives it
                // the comment and the target list so that reply listeners know what to update.
                CommentAdapter adpt = new CommentAdapter(host);
                adpt.comment = cmt;
                adpt.replyList = holder.replyList;
                adpt.setItems(cmt.getReplies());
                holder.replyList.setAdapter(adpt);
                if (cmt.getReplies() != null && cmt.getReplies().size() > 0) {
                    holder.replyList.setVisibility(View.VISIBLE);
                    ToastUtils2.setListViewHeight(holder.replyList);
                } else {
                    // With no replies the divider is hidden but still takes up its space.
                    holder.divider.setVisibility(View.INVISIBLE);
                }
                holder.replyIcon.setOnClickListener(new CommentReplyClickListener(this, i, holder));

            } else {
                ReplyDataBean rpl = (ReplyDataBean) getItems().get(i);
                comment = rpl.getContent();
                currentUser = rpl.getUser();
                if (currentUser == null) {
                    return;
                }
                holder.avatar.setOnClickListener(new ReplyUserClickListener(this, i, holder));
                replyToUser = rpl.getTo_user();
                if (currentUser == null) {
                    holder.divider.setVisibility(View.INVISIBLE);
                    return;
                }
                // Reply rows drop the right padding that top-level rows get.
                holder.container.setPadding(0, 0, 0, 0);
                holder.timeText.setText(AppUtils.formatTimeAgo(Long.parseLong(rpl.getAdd_time())));
                separator = currentUser.getName().length();
                contents.append(currentUser.getName());
                // The name line becomes the author name, then the two-character reply literal,
                // then the target name and a colon; the span offsets below depend on that
                // two-character length.
                if(replyToUser!=null){
                    contents.append("回复"+replyToUser.getName()+":");
                }
                holder.replyBar.setVisibility(View.GONE);
                // The last reply in the nested list keeps the divider's space while hiding it;
                // other replies remove the divider entirely.
                if (i == getCount() - 1) {
                    holder.divider.setVisibility(View.INVISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
                // Tapping a reply row opens a reply addressed to that reply's author.
                view.setOnClickListener(new ReplyClickListener(this, i));

            }

            // The spans cover only the name line; the comment body is set separately.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(contents);
            ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.parseColor("#9e9e9e"));
            // The author name, from offset 0 to separator, gets a clickable profile span and a
            // gray color; the avatar's drawing cache at bind time is handed over for the profile
            // screen.
            stringBuilder.setSpan(new UserNameSpan(this, currentUser, holder.avatar.getDrawingCache()), 0, separator, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(grayColor, 0, separator, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (replyToUser != null) {
                int sep = replyToUser.getName().length();
                ForegroundColorSpan grayColor2 = new ForegroundColorSpan(Color.parseColor("#9e9e9e"));
                // Example: a three-character author and a three-character target give contents of
                // length 9, so the target spans cover 5 to 8 and ReplyNameSpan covers only the
                // trailing colon, 8 to 9.
                stringBuilder.setSpan(new UserNameSpan(this, replyToUser, holder.avatar.getDrawingCache()), separator + 2, separator + 2 + sep, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(grayColor2, separator + 2, separator + 2 + sep, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ReplyNameSpan replyNameSpan = new ReplyNameSpan(this, replyToUser, replyList);
                stringBuilder.setSpan(replyNameSpan, separator + 2 + sep, contents.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // The whole name line is drawn at 1.2 times the base text size.
            stringBuilder.setSpan(new RelativeSizeSpan(1.2f), 0, contents.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ImageLoadHelper.displayImage(holder.avatar, currentUser.getIcon());
            holder.contentText.setText(stringBuilder);
            // LinkMovementMethod is what lets the ClickableSpans in the name line receive taps.
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());

            // The body text goes into nameText and the names into contentText, the reverse of what
            // the view ids suggest.
            holder.nameText.setText(comment);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Inflates item_comment and caches its views only when no view is recycled; bindView runs on
     * every call.
     */
    @Override
    public View getView(int i, View arg1, ViewGroup arg2) {
        if (arg1 == null) {
            CommentViewHolder holder = new CommentViewHolder(this);
            LayoutInflater factory = host.getLayoutInflater();
            arg1 = factory.inflate(R.layout.item_comment, null);
            holder.avatar = (RoundImageView) arg1.findViewById(R.id.article_comment_avatar);
            holder.contentText = (TextView) arg1.findViewById(R.id.article_comment_contents);
            holder.nameText = (TextView) arg1.findViewById(R.id.article_comment_name);
            holder.replyList = (ReplyList) arg1.findViewById(R.id.reply_list);
            holder.likeCountText = (TextView) arg1.findViewById(R.id.comment_like_times);
            holder.likeIcon = (ImageView) arg1.findViewById(R.id.comment_like);
            holder.replyIcon = (ImageView) arg1.findViewById(R.id.comment_chat);
            holder.divider = arg1.findViewById(R.id.divider);
            holder.replyBar = arg1.findViewById(R.id.reply_bar);
            holder.timeText = (TextView) arg1.findViewById(R.id.time_text);
            holder.container = arg1.findViewById(R.id.comment_container);
            arg1.setTag(holder);
        }
        bindView(arg1, i);
        return arg1;
    }
}
