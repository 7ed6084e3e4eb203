/*
 * Drives a paged home feed list. At construction it binds the list view and adapter, shows the
 * cached first page, then asks HomeService for page 0 with itself as the ResultCallback. Each
 * reply arrives in onResult, whose flags give the page number. Page 0 rebuilds the image carousel
 * header from "top" and replaces the rows from "main"; later pages append rows. The
 * package-visible page, lastId, lastPage and listView are read and changed by HomeRefreshListener
 * and HomeScrollListener to request the first or the next page.
 */
package com.brabedex.xingfan.star.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.adapter.home2.HomeTopAdapter3;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.HomeService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.HomeListView;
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

public class HomeListPresenter implements ResultCallback
{
    private Activity activity;
    private View rootView;

    private HomeTopAdapter3 adapter;
    /**
     * Package-visible so the refresh and scroll listeners can enable or disable it and reach its
     * footer.
     */
    HomeListView listView;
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
     * The last page loaded or already requested; the scroll listener only sends a request while
     * this differs from page. Trace: after page 0 loads, lastPage is 0 and page is 1. Reaching the
     * bottom raises lastPage to 1 and requests page 1. Further scrolling sends nothing until the
     * reply sets lastPage to 1 and page to 2.
     */
    int lastPage = -1;
    private TTHomeViewPager viewPager;
    private boolean initialized;
    /**
     * The AppConfig.defaultPageCount value in force at the last successful load; refresh compares
     * against it.
     */
    private String lastLoadKey;

    public HomeListPresenter(Activity activity, View rootView, TTHomeViewPager viewPager)
    {
        this.activity =  activity;
        this.rootView = rootView;
        this.viewPager = viewPager;

        initialized = true;
        initViews();
        // Recorded before any reply arrives, so refresh does nothing until defaultPageCount
        // changes.
        lastLoadKey = AppConfig.defaultPageCount;
    }

    /**
     * Reloads from scratch only when AppConfig.defaultPageCount differs from lastLoadKey;
     * otherwise a call has no effect.
     */
    public void refresh()
    {
        if(!AppConfig.defaultPageCount.equals(lastLoadKey))
        {
            adapter.setHeaderShown(false);
            // Removes the carousel header when two header views are present. Nulling
            // viewFlowAdapter makes the next showTopViews inflate and add a fresh one.
            if(listView.getHeaderViewsCount()==2)
            {
                listView.removeHeaderView(headerView);
                viewFlowAdapter = null;

            }
            // Clears the rows and resets paging so the request below asks for page 0 with an empty
            // lastId.
            adapter.setItems((List)null);
            listView.setLoadmoreable(true);
            page = 0;
            lastId = "";
            HomeService.getInstance().loadUserTopics(this, page, lastId);
        }
    }

    /**
     * Builds or updates the carousel from the "top" beans; a null or empty list leaves the header
     * as it was. The first call inflates home_header, sizes the flow to screen width by half that
     * height (1080 wide gives 1080x540), adds it as a list header and hands the flow to
     * layersLayout. Later calls stop the auto timer, swap in a new adapter and restart it, without
     * adding a second header.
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
        // Lets the row adapter know the carousel header is now in the list.
        adapter.setHeaderShown(true);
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
                JSONArray array = jsonObject.getJSONArray("top");
                AppLog.print("topArray==="+array.toString());
                topList = AppUtils.jsonArrayToList(HomeTopBean.class, array);
                AppLog.print("==========xxxx===1===="+listView.getHeaderViewsCount());
                showTopViews(topList);
                AppLog.print("==========xxxx====2==="+listView.getHeaderViewsCount());
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Turns "main" into HomeTopBean rows; entries that are not objects become empty beans, so
     * positions still match the array. When "main" is missing or not an array, mainList stays
     * null. Page -1 (cache) replaces the rows and leaves the full flag alone. Page 0 replaces them
     * and clears the flag. Higher pages append.
     */
    private void loadMainData(JSONObject jsonObject, int page)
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
            adapter.setItems(mainList);
        }
        else if(page==0)
        {
            adapter.setItems(mainList);
            listView.setFull(false);
        }
        else
        {
            adapter.addItems(mainList);
        }
        if(page==-1)
        {

        }
        else
        {
            // A short page ends paging: fewer than 11 rows, or none, completes the footer and
            // marks the list full, so scrolling stops asking for more. For example, 10 rows on
            // page 2 sets the flag, while 11 keeps paging.
            if(mainList==null||(mainList!=null&&mainList.size()<11))
            {
                listView.onLoadComplete();
                listView.setFull(true);
            }
        }
    }
    /**
     * The adapter and listeners are set before loadCache fills rows, and the page 0 request comes
     * last, so its reply replaces the cached rows.
     */
    private void initViews()
    {
        listView = (HomeListView)rootView.findViewById(R.id.home_pulllist);
        layersLayout = (LayersLayout) rootView.findViewById(R.id.effectedview);
        adapter = new HomeTopAdapter3(activity);
        listView.setAdapter(adapter);
        listView.setRefreshable(true);
        listView.setLoadmoreable(true);
        listView.setOnLoadAndRefreshListener(new HomeRefreshListener(this));
        listView.setOnScrollListener(new HomeScrollListener(this));
        loadCache();
        HomeService.getInstance().loadUserTopics(this, 0, "");
    }

    private void  loadCache()
    {
        // The file name is homeCachePath followed by defaultPageCount, so each page-count setting
        // has its own cache. When readJson gives null, nothing is shown.
        File cacheFile = new File(HomeService.homeCachePath+AppConfig.defaultPageCount);
        JSONObject jsonObject = JsonFileUtil.readJson(cacheFile);
        if(jsonObject!=null)
        {
            // -1 marks cached data, so loadMainData neither changes the full flag nor completes
            // loading.
            loadMainData(jsonObject, -1);
        }
    }

    @Override
    public void onResult(int requestId, ApiResponse response)
    {
        try
        {
            JSONObject jsonObject = (JSONObject)response.getData();
            // Flags carry the page number the request was made for.
            page = response.getFlags();
            System.out.println("get===="+page);
            if(response.getStatus()==0)
            {
                lastLoadKey = AppConfig.defaultPageCount;
                // Page 0 is a fresh start: the pull header is reset, and the carousel is rebuilt
                // before the rows.
                if(page==0)
                {
                    listView.resetHeader();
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
                    JsonFileUtil.writeJson(jsonObject.toString(), new File(HomeService.homeCachePath+AppConfig.defaultPageCount));
                }
                // If "last" is missing, getString throws after page and lastPage have already
                // moved on, and lastId keeps its old value.
                lastPage = page;
                page = page+1;
                lastId = jsonObject.getString("last");
            }else{
                // On failure, lastPage steps back so it again differs from page, which lets the
                // next bottom scroll retry. For example, a failed page 1 turns lastPage from 1 to
                // 0 while page stays 1 from the flags.
                lastPage=lastPage-1;
                listView.setEnabled(true);
                if(page==0)
                {
                    listView.resetHeader();
                }else{
                    listView.onLoadComplete();
                }
                if(response.getStatus()==-500)
                {
                    listView.onLoadComplete();
                    ToastUtils2.showToast(activity, AppConfig.networkErrorMsg);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
