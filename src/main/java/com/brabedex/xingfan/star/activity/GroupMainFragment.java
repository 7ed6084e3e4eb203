/*
 * Hosts a two-page pager with a tab bar whose underline slides under the selected tab, styled from
 * ThemeManager. onCreateView builds the view once and keeps it. Page 0 is driven by a
 * GroupHomeController and page 1 by a GroupListController. Tab taps set the pager item, the
 * pager's listener calls selectTab, and selectTab animates the underline through moveIndicator and
 * recolors the tab texts. previousIndex and currentIndex are shared between these calls, and
 * indicatorNeedsReset links a reused view in onCreateView to the next animation.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.home2.ImagePagerAdapter;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppLog;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({
        "NewApi", "ValidFragment"
})
public class GroupMainFragment extends Fragment implements View.OnClickListener {


    // Each tab is half the screen wide, so the underline has this width and page 1 starts at this
    // x offset; e.g. a 1080 px screen gives 540. The value is read when the fragment object is
    // built.
    private int lineWidth = ScreenUtils.screenWidth / 2; // 直线宽度

    private ImageView headerImage;
    private TextView leftTab;
    private TextView rightTab;
    private View indicator;
    private RelativeLayout headerLayout;
    private RelativeLayout tabBarLayout;

    private int previousIndex = 0; // 记录上一次滑动页码
    private int currentIndex = 0; // 记录当前页码
    private List tabPositions; // 存放需要滑动的坐标
    private TTHomeViewPager viewPager;
    private GroupHomeController tabHelper;
    private GroupListController groupListHelper;
    private View firstPage;
    private View secondPage;
    private ImageView createButton;
    private View rootView;
    // Set when onCreateView reuses the cached view and places the underline by left margin.
    // moveIndicator clears that margin before animating, because a TranslateAnimation offsets from
    // the layout position and would otherwise add the margin on top.
    private boolean indicatorNeedsReset;

    // Gets the header-menu tap; it stays null when the no-argument constructor was used, and that
    // tap is then ignored.
    private MainTabEventListener pageSwitcher;

    // Used by the platform when it recreates this fragment; the page switcher stays unset then.
    public GroupMainFragment() {
    }

    // Takes the page switcher through the constructor.
    public GroupMainFragment(MainTabEventListener pageSwitcher) {
        this.pageSwitcher = pageSwitcher;
    }

    /**
     * 移动滑动条, 到index页面
     *
     * @param index
     */
    private void moveIndicator(int index) {
        // Both indexes are updated before the comparison, so a call with the current index records
        // it as both previous and current.
        previousIndex = currentIndex;
        currentIndex = index;
        Animation animation = null;
        // Only two x positions exist, so index and previousIndex must be 0 or 1. E.g. with
        // lineWidth 540, going from 0 to 1 animates from x 0 to x 540, and going back animates
        // from 540 to 0.
        int[] curPositions = new int[]{0, lineWidth};
        AppLog.print(previousIndex + "===index===" + index);
        // Both directions build the same translation between the two stored positions; an
        // unchanged index returns before any layout or animation work.
        if (index > previousIndex) {
            animation = new TranslateAnimation(
                    curPositions[previousIndex], curPositions[index], 0, 0);
        } else if (index < previousIndex) {
            animation = new TranslateAnimation(
                    curPositions[previousIndex], curPositions[index], 0, 0);
        } else if (index == previousIndex) {
            return;
        }

        // The zero-margin layout is restored once, so the translation is measured from the left
        // edge again.
        if (indicatorNeedsReset) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    lineWidth, ScreenUtils.dpToPx(3.0F));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, 0, 0);
            indicator.setLayoutParams(params);
            indicatorNeedsReset = false;
        }
        // Fill-after keeps the underline at the end position after the 250 ms run, since the
        // animation alone does not move the view's layout.
        animation.setFillAfter(true);
        animation.setDuration(250);
        indicator.startAnimation(animation);
    }

    // Fills tabPositions with lineWidth times -1, 0, 1 and 2; with lineWidth 540 that gives -540,
    // 0, 540, 1080. Case 0 assigns the same -1 that i - 1 already gives.
    private void initTabPositions() {
        tabPositions = new ArrayList();

        for (int i = 0; i <= 3; i++) {
            int key = i - 1;

            switch (i) {
                case 0:
                    key = -1;
                    break;
            }
            tabPositions.add((lineWidth * key));
        }
    }

    private void applyHeaderBackground() {
        if (headerLayout != null) {
            headerLayout.setBackgroundDrawable(ThemeManager.getInstance().getActivityTitleBg());
        }
    }

    // Re-reads each themed drawable and the two tab colors from ThemeManager. The left tab gets
    // the pressed color and the right tab the default, matching page 0. leftTab and rightTab are
    // used without checks, so onCreateView must have run first.
    public void applyTheme() {
        applyHeaderBackground();
        if (indicator != null) {
            Drawable slideBarBg = ThemeManager.getInstance().getMainHomeIndicate();
            indicator.setBackgroundDrawable(slideBarBg);
        }
        if (headerImage != null) {
            Drawable bg = ThemeManager.getInstance().getHomeLog();
            headerImage.setImageDrawable(bg);
        }
        if (tabBarLayout != null) {
            tabBarLayout.setBackgroundDrawable(ThemeManager.getInstance().getHomeNavBg());

        }
        if (createButton != null) {
            createButton.setImageDrawable(ThemeManager.getInstance().getGroupCreateCircle());

        }
        leftTab.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
        rightTab.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors()
                .getDefaultTextColor()));
    }

    @SuppressLint("ResourceAsColor")
    public void selectTab(int index) {
        // The underline moves first; the rest of this method runs even when the index is unchanged
        // and moveIndicator returned early.
        moveIndicator(index);

        AppLog.print("poistion * lineWidth===" + lineWidth * index);

        switch (index) {
            case 0:
                leftTab.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors()
                        .getPressTextColor()));
                rightTab.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors()
                        .getDefaultTextColor()));
                // Page 0 refreshes its controller's adapter, then asks it to refresh if anything
                // changed.
                if (tabHelper != null) {
                    tabHelper.refreshAdapter();
                }
                tabHelper.refreshIfChanged();
                break;
            case 1:
                // Each selection of page 1 builds a new GroupListController, which sends a new
                // group request and sets a new adapter on the list in secondPage.
                groupListHelper = new GroupListController(getActivity(), secondPage,
                        viewPager);
                leftTab.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors()
                        .getDefaultTextColor()));
                rightTab.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors()
                        .getPressTextColor()));
        }
    }

    // Re-applies the selection for the pager's current item, then the theme, so colors and page
    // content follow the visible page.
    public void refresh() {
        if (viewPager != null) {
            selectTab(viewPager.getCurrentItem());
        }
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        // Tab taps only change the pager item; the styling follows when the page-change listener
        // calls selectTab.
        switch (v.getId()) {
            case R.id.header_menu:
                if (pageSwitcher != null) {
                    pageSwitcher.onEvent(100);
                }
                break;
            case R.id.left_tab:
                viewPager.setCurrentItem(0);
                break;
            case R.id.right_tab:
                viewPager.setCurrentItem(1);
                break;
            case R.id.header_add:
                startActivity(new Intent(getActivity(), CreateGroupActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and cached across calls; later calls return the same view with
        // only the underline repositioned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.groupmain, null);

            headerLayout = (RelativeLayout) rootView
                    .findViewById(R.id.header_placeholder);
            headerImage = (ImageView) rootView
                    .findViewById(R.id.header_title_image);

            tabBarLayout = (RelativeLayout) rootView
                    .findViewById(R.id.layout_tabbar);

            leftTab = (TextView) rootView.findViewById(R.id.left_tab);
            rightTab = (TextView) rootView.findViewById(R.id.right_tab);
            leftTab.setOnClickListener(this);
            rightTab.setOnClickListener(this);

            indicator = (View) rootView.findViewById(R.id.tab_slide_line_1);
            Drawable slideBarBg = ThemeManager.getInstance().getMainHomeIndicate();
            indicator.setBackgroundDrawable(slideBarBg);
            // The underline is lineWidth wide and 3 dp tall, pinned to the bottom of its parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    lineWidth, ScreenUtils.dpToPx(3.0F));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicator.setLayoutParams(params);

            viewPager = (TTHomeViewPager) rootView
                    .findViewById(R.id.flipper_container);
            // Page changes, by swipe or by setCurrentItem, reach selectTab through this listener.
            viewPager
                    .setOnPageChangeListener(new GroupMainPageChangeListener(this));
            LayoutInflater inflater1 = LayoutInflater.from(getActivity());
            firstPage = inflater1.inflate(R.layout.home_tab, null);
            secondPage = inflater1.inflate(R.layout.grouplist, null);
            rootView.findViewById(R.id.header_menu).setOnClickListener(this);
            createButton = (ImageView) rootView.findViewById(R.id.header_add);
            createButton.setOnClickListener(this);
            applyTheme();

            // Page order matters: index 0 is the home tab page and index 1 the group list,
            // matching selectTab's cases and the tab handling in onClick.
            ArrayList<View> pages = new ArrayList<View>();

            pages.add(firstPage);
            pages.add(secondPage);
            ImagePagerAdapter adapter = new ImagePagerAdapter(pages);
            viewPager.setAdapter(adapter);
            // Only page 0 gets a controller here; page 1's controller is made when that page is
            // selected in selectTab.
            tabHelper = new GroupHomeController(getActivity(), firstPage, viewPager);
            initTabPositions();
        } else {
            AppLog.print("groupMainFragment=====" + lineWidth
                    * viewPager.getCurrentItem());
            if (viewPager != null) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        lineWidth, ScreenUtils.dpToPx(3.0F));
                // Places the underline under the current page by left margin, e.g. 540 px for page
                // 1 with lineWidth 540, and marks it to be reset before the next animation.
                params.setMargins(lineWidth * viewPager.getCurrentItem(), 0, 0, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                indicator.setLayoutParams(params);
                AppLog.print("indicate====" + indicator.getLeft());
                indicatorNeedsReset = true;
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The group list is refreshed only when page 1 is on screen and its controller exists.
        if (groupListHelper != null && viewPager != null
                && viewPager.getCurrentItem() == 1) {
            groupListHelper.refresh();
        }
        if (tabHelper != null)
            tabHelper.refreshAdapter();
        // GroupHomeController.adapter is shared through the class; once it has loaded and the user
        // is logged in, the home controller's requests are paused.
        if (tabHelper != null && GroupHomeController.adapter != null
                && AccountService.getInstance().isLoggedIn()
                && GroupHomeController.adapter.loaded) {
            tabHelper.pauseRequests();
        }
    }
}
