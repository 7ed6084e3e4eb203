/*
 * Shows a chat thread of LetterBean messages from DataListAdapter, drawing each row as either a
 * sent or a received bubble. getView picks the bubble from is_sent, formats the time with
 * formatTime and loads the friend's avatar. getLastMessage returns the content of the last item in
 * the list.
 */
package com.brabedex.adapter.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.util.AppLog;
import com.brabedex.util.DateUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

public class MessageAdapter extends DataListAdapter {
	/**
	 * Turns a timestamp into display text. If the formatted date-time contains today's date, that
	 * part is replaced with a fixed word. Otherwise a result longer than ten characters is cut to
	 * its first ten, and a shorter one becomes the empty string.
	 */
	private String formatTime(String str) {
		String str2 = "";
		String formatDateTime = DateUtils.formatDateTime(str);
		String todayDate = DateUtils.todayDate();
		AppLog.print(formatDateTime + "=======" + todayDate + formatDateTime.contains(todayDate) + "time===" + str);
		if (formatDateTime.contains(todayDate)) {
			return formatDateTime.replaceAll(todayDate, "今天");
		}
		return formatDateTime.length() > 10 ? formatDateTime.substring(0, 10) : str2;
	}

	public String getLastMessage() {
		if (getCount() > 0) {
			// getCount is already known to be positive here, so this reads the item at getCount()
			// - 1.
			return ((LetterBean) getItems().get(getCount() != 0 ? getCount() - 1 : 0)).getContent();
		}
		return "";
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MessageViewHolder messageViewHolder;
		if (view == null) {
			messageViewHolder = new MessageViewHolder();
			view = getInflater().inflate(R.layout.chatting_item_msg, null);
			messageViewHolder.leftText = (TextView) view.findViewById(R.id.chat_received_text);
			messageViewHolder.leftDate = (TextView) view.findViewById(R.id.chat_received_date);
			messageViewHolder.rightText = (TextView) view.findViewById(R.id.chat_sent_text);
			messageViewHolder.rightDate = (TextView) view.findViewById(R.id.chat_sent_date);
			messageViewHolder.avatarView = (ImageView) view.findViewById(R.id.chat_friend_avatar);
			// Bubble text widths are capped at three fifths of screenWidth plus 13. For example, a
			// width of 720 gives 432 + 13 = 445.
			messageViewHolder.rightText.setMaxWidth((MainTabActivity.screenWidth * 3) / 5 + 13);
			messageViewHolder.leftText.setMaxWidth((MainTabActivity.screenWidth * 3) / 5 + 13);
			// leftLayout is found by the sent layout id and rightLayout by the received one. So in
			// the branch below, leftLayout and rightText carry sent messages.
			messageViewHolder.leftLayout = (RelativeLayout) view.findViewById(R.id.chat_sent_layout);
			messageViewHolder.rightLayout = (RelativeLayout) view.findViewById(R.id.chat_received_layout);
			view.setTag(messageViewHolder);
		} else {
			messageViewHolder = (MessageViewHolder) view.getTag();
		}
		LetterBean letterBean = (LetterBean) getItems().get(i);
		// Only the exact string "1" marks a message as sent; any other value, including null,
		// shows it as received.
		if ("1".equals(letterBean.getIs_sent())) {
			messageViewHolder.leftLayout.setVisibility(View.VISIBLE);
			messageViewHolder.rightLayout.setVisibility(View.GONE);
			messageViewHolder.rightText.setText(letterBean.getContent());
			messageViewHolder.rightDate.setText(formatTime(letterBean.getAdd_time()));
		} else {
			messageViewHolder.rightLayout.setVisibility(View.VISIBLE);
			messageViewHolder.leftLayout.setVisibility(View.GONE);
			messageViewHolder.leftText.setText(letterBean.getContent());
			messageViewHolder.leftDate.setText(formatTime(letterBean.getAdd_time()));
		}
		// A missing friend gives an empty icon. The check below skips it, along with null, the
		// text "null" and one fixed URL.
		String icon = letterBean.getFriend() != null ? letterBean.getFriend().getIcon() : "";
		if (!(icon == null || "".equals(icon) || "null".equals(icon) || "http://img.diaobao.in/".equals(icon))) {
			AppLog.print(i + ":::::::" + messageViewHolder.avatarView + ":::::::" + icon);
			ImageLoadHelper.displayImage(messageViewHolder.avatarView, icon);
		}
		return view;
	}
}
