package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.brabedex.view.list.loadmore.LoadMoreListView;

/**
 * Load-more list of private letters.
 */
public class PrivateLetterListView extends LoadMoreListView {

	public PrivateLetterListView(Context context) {
		super(context);
		initViews();
	}

	public PrivateLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PrivateLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		// Set in every constructor, so a list built in code or from XML gets the same click
		// handling.
		setOnItemClickListener(new PrivateLetterItemClickListener(this));
	}
}
