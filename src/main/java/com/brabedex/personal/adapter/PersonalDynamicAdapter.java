/*
 * List adapter for a user's activity feed. Each item is a PersonalDynamicBean whose op type
 * decides how its target and content objects are cast and shown. getView inflates a row once and
 * caches its views in a PersonalDynamicViewHolder. bindView fills the row on every call and
 * attaches a long-press delete listener and an article click listener. Both listeners reach back
 * through the adapter's items, activity and openArticle.
 */
package com.brabedex.personal.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.BaseBean;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalDynamicBean;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

/**
 * 用户动态适配器
 */
public class PersonalDynamicAdapter extends DataListAdapter {

		/**
		 * Text shown as the user name on every row; it is written only when a row is first
		 * inflated.
		 */
		String label;
		
		/**
		 * Bitmap shown as every row's avatar, also applied only at inflation.
		 */
		Bitmap placeholder = null;
		
		/**
		 * Activity used to open articles and as the host of the delete dialog.
		 */
		Activity activity;

		public PersonalDynamicAdapter(String label,Bitmap placeholder,Activity activity) {
			this.label = label;
			this.placeholder = placeholder;
			this.activity = activity;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = getInflater().inflate(R.layout.personal_dynamic_item, null);
				// Making the row clickable lets it receive the long press that
				// DynamicLongClickListener handles.
				view.setClickable(true);
				PersonalDynamicViewHolder holder = new PersonalDynamicViewHolder(this);
				holder.avatar = (ImageView) view.findViewById(R.id.dynamic_item_avatar);
				holder.labelView = (TextView) view.findViewById(R.id.item_user_name);
				holder.actionView = (TextView) view.findViewById(R.id.tv_action_type);
				holder.groupNameView = (TextView) view.findViewById(R.id.tv_action_target);
				holder.timeView = (TextView) view.findViewById(R.id.tv_time);
				holder.commentContainer = view.findViewById(R.id.ll_content_container);
				holder.contentView = (TextView) view.findViewById(R.id.dynamic_item_content);
				holder.likeView = (TextView) view.findViewById(R.id.tv_like);
				holder.replyView = (TextView) view.findViewById(R.id.tv_reply);
				holder.articleContainer = view.findViewById(R.id.ll_attach_container);
				holder.articleView = (TextView) view.findViewById(R.id.tv_attach_title);
				holder.commentCountView = (TextView) view.findViewById(R.id.tv_comment_count);
				holder.articleImage = (ImageView) view.findViewById(R.id.iv_attach_icon);
				// Label and avatar are the same for all rows, so they are set once per inflated
				// view and left alone when the view is reused.
				holder.labelView.setText(label);
				holder.avatar.setImageBitmap(placeholder);
				view.setTag(holder);
			}
			
