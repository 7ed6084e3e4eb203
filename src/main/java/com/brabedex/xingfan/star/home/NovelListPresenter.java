/*
 * Drives a paged topic list through HomeService.loadTopics, with a carousel header built from
 * "top" and rows from "main". Construction calls init, which binds the list and TopicAdapter,
 * shows cached rows from the single file at novelCachePath, then requests page 0. Each reply
 * arrives in onResult: page 0 replaces rows and rebuilds the carousel, and later pages append. The
 * package-visible page, lastId and novelList are shared with NovelRefreshListener and
 * NovelScrollListener. Unlike the other list presenters it keeps no lastPage, so
 * NovelScrollListener has no duplicate-request check.
 */
package com.brabedex.xingfan.star.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.adapter.home2.TopicAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.HomeService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.HomeNovelListView;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.viewflow.CircleFlowIndicator;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.view.viewflow.LayersLayout;
import com.brabedex.view.viewflow.ViewFlowAdapter;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelListPresenter implements ResultCallback
{
    private Activity activity;
    private View rootView;

    private TopicAdapter adapter;
    /**
     * Package-visible so the refresh and scroll listeners can toggle it and reach its footer.
     */
    HomeNovelListView novelList;
    private HomeViewFlow viewFlow;
    private CircleFlowIndicator flowIndicator;
    private ViewFlowAdapter viewFlowAdapter;
    private LayersLayout layersLayout;
    private List topList;

    /**
     * The next page to request; lastId holds the "last" value of the newest successful reply.
     */
    int page = 0;
    String lastId = "";
    private boolean initialized;
    private TTHomeViewPager viewPager;

    public NovelListPresenter(Activity activity, View rootView, TTHomeViewPager viewPager)
    {
        this.activity =  activity;
        this.rootView = rootView;
        this.viewPager = viewPager;

        initialized = true;
        init();
    }
    /**
     * showTopViews runs even when "top" is missing or fails to parse, so it reuses whatever
     * topList an earlier reply left; null leaves the header untouched.
     */
    private void loadTopFromJson(JSONObject jsonObject)
    {
        try
        {
            if(jsonObject.has("top"))
            {
                topList = AppUtils.jsonArrayToList(HomeTopBean.class, jsonObject.getJSONArray("top"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        showTopViews(topList);
    }

    /**
     * Synchronized on the presenter. Entries in "main" that are not objects become empty beans,
     * and a missing or non-array "main" leaves mainList null. Page -1 (cache) sets rows only, page
     * 0 replaces them, and higher pages append.
     */
    private synchronized void loadMainData(JSONObject jsonObject, int page)
    {
        AppLog.logDebug("page", "page====getMainDate====="+page);
        List mainList = null;
        try
        {
            if(jsonObject.get("main") instanceof JSONArray)
            {
                mainList = new ArrayList();
                JSONArray jsonArray = jsonObject.getJSONArray("main");
                for ( int i=0;i<jsonArray.length(); i++)
                {
                    HomeTopBean mbean = new HomeTopBean();
                    if(jsonArray.get(i) instanceof JSONObject)
                    {
                        mbean.setJson(jsonArray.getJSONObject(i));
                    }
                    mainList.add(mbean);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        novelList.requestLayout();
        novelList.setEnabled(false);

        if(page==-1)
        {
            adapter.setData(mainList);
        }
        else if(page==0)
        {
            adapter.setData(mainList);
            // The full flag is cleared only when page 0 brings exactly 20 rows. With 11 to 19 rows
            // the flag keeps its earlier value; with fewer than 11 the check below sets it.
            if (mainList != null && mainList.size() == 20) {
                novelList.setFull(false);
            }
        }
        else
        {
            adapter.appendData(mainList);
        }
        if(page==-1)
        {

        }
        else
        {
            // Fewer than 11 rows, or none, completes the footer and marks the list full. For
            // example, 8 rows on page 1 stops further loads.
            if(mainList==null||(mainList!=null&&mainList.size()<11))
            {
                novelList.onLoadComplete();
                novelList.setFull(true);
            }
        }
    }

    private void  loadCache()
    {
        // One fixed cache file, whatever AppConfig.defaultPageCount is.
        File cacheFile = new File(HomeService.novelCachePath);
        JSONObject jsonObject = JsonFileUtil.readJson(cacheFile);
        if(jsonObject!=null)
        {
            // -1 marks cached data, so the full flag and footer are left alone.
            loadMainData(jsonObject, -1);
        }
    }

    /**
     * Sets the adapter and listeners before loadCache fills rows. The page 0 request goes last, so
     * its reply replaces the cached rows.
     */
    public void init(){
        novelList = (HomeNovelListView)rootView.findViewById(R.id.novel_pulllist);
        layersLayout = (LayersLayout) rootView.findViewById(R.id.effectedview);
        adapter = new TopicAdapter(activity);
        novelList.setAdapter(adapter);
        novelList.setRefreshable(true);
        novelList.setLoadmoreable(true);
        novelList.setOnLoadAndRefreshListener(new NovelRefreshListener(this));
        novelList.setOnScrollListener(new NovelScrollListener(this));

        loadCache();
        lastId = "";
        HomeService.getInstance().loadTopics(this, 0, "");
    }

    @Override
    public void onResult(int requestId, ApiResponse response)
    {
        try
        {
            JSONObject jsonObject = (JSONObject)response.getData();
            // Flags carry the page number the request was made for.
            page = response.getFlags();
            if(response.getStatus()==0)
            {
                if(page==0)
                {
                    novelList.resetHeader();
                    loadTopFromJson(jsonObject);
                    loadMainData(jsonObject, page);
                }
                else
                {
                    loadMainData(jsonObject,page);
                }
                if(page==0)
                {
                    // Only page 0 is cached, as the whole response JSON.
                    JsonFileUtil.writeJson(jsonObject.toString(), new File(HomeService.novelCachePath));
                }
                page = page+1;
                // If "last" is missing, getString throws after page has been advanced, and lastId
                // keeps its old value.
                lastId = jsonObject.getString("last");
            }else{
                // Any non-zero status re-enables the list, shows the network error toast and
                // completes the footer; page 0 also resets the pull header.
                novelList.setEnabled(true);
                if(page==0)
                {
                    novelList.resetHeader();
                }
                ToastUtils2.showToast(activity, AppConfig.networkErrorMsg);
                novelList.onLoadComplete();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds or updates the carousel; a null or empty list leaves it as it was. The first call
     * inflates home_header at screen width by half that height (1080 wide gives 1080x540) and adds
     * it as a list header. Later calls stop the timer, swap the adapter and restart it.
     */
    private void showTopViews(List list)
    {
        if(list==null || (list!=null && list.size()==0))
            return;

        if(viewFlowAdapter==null)
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_header, null);
            viewFlow = (HomeViewFlow) view.findViewById(R.id.viewflow);
            viewFlow.setLayoutParams(new RelativeLayout.LayoutParams(MainTabActivity.screenWidth, MainTabActivity.screenWidth/2));

            flowIndicator = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);

            viewFlowAdapter = new ViewFlowAdapter(activity, list);
            viewFlow.setAdapter(viewFlowAdapter);
            viewFlow.setFlowIndicator(flowIndicator);
            viewFlow.setmSideBuffer(list.size());
            viewFlow.setTimeSpan(4000);
            viewFlow.setSelection(3000);
            viewFlow.setViewPage(viewPager);
            flowIndicator.setVisibility(View.VISIBLE);
            if ( list.size() > 0 )
            {
                viewFlow.startAutoFlowTimer();
            }
            novelList.addHeaderView(view);
            layersLayout.setView(viewFlow);
        }
        else
        {
            viewFlow.stopAutoFlowTimer();

            viewFlowAdapter = new ViewFlowAdapter(activity, list);
            viewFlow.setAdapter(viewFlowAdapter);
            viewFlow.setFlowIndicator(flowIndicator);
            viewFlow.setmSideBuffer(list.size());
            viewFlow.setTimeSpan(4000);
            viewFlow.setSelection(3000);
            flowIndicator.setVisibility(View.VISIBLE);
            viewFlow.setViewPage(viewPager);
            if ( list.size() > 0 )
            {
                viewFlow.startAutoFlowTimer();
            }
        }
        adapter.setHeaderShown(true);
    }
}
