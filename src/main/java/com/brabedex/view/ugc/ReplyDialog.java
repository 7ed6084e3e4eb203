package com.brabedex.view.ugc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;

/**
 * The page-jump dialog of a topic: the current page, a field for the page to go to, and the
 * close and jump buttons, whose clicks go to the PagerClickListener.
 */
public class ReplyDialog extends Dialog implements View.OnClickListener {
	private final EditText inputField;
	private final TextView pageText;
	private PagerClickListener pagerClickListener;

	public ReplyDialog(Context context, int theme) {
		super(context, theme);
		// The layout is set first, since the views below are found in it.
		setContentView(R.layout.ugcpager_dialog);
		inputField = (EditText) findViewById(R.id.page_input);
		pageText = (TextView) findViewById(R.id.page_text);
		// Both buttons share this listener, and onClick tells them apart only through the view
		// passed on.
		findViewById(R.id.close_button).setOnClickListener(this);
		findViewById(R.id.page_button).setOnClickListener(this);
	}

	public void setPagerClickListener(PagerClickListener listener) {
		pagerClickListener = listener;
	}

	public EditText getInputField() {
		return inputField;
	}

	public String getInputText() {
		return inputField.getText().toString();
	}

	public TextView getPageText() {
		return pageText;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks do nothing.
		if (pagerClickListener != null) {
			pagerClickListener.onPagerClick(v);
		}
	}
}
