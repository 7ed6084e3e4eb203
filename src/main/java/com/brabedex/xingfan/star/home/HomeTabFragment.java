/*
 * Home screen fragment with a four-page ViewPager, a row of tab labels and a sliding indicator
 * line under them. Tab clicks go through TabClickListener to setCurrentItem. Page changes come
 * back through TabPageChangeListener to selectTab, which animates the indicator, lazily creates
 * the page's presenter and recolours the labels. currentIndex and lastIndex are changed only in
 * animateIndicator. The root view is built once and cached, so a recreated view reuses the same
 * pages and only repositions the indicator.
 */
package com.brabedex.xingfan.star.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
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
import com.brabedex.util.AppLog;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabEventListener;
import com.brabedex.xingfan.star.activity.PrivateAndNotificActivity;
import com.brabedex.xingfan.star.activity.ugc.NewUGCMainActivity;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "ValidFragment" })
public class HomeTabFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout backgroundLayout;
    private ImageView rightIcon;
    private View indicatorView;
    private ImageView leftIcon;
    private RelativeLayout bottomLayout;
    View rootView;
    // Written and read by TabClickListener. A click on an unknown id leaves it at the last tab
    // clicked.
    int selectedIndex = 0;
    // One quarter of the screen width, computed when the fragment is constructed, so
    // ScreenUtils.screenWidth must already be set. On a 1080 px screen each tab and the indicator
    // are 270 px wide.
    private int lineWidth = ScreenUtils.screenWidth / 4;
    private int lastIndex = 0;
    private int currentIndex = 0;
    TTHomeViewPager viewPager;
    View tabPage0;
    View tabPage1;
    View tabPage2;
    View tabPage3;
    View tabPage4;
    private TextView[] tabTextViews = new TextView[4];
    InformationListPresenter firstTab;
    HomeListPresenter secondTab;
    WaterfallListPage thirdTab;
    HomeVideoPage fourthTab;
    NovelListPresenter fifthTab;
    // True while the indicator is placed by a left margin rather than by an animation.
    private boolean indicatorMoved = false;
    private List tabPositions;
    private View.OnClickListener tabClickListener = new TabClickListener(this);
    int tabMarginWidth = ScreenUtils.dpToPx(240.0F);
    private MainTabEventListener navigator;

    // Used by the platform when it recreates this fragment; the navigator stays unset then.
    public HomeTabFragment() {
    }

    // navigator receives the search event. With the no-argument constructor it stays null, which
    // onClick checks for.
    public HomeTabFragment(MainTabEventListener mainTabEventListener) {
        super();
        this.navigator = mainTabEventListener;
    }

    // Called by TabPageChangeListener on each page change and by refresh. A presenter is created
    // the first time its page is selected and is reused afterwards. Pages 0 and 1 call refresh on
    // every selection, while pages 2 and 3 call reloadIfChanged. The loop then colours the label
    // at index as selected and the other three as unselected.
    @SuppressLint("ResourceAsColor")
    final void selectTab(int index) {
        animateIndicator(index);

        AppLog.print("poistion * lineWidth===" + index * lineWidth);
        switch (index) {
        case 0:
            if (firstTab == null) {
                firstTab = new InformationListPresenter(getActivity(), tabPage0, viewPager);
            }
            firstTab.refresh();
            break;
        case 1:
            if (secondTab == null) {
                secondTab = new HomeListPresenter(getActivity(), tabPage1, viewPager);
            }

            secondTab.refresh();
            break;
        case 2:
            if (thirdTab == null) {
                thirdTab = new WaterfallListPage(getActivity(), tabPage2, viewPager);
            }
            thirdTab.reloadIfChanged();
            break;
        case 3:

            if (fourthTab == null) {
                fourthTab = new HomeVideoPage(getActivity(), tabPage3, viewPager);
            }
            fourthTab.reloadIfChanged();
            break;
        case 4:
            if (fifthTab == null) {
                fifthTab = new NovelListPresenter(getActivity(), tabPage4, viewPager);
            }
            break;
        default:
            break;
        }
        for (int i = 0; i < tabTextViews.length; i++) {
            if (i == index) {
                setTabSelectedColor(i);
            } else {
                setTabUnselectedColor(i);
            }
        }

    }

    // Slides the indicator from the previous tab to index using absolute x offsets. Example with
    // lineWidth 270: moving from tab 1 to tab 3 translates from 270 to 810. Reselecting the
    // current tab returns before any animation, after both indices have already been set to index.
    private void animateIndicator(int index) {
        Animation animation = null;

        // 获取当前坐标
        lastIndex = currentIndex;
        currentIndex = index;

        int[] numbers = new int[] { 0, lineWidth, lineWidth * 2, lineWidth * 3, lineWidth * 4 };
        AppLog.print(lastIndex + "===index===" + index);

        // 划分区域
        if (index > lastIndex) {
            animation = new TranslateAnimation(numbers[lastIndex], numbers[index], 0, 0);
        } else if (index < lastIndex) {
            animation = new TranslateAnimation(numbers[lastIndex], numbers[index], 0, 0);
        } else if (index == lastIndex) {
            return;
        }

        // 恢复到初始移动地址位置
        if (indicatorMoved) {
            RelativeLayout.LayoutParams lineLp = new RelativeLayout.LayoutParams(lineWidth, ScreenUtils.dpToPx(3.0F));
            lineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lineLp.setMargins(0, 0, 0, 0);
            indicatorView.setLayoutParams(lineLp);
            indicatorMoved = false;
        }

        // Fill-after leaves the indicator drawn at the end position while its layout stays at x =
        // 0, which is why the offsets above are absolute.
        animation.setFillAfter(true);/* True:图片停在动画结束位置 */
        animation.setDuration(250);
        indicatorView.startAnimation(animation);

    }

    // Builds six positions that start one width left of the screen. With lineWidth 270 the list is
    // -270, 0, 270, 540, 810, 1080.
    private void initIndicator() {
        tabPositions = new ArrayList();
        for (int i = 0; i <= 5; i++) {
            if (i == 0) {
                tabPositions.add(-lineWidth);
            } else {
                tabPositions.add(lineWidth * (i - 1));
            }
        }
        indicatorView.setMinimumWidth(lineWidth);
    }

    // Color.parseColor throws IllegalArgumentException if the skin's colour string cannot be
    // parsed; the same holds for setTabSelectedColor.
    private void setTabUnselectedColor(int index) {
        tabTextViews[index].setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors()
                .getDefaultTextColor()));

    }

    private void applyBackground() {
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundDrawable(ThemeManager.getInstance()
                    .getActivityTitleBg());
        }
    }

    private void setTabSelectedColor(int index) {
        tabTextViews[index].setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors()
                .getPressTextColor()));

    }

    // Unlike the other skin helpers it has no null check, so it must only run after onCreateView
    // has found rightIcon.
    private void applySkinIcon() {
        rightIcon.setImageDrawable(ThemeManager.getInstance().getHomeAlarm());
    }

    private void applyIndicatorBackground() {
        if (indicatorView != null) {
            indicatorView.setBackgroundDrawable(ThemeManager.getInstance().getMainHomeIndicate());
        }
    }

    private void applyLeftIcon() {
        if (leftIcon != null) {
            leftIcon.setImageDrawable(ThemeManager.getInstance().getHomeLog());
        }
    }

    private void applyBottomBackground() {
        if (bottomLayout != null) {
            bottomLayout.setBackgroundDrawable(ThemeManager.getInstance()
                    .getHomeNavBg());
        }
    }

    // ViewPager reports onPageSelected only when the item changes. The explicit selectTab(0) is
    // therefore what refreshes the first page when it is already showing.
    public void refresh() {
        applySkin();
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
            selectTab(0);
        }
    }

    // Reapplies the five themed drawables from the current ThemeManager state; onCreateView makes
    // the same five calls when it first builds the view.
    public void applySkin() {
        applyBackground();
        applySkinIcon();
        applyIndicatorBackground();
        applyLeftIcon();
        applyBottomBackground();
    }

    @Override
    public void onClick(View v) {
        // The person and add icons open their activities. The search icon is passed to the
        // navigator as event 100 when a navigator was given.
        switch (v.getId()) {
        case R.id.main_person_icon:
            startActivity(new Intent(getActivity(), PrivateAndNotificActivity.class));
            break;
        case R.id.main_add_icon:
            startActivity(new Intent(this.getActivity(), NewUGCMainActivity.class));
            break;
        case R.id.search_icon:
            if (navigator != null)
                navigator.onEvent(100);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in rootView, so later calls return the same view and
        // reuse the existing pages and presenters.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_main_tab, null);
            backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.home_main_top_background);
            rightIcon = (ImageView) rootView.findViewById(R.id.main_top_right_icon);
            indicatorView = rootView.findViewById(R.id.tab_indicator);
            leftIcon = (ImageView) rootView.findViewById(R.id.search_left_icon);
            bottomLayout = (RelativeLayout) rootView.findViewById(R.id.tabs_container);

            applyBackground();
            applySkinIcon();
            applyIndicatorBackground();
            applyLeftIcon();
            applyBottomBackground();
            // Only these four labels get listeners here. Tab 0 starts selected to match the
            // pager's initial page.
            tabTextViews[0] = (TextView) rootView.findViewById(R.id.top_text);
            tabTextViews[1] = (TextView) rootView.findViewById(R.id.datai_text);
            tabTextViews[2] = (TextView) rootView.findViewById(R.id.asia_text);
            tabTextViews[3] = (TextView) rootView.findViewById(R.id.video_text);
            setTabUnselectedColor(1);
            setTabUnselectedColor(2);
            setTabUnselectedColor(3);
            setTabSelectedColor(0);
            tabTextViews[0].setOnClickListener(tabClickListener);
            tabTextViews[1].setOnClickListener(tabClickListener);
            tabTextViews[2].setOnClickListener(tabClickListener);
            tabTextViews[3].setOnClickListener(tabClickListener);
            rootView.findViewById(R.id.search_icon).setOnClickListener(this);
            rootView.findViewById(R.id.main_add_icon).setOnClickListener(this);
            rootView.findViewById(R.id.main_person_icon).setOnClickListener(this);
            // Initial indicator: one tab wide, 3 dp high, pinned to the bottom at x = 0 under tab
            // 0.
            RelativeLayout.LayoutParams lineLp = new RelativeLayout.LayoutParams(lineWidth, ScreenUtils.dpToPx(3.0F));
            lineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorView.setLayoutParams(lineLp);
            viewPager = (TTHomeViewPager) rootView.findViewById(R.id.viewpage);
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            tabPage0 = layoutInflater.inflate(R.layout.viewpage_home_top, null);
            tabPage1 = layoutInflater.inflate(R.layout.viewpage_home_group, null);
            tabPage2 = layoutInflater.inflate(R.layout.viewpage_group, null);
            tabPage3 = layoutInflater.inflate(R.layout.viewpage_home_video, null);

            // Four pages in the same order as the labels, so the page index and the tab index
            // match.
            ArrayList viewList = new ArrayList();// 将要分页显示的View装入数组中
            viewList.add(tabPage0);
            viewList.add(tabPage1);
            viewList.add(tabPage2);
            viewList.add(tabPage3);
            ImagePagerAdapter mPagerAdapter = new ImagePagerAdapter(viewList);

            viewPager.setAdapter(mPagerAdapter);
            initIndicator();

            // Page 0 is shown without an onPageSelected call, so its presenter is created here;
            // selectTab(0) then reuses it.
            firstTab = new InformationListPresenter(getActivity(), tabPage0, viewPager);
        } else {

            // On a reused view the indicator is placed under the current page with a left margin.
            // Example: page 2 with lineWidth 270 gives a 540 px margin. indicatorMoved makes the
            // next animation clear that margin first.
            if (viewPager != null) {
                RelativeLayout.LayoutParams lineLp = new RelativeLayout.LayoutParams(lineWidth, ScreenUtils.dpToPx(3.0F));
                lineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lineLp.setMargins(lineWidth * viewPager.getCurrentItem(), 0, 0, 0);
                indicatorView.setLayoutParams(lineLp);
                indicatorMoved = true;
            }

        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
