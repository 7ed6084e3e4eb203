/*
 * A LoadMoreListView that sets an item click listener at construction and keeps its adapter as a
 * ChapterListAdapter, returned by the narrowed getAdapter. setCallBack only stores a
 * HomeTopCallback.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter.home2.ChapterListAdapter;
import com.brabedex.view.list.loadmore.LoadMoreListView;
import com.brabedex.xingfan.star.activity.HomeTopCallback;

public class TTVideoListView extends LoadMoreListView  {

	ChapterListAdapter videoAdapter;
	
	public TTVideoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 initListener();
	}

	public TTVideoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListener();
	}

	public TTVideoListView(Context context) {
		super(context);
		initListener();
	}

	private void initListener(){
		setOnItemClickListener(new VideoListItemClickListener(this));
	}
	
	@Override
	public ChapterListAdapter getAdapter(){
		// Returns the field written in setAdapter instead of asking the superclass, so it is null
		// until setAdapter has been called.
		return videoAdapter;
	}
	
	@Override
	public void setAdapter(ListAdapter adapter){
		// The cast comes first, so an adapter of another type throws ClassCastException before
		// super.setAdapter runs and leaves the list unchanged.
		videoAdapter = (ChapterListAdapter) adapter;
		super.setAdapter(adapter);
	}
	
	HomeTopCallback callBack;
	public void setCallBack(HomeTopCallback callBack){
		this.callBack = callBack;
	}
}
