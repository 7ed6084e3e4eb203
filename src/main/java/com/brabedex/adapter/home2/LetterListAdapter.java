/*
 * Lists private-letter conversations from DataListAdapter's items, showing the friend's name, the
 * content, the unread count, the time and the avatar. Each row gets a LetterClickListener bound to
 * its position. updateContent edits the item at position and the views inside emptyView, so both
 * public fields must be set before it is called.
 */
package com.brabedex.adapter.home2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.util.AppLog;
import com.brabedex.util.DateUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.xingfan.star.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LetterListAdapter extends DataListAdapter {
    protected ImageLoader imageLoader = null;
    /**
     * updateContent looks up the content and unread text views inside this view.
     */
    public View emptyView;
    /**
     * Index into getItems that updateContent modifies; nothing in this class changes it.
     */
    public int position;
    public int selectedCount = 0;
    private Activity activity;

    public LetterListAdapter(Activity activity2) {
        this.activity = activity2;
    }

    /**
     * Sets the new content and clears the unread count, both in the bean and in emptyView. Any
     * exception, such as an unset emptyView or an out-of-range position, is caught and printed,
     * and the steps already done stay applied.
     */
    public void updateContent(String str) {
        try {
            ((LetterBean) getItems().get(this.position)).setContent(str);
            ((LetterBean) getItems().get(this.position)).setUnread_num("");
            TextView textView = (TextView) this.emptyView.findViewById(R.id.letter_item_content);
            TextView textView2 = (TextView) this.emptyView.findViewById(R.id.letter_item_unread);
            textView2.setVisibility(8);
            textView.setText(str);
            textView2.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LetterViewHolder letterViewHolder;
        if (view == null) {
            letterViewHolder = new LetterViewHolder();
            view = getInflater().inflate(R.layout.private_letter_item, null);
            letterViewHolder.contentView = (TextView) view.findViewById(R.id.letter_item_content);
            letterViewHolder.timeView = (TextView) view.findViewById(R.id.letter_item_time);
            letterViewHolder.titleView = (TextView) view.findViewById(R.id.letter_item_name);
            letterViewHolder.countView = (TextView) view.findViewById(R.id.letter_item_unread);
            letterViewHolder.avatarView = (ImageView) view.findViewById(R.id.letter_item_avatar);
            view.setTag(letterViewHolder);
        } else {
            letterViewHolder = (LetterViewHolder) view.getTag();
        }
        LetterBean letterBean = (LetterBean) getItems().get(i);
        // The default portrait is set first on every bind, so a recycled row does not keep the
        // previous friend's avatar when no image loads.
        letterViewHolder.avatarView.setImageResource(R.drawable.default_user_portrait);
        letterViewHolder.titleView.setText(letterBean.getFriend().getName());
        letterViewHolder.contentView.setText(letterBean.getContent());
        // Only the exact string "0" counts as no unread messages; any other value is shown in the
        // badge.
        if ("0".equals(letterBean.getUnread_num())) {
            letterViewHolder.countView.setVisibility(8);
        } else {
            letterViewHolder.countView.setVisibility(0);
            letterViewHolder.countView.setText(letterBean.getUnread_num());
        }
        letterViewHolder.timeView.setText(DateUtils.formatDate(letterBean.getAdd_time()));
        String icon = letterBean.getFriend().getIcon();
        // Icons that are null, empty, the text "null" or one fixed URL are skipped, leaving the
        // default portrait.
        if (!(icon == null || "".equals(icon) || "null".equals(icon) || "http://img.diaobao.in/".equals(icon))) {
            AppLog.print(i + ":::::::" + letterViewHolder.avatarView + ":::::::" + icon);
            ImageLoadHelper.displayImage(letterViewHolder.avatarView, icon);
        }
        // A fresh listener on each bind keeps a recycled row pointing at its current position.
        view.setOnClickListener(new LetterClickListener(this, i));
        return view;
    }
}
