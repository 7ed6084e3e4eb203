/*
 * Hosts two swipeable pages, private letters and notifications, under two tab titles and a sliding
 * indicator. initViews inflates both page layouts into the pager, colours the tabs from the
 * current theme, and sizes the indicator to half the screen width. The letter controller is
 * created up front. The notification controller is created only the first time tab 1 is selected
 * in selectTab. selectTab moves the indicator, then recolours the tabs so the selected one uses
 * the pressed colour.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.home2.ImagePagerAdapter;
import com.brabedex.util.AppLog;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.LetterListController;
import com.brabedex.xingfan.star.home.NotifyListController;
import com.brabedex.xingfan.star.resource.ThemeManager;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalSendLetterActivity;

import java.util.ArrayList;

public class PrivateAndNotificActivity extends BaseThemeActivity {

    /**
     * 选项卡列表
     */
    LetterListController privateAdapter;
    /**
     * controller
     */
    private NotifyListController notificAdapter;
    // 两种UI
    private View firstPage, secondPage;
    // viewpager
    TTHomeViewPager viewPager;

    // 选项卡
    private TextView privateTab;
    // 选项卡
    private TextView notificTab;
    // 选项卡指示器view
    private View indicatorView;
    // 横线背景
    private View tabBarLeft, tabBarRight;
    private RelativeLayout headerLayout;
    /*
     * 选项卡移动动画参数
     */
    // 当前页码
    int pageIndex = 0;
    // 选项卡指示器宽度
    private int indicatorWidth = ScreenUtils.screenWidth / 2;
    // 最新页码
    private int lastIndex = 0, currentIndex = 0;

    /**
     * Page order in the views list fixes the tab indices: index 0 is the letters page and index 1
     * is the notifications page.
     */
    private void initViews() {
        viewPager = (TTHomeViewPager) findViewById(R.id.tabSwapper);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        LayoutInflater lf = LayoutInflater.from(this);
        firstPage = lf.inflate(R.layout.home_content1, null);
        secondPage = lf.inflate(R.layout.home_content2, null);
        ArrayList<View> views = new ArrayList<View>();
        views.add(firstPage);
        views.add(secondPage);
        ImagePagerAdapter adapter = new ImagePagerAdapter(views);
        viewPager.setAdapter(adapter);

        privateTab = (TextView) findViewById(R.id.privite_letter_title);
        notificTab = (TextView) findViewById(R.id.notificaton_title);
        privateTab.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
        notificTab.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getDefaultTextColor()));
        privateTab.setOnClickListener(tabClickListener);
        notificTab.setOnClickListener(tabClickListener);
        indicatorView = findViewById(R.id.tab_indicator);
        // The indicator is half the screen wide and 3 dp tall, pinned to the bottom of its parent.
        RelativeLayout.LayoutParams laoutParams = new RelativeLayout.LayoutParams(
                (int) indicatorWidth, ScreenUtils.dpToPx(3));
        laoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorView.setLayoutParams(laoutParams);
        privateAdapter = new LetterListController(this, firstPage);
    }

    /**
     * 根据页移动动画条
     *
     * @param index
     */
    private void moveIndicator(int index) {
        // 设置动画
        Animation transAnim = null;
        // Remembers the previous tab before recording the new one, so the translation starts from
        // where the indicator last stopped.
        lastIndex = currentIndex;
        currentIndex = index;
        // X offsets for each tab position. On a 1080-pixel screen, going from tab 0 to tab 1
        // slides the indicator from 0 to 540. Selecting the current tab again returns before any
        // animation is built.
        int[] locations = {0, indicatorWidth, indicatorWidth * 2};
        AppLog.print(lastIndex + "===index===" + index);
        if (index > lastIndex) {
            transAnim = new TranslateAnimation(
                    locations[lastIndex], locations[index], 0, 0);
        } else if (index < lastIndex) {
            transAnim = new TranslateAnimation(
                    locations[lastIndex], locations[index], 0, 0);
        } else if (index == lastIndex) {
            return;
        }
        // Fill-after keeps the indicator at its end position once the 250 ms slide finishes, since
        // the animation does not change its layout.
        transAnim.setFillAfter(true);
        transAnim.setDuration(250);
        indicatorView.startAnimation(transAnim);

    }



    /**
     * Null checks allow this to run whatever views were found. onCreate looks up tabBarLeft,
     * tabBarRight and headerLayout just before calling it.
     */
    public void applyTheme() {
        applyTitleSkin();
        if (tabBarLeft != null) {
            tabBarLeft.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
        }
        if (tabBarRight != null)
            tabBarRight.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
        if (this.headerLayout != null) {
            this.headerLayout.setBackgroundDrawable(ThemeManager.getInstance().getActivityTitleBg());
        }
    }

    public void backOnclick(View v) {
        PrivateAndNotificActivity.this.finish();
    }

    /**
     * 选项卡单击监听器。切换选项卡并切换内容加载
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * The indicator is moved first, and then the tab colours are set. For index 1, the
     * notification controller is built on first use and kept for later selections.
     */
    @SuppressLint("ResourceAsColor")
    public void selectTab(int index) {
        moveIndicator(index);
        switch (index) { // 选择加载数据
            case 0:
                privateTab
                        .setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
                notificTab
                        .setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getDefaultTextColor()));
                break;
            case 1:
                if (notificAdapter == null) {
                    notificAdapter = new NotifyListController(this, secondPage);
                }
                privateTab
                        .setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getDefaultTextColor()));
                notificTab
                        .setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_and_notification);
        // tabBarLeft is the same tab_indicator view that initViews later sizes as indicatorView,
        // so it takes the pressed colour from applyTheme.
        tabBarLeft = (View) findViewById(R.id.tab_indicator);
        tabBarRight = findViewById(R.id.view_center);
        this.headerLayout = ((RelativeLayout) findViewById(R.id.top_menu));
        applyTheme();
        initViews();
    }

    public void sendMessageOnclick(View v){
        Intent intent = new Intent(this, PersonalSendLetterActivity.class);
        startActivity(intent);
    }
}
