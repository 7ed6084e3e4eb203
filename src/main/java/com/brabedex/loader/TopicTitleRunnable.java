/*
 * Runs on the header title's UI thread after a fetch. It styles headerTitle through
 * GroupLabelStyle using the brief's integer "type", then rebuilds the title's current text with
 * its first character in bold.
 */
package com.brabedex.loader;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.brabedex.services.GroupLabelStyle;
import com.brabedex.util.AppUtils;

import org.json.JSONObject;

class TopicTitleRunnable implements Runnable {
	final TopicArticlesTask owner;
	private final JSONObject brief;

	TopicTitleRunnable(TopicArticlesTask topicArticlesTask, JSONObject jSONObject) {
		this.owner = topicArticlesTask;
		this.brief = jSONObject;
	}

	@Override
	public void run() {
		GroupLabelStyle.applyLabel(owner.owner.headerTitle, AppUtils.getJsonInt(this.brief, "type"));
		SpannableStringBuilder builder = new SpannableStringBuilder(owner.owner.headerTitle.getText());
		// The span from 0 to 1 needs at least one character of text, because setSpan throws on an
		// empty title.
		builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		owner.owner.headerTitle.setText(builder);
	}
}
