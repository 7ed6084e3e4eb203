/*
 * Shows a group home page: a list of hot groups plus a banner header of recommended groups, filled
 * first from JSON cache files and then from GroupService responses. Cached or fetched JSON arrays
 * become GroupInfoBean lists; the recommended list goes to the header banner and the hot list goes
 * to the shared static adapter. Each successful response also rewrites its cache file, and both
 * cache paths end with AppConfig.defaultPageCount. cacheKey remembers that value, so
 * refreshIfChanged can tell when it has changed, clear the page and request again.
 */
package com.brabedex.xingfan.star.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brabedex.adapter.home.GroupListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.GroupHomeListView;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.viewflow.CircleFlowIndicator;
import com.brabedex.view.viewflow.ViewFlowAdapter;
import com.brabedex.view.viewflow.HomeViewFlow;

import com.brabedex.xingfan.star.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupHomeController implements ResultCallback {
   private Activity activity;
   /**
    * Static, so every controller instance and any other code reading it share one adapter;
    * initViews replaces it each time a controller is built.
    */
   public static GroupListAdapter adapter;
   List hotGroups;
   private GroupHomeListView listView;
   private HomeViewFlow viewFlow;
   private ViewFlowAdapter flowAdapter;
   private CircleFlowIndicator flowIndicator;
   private View headerView;
   private View rootView;
   private TTHomeViewPager viewPager;
   List groupList;
   private int pageIndex = 0;
   private boolean needsReload;
   /**
    * Holds the AppConfig.defaultPageCount value in effect when data was last loaded;
    * refreshIfChanged compares against it.
    */
   private String cacheKey;

   public GroupHomeController(Activity activity, View rootView, TTHomeViewPager viewPager) {
      this.activity = activity;
      this.rootView = rootView;
      this.viewPager = viewPager;
      this.needsReload = true;
      this.cacheKey = AppConfig.defaultPageCount;
      // Runs last so the activity, root view and pager are set before initViews looks up views and
      // starts requests.
      this.initViews();
   }

   /**
    * Does nothing for a null or empty list, so an empty response leaves the current banner in
    * place.
    */
   private void setupHeaderFlow(List list) {
      if(list != null && (list == null || list.size() != 0)) {
         // A non-null flowAdapter means the header was already built and added, so only the
         // adapter is swapped on the existing HomeViewFlow.
         if(this.flowAdapter != null) {
            // The timer is stopped before the adapter changes and restarted below, so it never
            // runs over the old items.
            this.viewFlow.stopAutoFlowTimer();
            this.flowAdapter = new ViewFlowAdapter(this.activity, list);
            this.viewFlow.setAdapter(this.flowAdapter);
            this.viewFlow.setFlowIndicator(this.flowIndicator);
            this.viewFlow.setmSideBuffer(list.size());
            this.viewFlow.setTimeSpan(4000L);
            this.viewFlow.setSelection(3000);
            this.flowIndicator.setVisibility(View.VISIBLE);
            this.viewFlow.setViewPage(this.viewPager);
            if(list.size() > 0) {
               this.viewFlow.startAutoFlowTimer();
            }
         } else {
            // First call, or first call after refreshIfChanged cleared flowAdapter: the header is
            // inflated and added to the list exactly once.
            this.headerView = LayoutInflater.from(this.activity).inflate(R.layout.home_head_viewflow, (ViewGroup)null);
            this.viewFlow = (HomeViewFlow)this.headerView.findViewById(R.id.group_banner_flow);
            // The banner fills the screen width at half that height; a 1080 px screen gives a 1080
            // × 540 banner.
            RelativeLayout.LayoutParams flowParams = new RelativeLayout.LayoutParams(MainTabActivity.screenWidth, MainTabActivity.screenWidth / 2);
            this.viewFlow.setLayoutParams(flowParams);
            this.flowIndicator = (CircleFlowIndicator)this.headerView.findViewById(R.id.group_banner_indicator);
            this.flowAdapter = new ViewFlowAdapter(this.activity, list);
            this.viewFlow.setAdapter(this.flowAdapter);
            this.viewFlow.setFlowIndicator(this.flowIndicator);
            this.viewFlow.setmSideBuffer(list.size());
            this.viewFlow.setTimeSpan(4000L);
            this.viewFlow.setSelection(3000);
            this.viewFlow.setViewPage(this.viewPager);
            this.flowIndicator.setVisibility(View.VISIBLE);
            if(list.size() > 0) {
               this.viewFlow.startAutoFlowTimer();
            }

            this.listView.addHeaderView(this.headerView);
         }
      }

   }

   /**
    * Builds a new list for every call, so a response replaces the hot groups instead of adding to
    * them.
    */
   private void applyHotGroups(JSONArray json) {
      try {
         this.hotGroups = new ArrayList();

         for(int index = 0; index < json.length(); ++index) {
            GroupInfoBean bean = new GroupInfoBean();
            // An element that is not a JSONObject still adds an empty bean, so list positions
            // match the array indexes.
            if(json.get(index) instanceof JSONObject) {
               JSONObject item = json.getJSONObject(index);
               bean.setJson(item);
            }

            this.hotGroups.add(bean);
         }

         adapter.setItems(this.hotGroups);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Parses the recommended groups the same way as applyHotGroups, but sends them to the banner
    * header instead of the list adapter.
    */
   private void applyGroupList(JSONArray json) {
	      try {
	         this.groupList = new ArrayList();

	         for(int index = 0; index < json.length(); ++index) {
	            GroupInfoBean bean = new GroupInfoBean();
	            if(json.get(index) instanceof JSONObject) {
	               JSONObject item = json.getJSONObject(index);
	               bean.setJson(item);
	            }

	            this.groupList.add(bean);
	         }

	         setupHeaderFlow(this.groupList);
	       } catch (Exception e) {
	         e.printStackTrace();
	      }

	   }

   private void initViews() {
      this.listView = (GroupHomeListView)this.rootView.findViewById(R.id.group_home_list);
      // The adapter must exist before loadCachedData, because applyHotGroups writes into it.
      adapter = new GroupListAdapter(this.activity);
      this.listView.setAdapter(adapter);
      this.loadCachedData();
      // fills the joined groups that the group pages read (GroupService.isJoined)
      GroupService.getInstance().getGroups();

      GroupService.getInstance().loadTurns(-1, this);

      // The cached data is shown first; the responses to these requests arrive in onResult and
      // replace it.
      GroupService.getInstance().loadAllInfo(2,0, this, this.activity);
   }

   /**
    * A missing or unreadable cache file is skipped, so on a fresh install the page stays empty
    * until onResult fills it.
    */
   private void loadCachedData() {
      JSONArray list = JsonFileUtil.readJsonArray(new File(GroupService.recommendsCachePath + AppConfig.defaultPageCount));
      if(list != null) {
         this.applyGroupList(list);
      }

      JSONArray groups = JsonFileUtil.readJsonArray(new File(GroupService.groupsCachePath + AppConfig.defaultPageCount));
      if(groups != null) {
         this.applyHotGroups(groups);
      }

   }

   /**
    * Only pushes the current group's state to the adapter; nothing is reloaded.
    */
   public void refreshAdapter() {
      if(GroupService.getInstance().getCurrentGroup() != null) {
         adapter.updateGroupStatus(GroupService.getInstance().getCurrentGroup());
      }

   }

   @Override
   public void onResult(int requestCode, ApiResponse response) {
      // Failed responses are ignored, so the cached or earlier data stays on screen.
      if(response.getStatus() == 0) {
         this.cacheKey = AppConfig.defaultPageCount;
         JSONArray result = (JSONArray)response.getData();
         switch(requestCode) {
         // Recommended groups feed the banner, and the raw array is saved under the recommends
         // cache path for the next start.
         case 2002:
            this.applyGroupList(result);
            JsonFileUtil.writeJson(result.toString(), new File(GroupService.recommendsCachePath + AppConfig.defaultPageCount));
            break;
         // Hot groups feed the list, and the raw array is saved under the groups cache path.
         case 2004:
             this.applyHotGroups(result);
             JsonFileUtil.writeJson(result.toString(), new File(GroupService.groupsCachePath + AppConfig.defaultPageCount));
             break;
         }
      }

   }

   /**
    * Issues the same loadAllInfo request as initViews and marks the adapter as not loaded.
    */
   public void pauseRequests() {
      GroupService.getInstance().loadAllInfo(2, 0, this, this.activity);
      if(adapter != null) {
         adapter.loaded = false;
      }

   }

   public void refreshIfChanged() {
      if(!AppConfig.defaultPageCount.equals(this.cacheKey)) {
         // The banner is removed only when the list reports two header views; clearing flowAdapter
         // makes the next banner response inflate and add a new header.
         if(this.listView.getHeaderViewsCount() == 2) {
            this.listView.removeHeaderView(this.headerView);
            this.flowAdapter = null;
         }

         // The list is emptied and the request reissued, so old groups never sit beside data for
         // the new value.
         adapter.clearItems();
         this.pageIndex = 0;
         GroupService.getInstance().loadAllInfo(2, 0, this, this.activity);
      }

   }
}
