/*
 * Drives a paged article list in the same way as the home feed, but through
 * HomeService.loadArticles and informationCachePath. The constructor binds the list and
 * PraiseListAdapter, shows cached rows, then requests page 0 with itself as callback. In onResult,
 * page 0 resets the header, rebuilds the carousel from "top", replaces rows from "main" and sets
 * routes from "route"; later pages append rows. The package-visible page, lastId, lastPage and
 * listView are shared with InformationRefreshListener and InformationScrollListener, which use
 * them to request the first or the next page.
 */
package com.brabedex.xingfan.star.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.adapter.home2.PraiseListAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.HomeService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.HomeInformationListView;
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

public class InformationListPresenter implements ResultCallback
{
    private Activity activity;
    private View rootView;

    private PraiseListAdapter adapter;
    /**
     * Package-visible so the refresh and scroll listeners can enable or disable it and reach its
     * footer.
     */
    HomeInformationListView listView;
    private View headerView;
    private HomeViewFlow viewFlow;
    private CircleFlowIndicator flowIndicator;
    private ViewFlowAdapter viewFlowAdapter;
    private LayersLayout layersLayout;
    private List topList;

    /**
     * The next page to request; lastId holds the "last" value of the newest successful reply and
     * is sent with that request.
     */
    int page = 0;
    String lastId = "";
    /**
     * The last page loaded or already requested; the scroll listener sends a request only while
     * this differs from page. After page 0 loads, lastPage is 0 and page is 1, so the first bottom
     * scroll requests page 1 and raises lastPage to 1.
     */
    int lastPage = -1;
    private TTHomeViewPager viewPager;
    private boolean initialized;
    /**
     * The AppConfig.defaultPageCount value in force at the last successful load; refresh compares
     * against it.
     */
    private String lastLoadKey;

    public InformationListPresenter(Activity activity, View rootView, TTHomeViewPager viewPager)
    {
        this.activity =  activity;
        this.rootView = rootView;
        this.viewPager = viewPager;

        initialized = true;
        // Set before any reply arrives, so refresh does nothing until defaultPageCount changes.
        lastLoadKey = AppConfig.defaultPageCount;
        initViews();

    }

    /**
     * Builds or updates the carousel from the "top" beans; a null or empty list leaves the header
     * as it was. The first call inflates home_header, sizes the flow to screen width by half that
     * height (720 wide gives 720x360) and adds it as a list header. Later calls stop the timer,
     * swap the adapter and restart, without adding another header.
     */
    private void showTopViews(List list)
    {
        if(list==null || (list!=null && list.size()==0))
            return;

        if(viewFlowAdapter==null)
        {
            headerView = LayoutInflater.from(activity).inflate(R.layout.home_header, null);
            viewFlow = (HomeViewFlow) headerView.findViewById(R.id.viewflow);
            viewFlow.setLayoutParams(new RelativeLayout.LayoutParams(MainTabActivity.screenWidth, MainTabActivity.screenWidth/2) );

            flowIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.viewflowindic);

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
            listView.addHeaderView(headerView);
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
        // Lets the row adapter know the carousel header is in the list.
        adapter.setShowHeader(true);
    }

