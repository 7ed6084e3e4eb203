/*
 * Shows the user's own profile activity feed, or another user's when a PersonalCardInfo comes in
 * the "data" extra. The feed is split into three tabs that share one list view and one adapter.
 * Each tab keeps its own saved item list, its paging cursor taken from the server's "last" field,
 * and its scroll position. switchTab stores the visible tab's items and position, then reloads the
 * new tab when its cursor is 0 or restores its saved list. Pages come from loadMineActivities with
 * the tab index carried back as the reply's extra, so a page that arrives after the user has
 * switched tabs goes into that tab's saved list. The first load happens when the window gains
 * focus while the adapter is still empty; after that, tab clicks, horizontal swipes and the list's
 * load-more callback drive loading.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.personal.adapter.PersonalDynamicAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.personalCenter.PersonalDynamicBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.view.custom.ListActionListener;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.personalCenter.DynamicListView;
import com.brabedex.view.personalCenter.HorizontalMoveListener;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PersonalDynamicActivity extends BaseThemeActivity  implements ResultCallback,ListActionListener,HorizontalMoveListener{
    private View tabIndicator;
    ImageView coverImage;
    private NetworkImageView avatarView;
    TextView nicknameView;
    TextView signatureView;
    LinearLayout headerView;
    DynamicListView listView;
    /**
     * Computed once when the activity is built; the indicator sits at currentTab * tabWidth, so on
     * a 1080-pixel screen tab 2 starts at x = 720.
     */
    private int tabWidth=ScreenUtils.screenWidth/3;
    int paddingPx=ScreenUtils.dpToPx(30);
    /**
     * Each entry is created at the end of onCreate, after setupListAdapter, so switchTab must not
     * run before then.
     */
    List<Object>[] tabLists=new LinkedList[3];
    private PersonalCardInfo cardInfo;
    int coverHeight=ScreenUtils.dpToPx(208);
    int spacingPx=ScreenUtils.dpToPx(9);
    PersonalDynamicAdapter dynamicAdapter;
    /**
     * Per-tab paging cursor, updated from each reply's "last" field; a value of 0 makes tab clicks
     * and swipes request a fresh page instead of restoring the saved list.
     */
    int[] lastFlags=new int[3];
    /**
     * Scroll position saved when a tab is left, and restored when that tab is shown again from its
     * saved list.
     */
    int[] firstVisibleItems=new int[3];

    
    private View tabBar;
    View titleBar;
    View avatarContainer;
    View tabRow;
    /**
     * Read by rest to put the header views back in place.
     */
    int headerY;
    int avatarY;
    int tabRowY;
    View[] tabViews=new View[3];
    TextView[] tabLabels=new TextView[3];
    private int currentTab=0;
    @SuppressWarnings("deprecation")
	private void unhighlightTab(int i){
    	tabLabels[i].setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getDefaultTextColor()));
    }
    @SuppressWarnings("deprecation")
	private void highlightTab(int i){
    	tabLabels[i].setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
    }
    /**
     * A card from the intent overrides the current account's nickname and signature, and the
     * adapter gets "我" for the own profile or the nickname otherwise. The header is added before
     * setAdapter, and any failure is only printed.
     */
    private void setupListAdapter(){
    	try
		{
	    	String nick=AccountService.getInstance().getCurrentAccount().getNickname();
	    	String signature=AccountService.getInstance().getCurrentAccount().getUser_signature();
	    	if(cardInfo!=null){
	    		nick=cardInfo.getNickname();
	    		signature=cardInfo.getUser_signature();
	    	}
	    	nicknameView.setText(nick);
	    	signatureView.setText(signature);
	    	// Relies on cachedAvatar, which onCreate fills before calling this.
	    	avatarView.setImageBitmap(PersonalDynamicActivity.cachedAvatar);
	    	String name = "我";
	    	if(cardInfo!=null)
	    		name = nick;
	    	dynamicAdapter=new PersonalDynamicAdapter(name, PersonalDynamicActivity.cachedAvatar, this);
	        listView.setLoadmoreable(true);
	        listView.addHeaderView(headerView);
	        listView.setOnLoadAndRefreshListener(this);
	        listView.setAdapter(dynamicAdapter);
	        listView.setOnScrollListener(new DynamicScrollListener2(this));
		}catch(Exception e){
			e.printStackTrace();
		}
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int deltaY) {
    }

    @Override
    public void onResult(int requestId, ApiResponse response) {
        switch (requestId){
        // Both request ids are handled the same way.
        case 1105:
        case 1109:
            try {
                if(response.getStatus() == 0){
                    JSONObject object = (JSONObject) response.getData();
                    JSONArray array = object.getJSONArray("list");
                    AppLog.print("response.getRequestData()==="+response.getExtra());
                    // the request extra holds the tab index the page was loaded for
                    int tab = (Integer)response.getExtra();
                    // The cursor is updated for the reply's tab even when that tab is not on
                    // screen.
                    lastFlags[ tab ]=object.getInt("last");
                	// Each JSON entry in "list" becomes a PersonalDynamicBean.
                	LinkedList<Object> list = (LinkedList<Object>) AppUtils.jsonArrayToList(PersonalDynamicBean.class, array);
                    if(tab != currentTab){
                        // a page for a tab that is no longer shown goes to that tab's saved list
                        tabLists[tab].addAll(list);
                    }else{
                	// For the visible tab the page is appended; an empty page marks the list as
                	// full so that no more loading is triggered.
                	dynamicAdapter.appendItems(list);
                    if(array.length() == 0){
                        listView.setFull(true);
                    }
                    }
                }else{
                    ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
                }
                // Loading ends on success and on server error alike, but not when an exception
                // skips this line.
                listView.onLoadComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        }
    }

    /**
     * Leaving a tab clears and refills its saved list from the adapter, so nothing is duplicated,
     * then stores its scroll position and empties the adapter. Picking the same tab skips the
     * save, and with refresh set it fetches another page onto the current items.
     */
    public void switchTab(int tab,boolean refresh){
    	System.out.println("================="+dynamicAdapter.getItems());
    	if(currentTab!=tab){
		    tabLists[currentTab].clear();
		    if(dynamicAdapter.getItems()!=null)
		        tabLists[currentTab].addAll(dynamicAdapter.getItems());
		    firstVisibleItems[currentTab]=listView.getFirstVisiblePosition();
		    dynamicAdapter.clearItemsAndRefresh();
		    listView.setFull(false);
    	}
	    unhighlightTab(currentTab);
	    currentTab=tab;
	    highlightTab(currentTab);
	    // Slides the indicator under the chosen tab.
	    tabIndicator.setX(currentTab*tabWidth);
	    if(refresh){
	    	// Shows the footer's loading state while the new page is requested.
	    	listView.getFootView().setVisibility(View.VISIBLE);
			listView.getFootMore().setText(AppConfig.communicatingMsg);
			listView.getFootProgress().setVisibility(View.VISIBLE);
	        requestDynamics();			
	    }else{
	    	System.out.println(">>>>>>>>>>>>>>>>>>>"+tabLists[currentTab].size());
	        // The adapter receives a copy of the saved list, so the saved list itself is not
	        // handed over.
	        dynamicAdapter.setItems(new LinkedList<Object>(tabLists[currentTab]));
	        listView.setSelection(firstVisibleItems[currentTab]);
	    }

    }
    @Override
    public void onFinish() {
        // Load-more callback: requests the next page for the current tab with its stored cursor.
        requestDynamics();
    }

    public void back(View v) {
        this.onBackPressed();
    }

	@Override
	public void onSwipeRight() {
		// Moves one tab to the left; for example, on tab 1 with lastFlags[0] = 5, this restores
		// tab 0's saved list without a request.
		if(currentTab>0)
			switchTab(currentTab-1,lastFlags[currentTab-1]==0);
	}

	@Override
	public void onSwipeLeft() {
		if(currentTab<2)
			switchTab(currentTab+1,lastFlags[currentTab+1]==0);
	}

    public void requestDynamics() {
        // The current tab is passed along and comes back as the reply's extra, which onResult uses
        // to route the page.
        SocialManager.getInstance().loadMineActivities(
                lastFlags[currentTab], currentTab, this);
    }

	public void applyTheme() {
		// Colours the indicator bar with the skin's pressed colour and gives the title bar the
		// skin background.
		if(tabBar!=null)
	    	tabBar.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
	    if(this.titleBar!=null)
			titleBar.setBackgroundDrawable(ThemeManager.getInstance().getActivityTitleBg());	
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Shared by all instances; onCreate fills it with the default avatar when it is still empty.
	 */
	public static Bitmap cachedAvatar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_dynamic);
        tabBar=findViewById(R.id.indicator);
        listView=(DynamicListView)findViewById(R.id.panel_dynamic_list);
        listView.setHorizontalMoveListener(this);
        coverImage=(ImageView)findViewById(R.id.top_cover);
        avatarView=(NetworkImageView) findViewById(R.id.personal_avatar);
        nicknameView=(TextView) findViewById(R.id.personal_nickname);
        signatureView=(TextView) findViewById(R.id.personal_signature);
        tabIndicator=findViewById(R.id.indicator);
        // The indicator is one tab wide, 3dp tall and pinned to the bottom of its parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(tabWidth,ScreenUtils.dpToPx(3));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabIndicator.setLayoutParams(lp );
        tabRow=findViewById(R.id.tab_row);
        tabViews[0]=findViewById(R.id.tab0);
        tabViews[1]=findViewById(R.id.tab1);
        tabViews[2]=findViewById(R.id.tab2);
        tabLabels[0]=(TextView) findViewById(R.id.tab_label0);
        tabLabels[1]=(TextView) findViewById(R.id.tab_label1);
        tabLabels[2]=(TextView) findViewById(R.id.tab_label2);
        this.highlightTab(0);
        this.unhighlightTab(1);
        this.unhighlightTab(2);
        titleBar=findViewById(R.id.dynamic_title_bar);
        this.applyTheme();
        avatarContainer=findViewById(R.id.avatar_container);
        cardInfo = (PersonalCardInfo) getIntent().getSerializableExtra("data");
		// A blurred cover is drawn only when an avatar was already cached; on the first run the
		// default avatar is cached and the cover is left as it is.
		if(PersonalDynamicActivity.cachedAvatar==null){
			PersonalDynamicActivity.cachedAvatar=BitmapUtil.drawableToBitmap(this.getResources().getDrawable(R.drawable.default_avatar));
		}else{
			// blurred copy of the avatar as the cover background
			coverImage.setImageBitmap(com.image.effect.blur.util.FastBlur.doBlur(PersonalDynamicActivity.cachedAvatar,50,false));
		}
        headerView=new LinearLayout(this);
        // An empty 202dp view, added as the list's header by setupListAdapter.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(202)));
        this.setupListAdapter();
        tabLists[0]=new LinkedList<Object>();
        tabLists[1]=new LinkedList<Object>();
        tabLists[2]=new LinkedList<Object>();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The first focus with no adapter items triggers the first load of tab 0.
		if (dynamicAdapter != null && hasFocus && dynamicAdapter.getItems() == null) {
			switchTab(0, true);
		}
	}
	public void rest(View v){
		// Acts only when the title bar sits at y 0: it restores the header positions, alpha and
		// nickname size, then scrolls the list to the top.
		if(titleBar.getY()==0){
			tabRow.setY(tabRowY);
			avatarContainer.setY(0);
			coverImage.setY(0);
			titleBar.setY(headerY);
			signatureView.setAlpha(1.0f);
	    	nicknameView.setTextSize(20);
	    	titleBar.setAlpha(1.0f);
	    	listView.smoothScrollToPosition(0);
		}
	}

	public void showDynamic(View v) {
		// Maps each tab view to its index, with the same rule as the swipes: request a page only
		// when that tab's cursor is 0.
		if (v.getId() == R.id.tab0) {
			switchTab(0, lastFlags[0] == 0);
		} else if (v.getId() == R.id.tab1) {
			switchTab(1, lastFlags[1] == 0);
		} else if (v.getId() == R.id.tab2) {
			switchTab(2, lastFlags[2] == 0);
		}
	}

}
