/*
 * List adapter for a user's notifications. getView inflates a row once and caches its views in a
 * PersonalNotifyViewHolder. bindView first hides every optional view. It then shows the ones the
 * op type needs: sender info, a text body, a preview of the related article or comment, and a
 * reply button. The reply button's NotifyClickListener and the long-press NotifyLongClickListener
 * use this adapter's activity and item list.
 */
package com.brabedex.personal.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.UserBean;
import com.brabedex.beans.personalCenter.PersonalNotifyBean;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.StringUtils;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.xingfan.star.R;

/**
 * 用户通知适配器
 */
public class PersonalNotifyAdapter extends DataListAdapter {

	/**
	 * Activity used by the row listeners to start screens and show the delete dialog.
	 */
	Activity activity;
	/**
	 * Maps an op type to the action text after the sender's name: 1 gives "评论了我的文章", 13 and 15
	 * give "回复了我", 17 gives "发布的", and any other type gives an empty string.
	 */
	private String getActionText(int opType) {
		String type = "";
		switch (opType) {
		case 1:
			type = "评论了我的文章";
			break;
		case 13:
		case 15:
			type = "回复了我";
			break;
		case 17:
			type = "发布的";
			break;
		default:
			break;
		}
		return type;
	}

	public PersonalNotifyAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = getInflater().inflate(R.layout.personal_notify_item, null);
			// A clickable row can receive the long press used for deletion.
			view.setClickable(true);
			PersonalNotifyViewHolder holder = new PersonalNotifyViewHolder(this);
			holder.avatar = (NetworkImageView) view.findViewById(R.id.notify_item_avatar);
			holder.nameView = (TextView) view.findViewById(R.id.item_user_name);
			holder.actionView = (TextView) view.findViewById(R.id.tv_action_type);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.contentView = (TextView) view.findViewById(R.id.notify_item_content);
			holder.replyButton = view.findViewById(R.id.notify_item_reply);
			holder.titleView = (TextView) view.findViewById(R.id.tv_content_title);
			holder.articleImage = (NetworkImageView) view.findViewById(R.id.iv_content_icon);
			// Neither the article image nor the avatar is set to show full screen.
			holder.articleImage.setFullScreen(false);
			holder.avatar.setFullScreen(false);
			view.setTag(holder);
		}
		
		bindView(view, position);
		return view;
	}

	private void bindView(View view, int position) {
		try {
			PersonalNotifyViewHolder holder = (PersonalNotifyViewHolder) view.getTag();
			// A new long-press listener is attached on every bind so it carries the current
			// position.
			view.setOnLongClickListener(new NotifyLongClickListener(this, position));
			// All optional views start hidden on each bind so a reused row does not keep views
			// shown for its previous item; the steps below make visible only what this item needs.
			holder.contentView.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.GONE);
			holder.articleImage.setVisibility(View.GONE);
			holder.replyButton.setVisibility(View.GONE);

			// A null item makes the next line throw, and the outer catch leaves the row as it was.
			PersonalNotifyBean pnbean = (PersonalNotifyBean) getItem(position);
			UserBean user = pnbean.getFrom_user();
			int opType = AppUtils.parseIntSafe(pnbean.getOp_type());

			// Without a sender, the name and time are cleared and the avatar shows the default
			// drawable.
			if (user != null) {
				holder.nameView.setText(user.getName());
				holder.actionView.setText(getActionText(opType));
				// The add time is a numeric string; if it is not numeric, the parse throws and the
				// rest of the row is skipped.
				holder.timeView.setText(AppUtils.formatTimeAgo(Long.parseLong(pnbean.getAdd_time())));
				holder.avatar.setImageResource(R.drawable.base_head_default);
				ImageLoadHelper.displayImage(holder.avatar, user.getIcon());
			} else {
				holder.nameView.setText("");
				holder.actionView.setText(getActionText(opType));
				holder.timeView.setText("");
				holder.avatar.setImageResource(R.drawable.base_head_default);
			}

			// The body line is the comment text for type 1 and the reply text for types 13 and 15.
			if (opType == 1 || opType == 13 || opType == 15) {
				holder.contentView.setVisibility(View.VISIBLE);
				if (opType == 1) {
					holder.contentView.setText(pnbean.getComment().getComment_content());
				} else if (opType == 13) {
					holder.contentView.setText(pnbean.getReply().getContent());
				} else if (opType == 15) {
					holder.contentView.setText(pnbean.getReply().getContent());
				}
			}
			// Types 6 and 1 show a preview of the related article and the reply button, but only
			// when the notification carries an article.
			if (opType == 6 || opType == 1) {
				HomeTopBean article = pnbean.getArticle();
				if (article != null) {
					holder.replyButton.setVisibility(View.VISIBLE);
					// Rendered HTML content is preferred over the title; if both are empty the
					// title view stays hidden from the reset above.
					if (!StringUtils.isEmpty(article.getContent())) {
						holder.titleView.setVisibility(View.VISIBLE);
						holder.titleView.setText(Html.fromHtml(article.getContent()).toString().trim());
					} else if (!StringUtils.isEmpty(article.getTitle())) {
						holder.titleView.setVisibility(View.VISIBLE);
						holder.titleView.setText(article.getTitle());
					}

					if (article.getImages() != null && article.getImages().length > 0) {
						holder.articleImage.setVisibility(View.VISIBLE);
						holder.articleImage.setImageResource(R.drawable.base_pic_default);
						// The image URL is set inside its own try so a failure here still lets the
						// reply listener below be attached.
						try {
							holder.articleImage.setURL(article.getImages()[0].getImgUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else if (opType == 13) {
				// For type 13 the preview quotes the comment that was replied to.
				if (!StringUtils.isEmpty(pnbean.getComment().getComment_content())) {
					holder.replyButton.setVisibility(View.VISIBLE);
					holder.titleView.setVisibility(View.VISIBLE);
					holder.titleView.setText(pnbean.getComment().getComment_content());
				}
			} else if (opType == 15) {
				// For type 15 the preview quotes the reply that was answered, read from to_reply.
				if (!StringUtils.isEmpty(pnbean.getTo_reply().getContent())) {
					holder.replyButton.setVisibility(View.VISIBLE);
					holder.titleView.setVisibility(View.VISIBLE);
					holder.titleView.setText(pnbean.getTo_reply().getContent());
				}
			}

			// Points notices (type 23) run last and override the avatar and name set above with a
			// fixed icon and label, and show the notice's own content.
			if (opType == 23) {
				holder.avatar.setImageResource(R.drawable.icon_xh);
				holder.nameView.setText("积分获得");
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(pnbean.getContent());
			}

			// The listener is attached even when the button is hidden; NotifyClickListener itself
			// decides between article and comment.
			holder.replyButton.setOnClickListener(new NotifyClickListener(this, pnbean));

		} catch (Exception e) {
			// Errors are printed, so any step after a failing one is skipped for this row.
			e.printStackTrace();
		}
	}

	
}