    /**
     * A missing "top" key leaves topList and the header unchanged; a JSON error is printed and
     * skipped.
     */
    private void loadTopFromJson(JSONObject jsonObject)
    {
        try
        {
            if(jsonObject.has("top"))
            {
                topList = AppUtils.jsonArrayToList(HomeTopBean.class, jsonObject.getJSONArray("top"));
                showTopViews(topList);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the presenter, so cache loading and reply handling never run this at once on
     * one instance. Entries in "main" that are not objects become empty beans, and a missing or
     * non-array "main" leaves mainList null. Page -1 (cache) replaces rows without touching the
     * full flag. Page 0 replaces them and clears it. Higher pages append.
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
        listView.requestLayout();
        listView.setEnabled(false);

        if(page==-1)
        {
            adapter.setTopics(mainList);
        }
        else if(page==0)
        {
            adapter.setTopics(mainList);
            listView.setFull(false);
        }
        else
        {
            adapter.appendTopics(mainList);
        }
        if(page==-1)
        {

        }
        else
        {
            // Fewer than 11 rows, or none, completes the footer and marks the list full, which
            // stops further load-more. For example, 7 rows on page 3 ends paging.
            if(mainList==null||(mainList!=null&&mainList.size()<11))
            {
                listView.onLoadComplete();
                listView.setFull(true);
            }
        }
    }
    /**
     * Listeners and the adapter are set before cached rows are shown, and the page 0 request is
     * made last, so its reply replaces the cache.
     */
    private void initViews()
    {
        listView = (HomeInformationListView)rootView.findViewById(R.id.information_pulllist);
        layersLayout = (LayersLayout) rootView.findViewById(R.id.effectedview);
        adapter = new PraiseListAdapter(activity);
        listView.setAdapter(adapter);
        listView.setRefreshable(true);
        listView.setLoadmoreable(true);
        listView.setOnLoadAndRefreshListener(new InformationRefreshListener(this));
        listView.setOnScrollListener(new InformationScrollListener(this));
        loadCache();
        HomeService.getInstance().loadArticles(this, 0, "");
    }


    /**
     * Only a "route" value that is a JSON object is used. It is wrapped as a single RoutesBean in
     * a one-element list, and any other value leaves the adapter's routes unchanged.
     */
    private void loadRoutes(JSONObject jsonObject)
    {
        try
        {
            if(jsonObject.has("route")&&jsonObject.get("route") instanceof  JSONObject)
            {
                JSONObject route = jsonObject.getJSONObject("route");
                RoutesBean routeBean = new RoutesBean();
                routeBean.setJson(route);
                List routeList = new ArrayList();
                routeList.add(routeBean);
                adapter.setRoutes(routeList);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void  loadCache()
    {
        // The cache file is informationCachePath followed by defaultPageCount, so each page-count
        // setting keeps its own cache. When readJson gives null, nothing is shown.
        File cacheFile = new File(HomeService.informationCachePath+AppConfig.defaultPageCount);
        JSONObject jsonObject = JsonFileUtil.readJson(cacheFile);
        if(jsonObject!=null)
        {
            // -1 marks cached data, so the full flag and footer are left alone.
            loadMainData(jsonObject, -1);
        }
    }

    /**
     * Reloads from scratch only when AppConfig.defaultPageCount differs from lastLoadKey;
     * otherwise a call does nothing.
     */
    public void refresh()
    {
        if(!AppConfig.defaultPageCount.equals(lastLoadKey))
        {
            adapter.setShowHeader(false);
            // Removes the carousel header when two header views are present. Nulling
            // viewFlowAdapter makes the next showTopViews build a fresh one.
            if(listView.getHeaderViewsCount()==2)
            {
                listView.removeHeaderView(headerView);
                viewFlowAdapter = null;
            }
            // Empties the adapter and resets paging so the request below asks for page 0 with an
            // empty lastId.
            adapter.clearAll();
            listView.setLoadmoreable(true);
            page = 0;
            lastId = "";
            HomeService.getInstance().loadArticles(this, page, lastId);
        }
    }

    @Override
    public void onResult(int requestId, ApiResponse response)
    {
        try
        {
            // A reply without a JSON object goes to the else branch below, which re-enables the
            // list and ends the header or footer.
            if(response.getData() instanceof  JSONObject)
            {
                JSONObject jsonObject = (JSONObject)response.getData();
                // Flags carry the page number the request was made for.
                page = response.getFlags();
                if(response.getStatus()==0)
                {
                    lastLoadKey = AppConfig.defaultPageCount;
                    if(page==0)
                    {
                        listView.resetHeader();
                        loadTopFromJson(jsonObject);
                        loadMainData(jsonObject, page);
                        // Routes are refreshed only on page 0, after the rows.
                        loadRoutes(jsonObject);
                    }
                    else
                    {
                        loadMainData(jsonObject,page);
                    }
                    if(page==0)
                    {
                        // Only page 0 is cached, as the whole response JSON.
                        JsonFileUtil.writeJson(jsonObject.toString(), new File(HomeService.informationCachePath+AppConfig.defaultPageCount));
                    }
                    lastPage = page;
                    page = page+1;
                    // If "last" is missing, getString throws after page and lastPage have moved,
                    // and lastId keeps its old value.
                    lastId = jsonObject.getString("last");
                }else{
                    // Stepping lastPage back lets the next bottom scroll retry. For example, a
                    // failed page 2 turns lastPage from 2 to 1 while page stays 2.
                    lastPage = lastPage-1;
                    listView.setEnabled(true);
                    if(page==0)
                    {
                        listView.resetHeader();
                    }else{
                        listView.onLoadComplete();
                    }

                    // A -500 status also shows the network error toast.
                    if(response.getStatus()==-500)
                    {
                        listView.onLoadComplete();
                        ToastUtils2.showToast(activity, AppConfig.networkErrorMsg);
                    }
                }
            }
            else
            {
                listView.setEnabled(true);
                // Flags are not read on this path, so page is the field's current value, which is
                // the next page to request.
                if(page==0){
                    listView.resetHeader();
                }else{
                    listView.onLoadComplete();
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