			bindView(view, position);
			return view;
		}

		private void bindView(View v, final int position) {
			try {
				PersonalDynamicViewHolder holder = (PersonalDynamicViewHolder) v.getTag();
				// The item is read straight from getItems(), the same list DynamicDeleteCallback
				// removes from.
				PersonalDynamicBean cardInfo = (PersonalDynamicBean) getItems().get(position);
				if (cardInfo != null) {
					
					// The listener captures the current position, so it is replaced on every bind
					// to stay in step with reuse.
					v.setOnLongClickListener(new DynamicLongClickListener(this, position));
					
					// Three op types are handled below: 1 (commented on an article), 6 (posted to
					// a group) and 10 (bookmarked an article).
					int opType = AppUtils.parseIntSafe(cardInfo.getOp_type());
					
					// The roles of target and content depend on the op type: for type 1 target is
					// the article and content the comment, for type 6 target is the group and
					// content the article, for type 10 target is the article.
					BaseBean opData = cardInfo.getTarget();
					
					BaseBean comment = cardInfo.getContent();
					
					HomeTopBean article = null;
					
					if (opType == 1) {
						CommentDataBean commentData = (CommentDataBean) comment;
						holder.commentContainer.setVisibility(View.VISIBLE);
						holder.contentView.setText(commentData.getComment_content());
						holder.likeView.setText(AppUtils.parseIntSafe(commentData.getLike_times()) + " 赞");
						holder.replyView.setText(AppUtils.parseIntSafe(commentData.getReply_times()) + " 回复");
						holder.actionView.setText("评论了一篇文章");
						holder.groupNameView.setVisibility(View.GONE);
						// The comment time is a numeric string parsed to a long; a non-numeric
						// value throws, and the outer catch leaves the rest of the row unbound.
						holder.timeView.setText(AppUtils.formatTimeAgo(Long.parseLong(commentData.getComment_time())));
						holder.commentCountView.setVisibility(View.GONE);
						article = (HomeTopBean) opData;
					} else if (opType == 6) {
						holder.commentContainer.setVisibility(View.GONE);
						holder.actionView.setText("发布到");
						holder.groupNameView.setVisibility(View.VISIBLE);
						holder.commentCountView.setVisibility(View.VISIBLE);
						GroupInfoBean groupInfo = (GroupInfoBean) opData;
						article = (HomeTopBean) comment;
						if(groupInfo != null){
							// The group name takes its colour from the current skin's reply
							// colour, which must be a string Color.parseColor accepts.
							holder.groupNameView.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getReplyColor()));
							holder.groupNameView.setText(groupInfo.getName());
						}
						if(article != null){
							// Time and comment count come from the article itself, and are only
							// set when the content cast to an article is non-null.
							holder.timeView.setText(AppUtils.formatTimeAgo(Long.parseLong(article.getPublish_time())));
							holder.commentCountView.setText(article.getActionMsg().getComment_times() + " 评论");
						}
					} else if (opType == 10) {
						holder.commentContainer.setVisibility(View.GONE);
						holder.actionView.setText("收藏了一篇文章");
						holder.groupNameView.setVisibility(View.GONE);
						// Bookmark rows carry no time, so the time text is cleared.
						holder.timeView.setText("");
						holder.commentCountView.setVisibility(View.GONE);
						article = (HomeTopBean) opData;
					}

					// For any other op type article stays null, so only this article area is
					// hidden.
					if (article != null) {
						holder.articleContainer.setVisibility(View.VISIBLE);
						holder.articleView.setVisibility(View.VISIBLE);
						holder.articleContainer.setOnClickListener(new DynamicArticleClickListener(this, article));
						// Body text is preferred over the title; HTML content is rendered to plain
						// text and trimmed, so "<p>Hi</p>" shows as "Hi". With neither body nor
						// title, the text line is hidden.
						if (article.getContent() != null && !article.getContent().equals("")) {
							holder.articleView.setText(Html.fromHtml(article.getContent()).toString().trim());
						} else if (article.getTitle() != null && !article.getTitle().equals("")) {
							holder.articleView.setText(article.getTitle());
						} else {
							holder.articleView.setVisibility(View.GONE);
						}

						// Only the first image is shown; the default background is set first so a
						// reused row does not show a stale picture while the URL loads.
						if (article.getImages() != null && article.getImages().length > 0) {
							holder.articleImage.setVisibility(View.VISIBLE);
							holder.articleImage.setImageResource(R.drawable.bg_home_object_default);
							ImageLoadHelper.displayImage(holder.articleImage, article.getImages()[0].getImgUrl());
						} else {
							holder.articleImage.setVisibility(View.GONE);
						}
					} else {
						holder.articleContainer.setVisibility(View.GONE);
					}
				}

				System.out.println(holder.articleImage.getVisibility());

			} catch (Exception e) {
				// Any failure during binding, such as a cast or number-parsing error, is printed
				// and leaves the row partly bound.
				e.printStackTrace();
			}
		}

		/**
		 * Called by DynamicArticleClickListener when the article area of a row is tapped.
		 */
		void openArticle(HomeTopBean article) {
			AppUtils.startActivityForHomeTop(activity, article);
		}

	}
