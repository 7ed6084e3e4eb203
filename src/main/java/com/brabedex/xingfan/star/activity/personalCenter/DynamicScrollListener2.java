package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.View;
import android.widget.AbsListView;

class DynamicScrollListener2 implements AbsListView.OnScrollListener
{
    final PersonalDynamicActivity activity;

    DynamicScrollListener2(PersonalDynamicActivity paramPersonalDynamicActivity)
    {
        this.activity = paramPersonalDynamicActivity;
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
    {
        // measure the header views once, after they have been laid out
        if (this.activity.headerY == 0)
        {
            this.activity.headerY = this.activity.headerView.getHeight();
            this.activity.infoHeight = this.activity.infoView.getHeight();
            this.activity.titleY = (int)this.activity.titleLayout.getY();
        }
        if (paramInt1 == 1)
        {
            if (this.activity.infoView.getY() <= this.activity.headerY)
            {
                this.activity.infoView.setY(this.activity.headerY + this.activity.listHeader.getY());
                // Skips the alpha update when the ratio is not positive, so a negative position is
                // never used as alpha.
                if (this.activity.infoView.getY() / this.activity.headerY > 0.0F)
                    this.activity.infoView.setAlpha(this.activity.infoView.getY() / this.activity.headerY);
            }
            // Between these bounds the header rides along with the list header, offset by the info
            // height.
            if ((this.activity.infoView.getY() <= this.activity.headerY - this.activity.infoHeight) && (this.activity.infoView.getY() >= this.activity.infoHeight - this.activity.headerY))
            {
                this.activity.headerView.setY(this.activity.listHeader.getY() + this.activity.infoHeight);
                this.activity.headerBackground.setY(this.activity.listHeader.getY() + this.activity.infoHeight);
                if ((this.activity.infoView.getY() > this.activity.headerY - this.activity.infoHeight * 2) && (this.activity.infoView.getY() < this.activity.headerY - this.activity.infoHeight))
                {
                    // Fades the subtitle from 0 to 1 as infoView moves through the band one
                    // infoHeight wide below headerY minus infoHeight.
                    this.activity.subtitleText.setAlpha((this.activity.infoView.getY() - (this.activity.headerY - this.activity.infoHeight * 2)) / this.activity.infoHeight);
                    // Title size follows the same band, from 17 to 20: for example, halfway
                    // through the band gives 17 + (int)1.5 = 18.
                    int textSize = (int)((this.activity.infoView.getY() - (this.activity.headerY - this.activity.infoHeight * 2)) / this.activity.infoHeight * 3.0F) + 17;
                    this.activity.titleText.setTextSize(textSize);
                }
                if (this.activity.infoView.getY() < this.activity.headerY - this.activity.infoHeight * 2)
                {
                    this.activity.subtitleText.setAlpha(0.0F);
                    this.activity.titleLayout.setY(this.activity.titleY + this.activity.titleOffset);
                    this.activity.titleText.setTextSize(17.0F);
                }
                if (this.activity.infoView.getY() > this.activity.headerY - this.activity.infoHeight)
                {
                    this.activity.titleLayout.setY(this.activity.titleY);
                    this.activity.headerView.setY(0.0F);
                    this.activity.headerBackground.setY(0.0F);
                    this.activity.titleText.setTextSize(20.0F);
                }
            }
            if (this.activity.infoView.getY() > this.activity.headerY)
                this.activity.infoView.setY(this.activity.headerY);
            if ((this.activity.infoView.getY() < this.activity.headerY - this.activity.infoHeight * 2) && (this.activity.infoView.getY() >= 0.0F))
            {
                // Slides the title down by up to titleOffset as infoView goes from headerY -
                // 2*infoHeight to 0. With headerY 300, infoHeight 50 and infoView at 100, that is
                // (200-100)/200, or half of titleOffset.
                int offsetY = (int)((this.activity.headerY - this.activity.infoHeight * 2 - this.activity.infoView.getY()) / (this.activity.headerY - this.activity.infoHeight * 2) * this.activity.titleOffset);
                this.activity.titleLayout.setY(offsetY + this.activity.titleY);
            }
            if (this.activity.infoView.getY() <= 0.0F)
            {
                this.activity.infoView.setY(0.0F);
                this.activity.headerView.setY(this.activity.infoHeight - this.activity.headerY);
                this.activity.headerBackground.setY(this.activity.infoHeight - this.activity.headerY);
            }
        }
        // Once the first visible item is past 1, the header sits in its fully collapsed state.
        if (paramInt1 > 1)
        {
            this.activity.titleLayout.setY(this.activity.titleY + this.activity.titleOffset);
            this.activity.headerView.setY(this.activity.infoHeight - this.activity.headerY);
            this.activity.headerBackground.setY(this.activity.infoHeight - this.activity.headerY);
            this.activity.infoView.setY(0.0F);
            this.activity.subtitleText.setAlpha(0.0F);
            this.activity.titleText.setTextSize(17.0F);
            this.activity.infoView.setAlpha(0.0F);
        }
        // With the first item at the top, every view is reset to the expanded layout.
        if (paramInt1 == 0)
        {
            this.activity.titleLayout.setY(this.activity.titleY);
            this.activity.headerView.setY(0.0F);
            this.activity.headerBackground.setY(0.0F);
            this.activity.infoView.setY(this.activity.headerY);
            this.activity.subtitleText.setAlpha(1.0F);
            this.activity.titleText.setTextSize(20.0F);
            this.activity.infoView.setAlpha(1.0F);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
    {
        // Starts loading more only when the footer progress view is the last visible item and no
        // load is already running.
        if (this.activity.listView.canLoadMore())
        {
            boolean atBottom = false;
            try
            {
                atBottom = paramAbsListView.getPositionForView(this.activity.listView.getFootProgress()) == paramAbsListView.getLastVisiblePosition();
            }
            catch (Exception localException)
            {
                // footer not attached: treat as not at the bottom
            }
            if (atBottom && !this.activity.listView.isLoadingMore())
            {
                this.activity.listView.getFootView().setVisibility(View.VISIBLE);
                this.activity.listView.loadMore();
            }
        }
    }
}
