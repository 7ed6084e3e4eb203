/*
 * Sets up one tab of a video page and handles its network results. Tab 0 is a chapter video list
 * paged through GroupService, tab 1 shows the description, and tab 2 is a comment list filled from
 * CommentService. onResult routes by request code: 1301 replaces the comment items, and 2011 binds
 * a page of videos and records nextPage. For tab 0, load-more calls d, and the first page also
 * starts playing its first video through the activity.
 */
package com.brabedex.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.adapter.CommentAdapter2;
import com.brabedex.adapter.home2.ChapterListAdapter;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.CommentService;
import com.brabedex.services.GroupService;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.view.custom.TTVideoListView;
import com.brabedex.view.slidingtabbar.TTViewPager;
import com.brabedex.view.slidingtabbar.TabPageParams;
import com.brabedex.view.slidingtabbar.TabPageProvider;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.VideoViewObjectActivity;
import com.brabedex.xingfan.star.activity.HomeTopCallback;

import java.util.List;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class VideoListLoader implements ResultCallback, TabPageProvider{
	private final String tag = "GetVideoObjectDataUtil";
	
	private View rootView;
	//chapter list controller
	private TTVideoListView listView;
	private List videos;
	
	private TTViewPager pager;
	private TabPageParams tabs;
	private int tabPosition;
	
	private Context context;
	
	//comment list controller
	private ListView commentList;
	private CommentAdapter2 commentAdapter;
	
	
	public VideoListLoader(TTViewPager pager,TabPageParams tabHost,int tabPos,HomeTopCallback callback,VideoViewObjectActivity activity){
		super();
		this.pager = pager;
		this.tabs = tabHost;
		this.tabPosition = tabPos;
		// activity is set before the switch because the tab 2 adapter is built from it, and
		// bindVideos later uses it for playback and toasts.
		this.activity = activity;
		
		switch(tabPos){
			case 0:
				//视频列表
				rootView = tabs.getContentView();
				
				listView = (TTVideoListView)rootView.findViewById(R.id.video_inner_listview);
				
				if ( listView != null ) {
					// context is taken from the list, so it is set only when tab 0 finds its list
					// view.
					context = listView.getContext();
					
					listView.setAdapter(new ChapterListAdapter(context));
					listView.setPullRefreshEnable(false);
					listView.setLoadMoreEnable(true);
					listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

					listView.setOnRefreshListener(new VideoRefreshListener(this));
					
					listView.setOnLoadMoreListener(new VideoLoadMoreListener(this));
					listView.setCallBack(callback);
				}
				break;
			case 1:
				//视频详情
				TextView descriptionView = (TextView)(tabs.getContentView().findViewById(R.id.video_detail_content));
				descriptionView.setText(tabs.getDescription());
				break;
			case 2:
				//评论列表
				rootView = tabs.getContentView();
				
				commentList = (ListView)rootView.findViewById(R.id.list_listview);
				commentAdapter = new CommentAdapter2(activity);
				commentList.setAdapter(commentAdapter);
				break;
			default:
				break;
		}
	}
	
	/**
	 * This becomes flags + 1 after each successful 2011 result, and d requests it next.
	 */
	private int nextPage = 0;
	VideoViewObjectActivity activity;
	private void bindVideos(JSONArray array,int page){
		videos = AppUtils.jsonArrayToList(HomeTopBean.class,array );
		// An empty page puts the list into load-more state 1; when that page is 0, the failure
		// toast below also shows.
		if (videos.size()<1){
			listView.setLoadMoreState(1, true);
		}
		// page comes from the response flags. Flags 0 with 5 videos replaces the items and loads
		// videos.get(0), while flags 1 appends instead.
		if (page == 0) {
			listView.getAdapter().setItems(videos);
			if(videos!=null&&videos.size()>0){
				HomeTopBean bean= (HomeTopBean)videos.get(0);
				activity.loadVideo(bean);
			}else{
				Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
			}
		}
		else {
			listView.getAdapter().appendItems(videos);
		}
	}

	public CommentAdapter2 getAdapter() {
		return commentAdapter;
	}

	/**
	 * Tab 0 passes page as the first argument and 0 as the third, tab 2 loads comments, and tab 1
	 * loads nothing.
	 */
	public void loadPage(int page){
		switch(tabPosition){
		case 0:
			//加载chapter
			GroupService.getInstance().loadTopicArticles(page, this, 0);
			break;
		case 2:
			//加载评论列表
			CommentService.getInstance().loadCommentsWithListener(page, 0, this,activity);
			break;
		default:
			break;
		}
	}
	public void c() {
		
	}
	
	/**
	 * Disables the list while it fetches nextPage for this tab's object. onResult turns it
	 * back on.
	 */
	public void d() {
		listView.setEnabled(false);
		GroupService.getInstance().loadTopicArticles(tabs.getObjectId(), this, nextPage);
	}
	
	@Override
	public void onResult(int code, ApiResponse response) {
		try{
			// a failed page's data is no array, so the list is enabled again first
			if (listView != null) {
				listView.setEnabled(true);
			}
			// The cast comes before the switch, so data that is not an array throws into the empty
			// catch, and neither branch runs.
			JSONArray result = (JSONArray) response.getData();
			switch(code){
			case 1301:{
				if(response.getStatus() == 0){
					// setItems is used here, so each comment result replaces the shown comments
					// instead of adding to them.
					commentAdapter.setItems(AppUtils.jsonArrayToList(CommentDataBean.class, (JSONArray)response.getData()));
					tabs.setDataLoaded(true);
				}
				else{
					//error
					ToastUtils2.showToast(context, AppUtils.getErrorMessage(response));
				}
				break;
			}
			case 2011:{
				
				if (response.getStatus() == 0) {
					// The flags name the page just loaded, so flags 2 sets nextPage to 3 and
					// bindVideos appends that page.
					nextPage = response.getFlags()+1;
					bindVideos(result,response.getFlags());
				} else {
					// error
					ToastUtils2.showToast(context,
							AppUtils.getErrorMessage(response));
				}
			}
			break;
			default:
				break;
		}
		}catch(Exception e){
			
		}
	}
	
	@Override
	public TabPageParams getTabPage() {
		return tabs;
	}
	
}
