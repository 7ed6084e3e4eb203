/*
 * Drives the profile header's collapse animation from the list's scroll position, and starts
 * paging when the footer comes into view. The listener keeps no state of its own. It reads and
 * writes the activity's measured offsets tabRowY, avatarY and headerY. From those it positions
 * tabRow, avatarContainer, coverImage and titleBar, and sets the signature alpha and the nickname
 * text size.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.View;
import android.widget.AbsListView;

class DynamicScrollListener2 implements AbsListView.OnScrollListener
{
    final PersonalDynamicActivity activity;

    DynamicScrollListener2(PersonalDynamicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // measure the header views once, after they have been laid out
        if (this.activity.tabRowY == 0)
        {
            this.activity.tabRowY = this.activity.avatarContainer.getHeight();
            this.activity.avatarY = this.activity.tabRow.getHeight();
            this.activity.headerY = (int)this.activity.titleBar.getY();
        }
        // Only item 1 animates gradually. Item 0 and items past 1 snap to the fully expanded or
        // fully collapsed state below.
        if (firstVisibleItem == 1)
        {
            // tabRow follows the header: with tabRowY 300 and headerView y -120, it moves to 180
            // with alpha 0.6.
            if (this.activity.tabRow.getY() <= this.activity.tabRowY)
            {
                this.activity.tabRow.setY(this.activity.tabRowY + this.activity.headerView.getY());
                // The alpha is set only while the ratio is positive; at or below zero it keeps its
                // previous value.
                if (this.activity.tabRow.getY() / this.activity.tabRowY > 0.0F)
                    this.activity.tabRow.setAlpha(this.activity.tabRow.getY() / this.activity.tabRowY);
            }
            // Inside this band, the avatar and cover move by headerView's y plus avatarY.
            if ((this.activity.tabRow.getY() <= this.activity.tabRowY - this.activity.avatarY) && (this.activity.tabRow.getY() >= this.activity.avatarY - this.activity.tabRowY))
            {
                this.activity.avatarContainer.setY(this.activity.headerView.getY() + this.activity.avatarY);
                this.activity.coverImage.setY(this.activity.headerView.getY() + this.activity.avatarY);
                // With tabRowY 300 and avatarY 50 the band is (200, 250). At y 225 the fraction is
                // 0.5, so the signature alpha is 0.5 and the text size is (int)1.5 + 17 = 18. This
                // blends the size from 17 to 20.
                if ((this.activity.tabRow.getY() > this.activity.tabRowY - this.activity.avatarY * 2) && (this.activity.tabRow.getY() < this.activity.tabRowY - this.activity.avatarY))
                {
                    this.activity.signatureView.setAlpha((this.activity.tabRow.getY() - (this.activity.tabRowY - this.activity.avatarY * 2)) / this.activity.avatarY);
                    int textSize = (int)((this.activity.tabRow.getY() - (this.activity.tabRowY - this.activity.avatarY * 2)) / this.activity.avatarY * 3.0F) + 17;
                    this.activity.nicknameView.setTextSize(textSize);
                }
                // Below the band the collapsed look applies: no signature, titleBar pushed down by
                // paddingPx, text size 17.
                if (this.activity.tabRow.getY() < this.activity.tabRowY - this.activity.avatarY * 2)
                {
                    this.activity.signatureView.setAlpha(0.0F);
                    this.activity.titleBar.setY(this.activity.headerY + this.activity.paddingPx);
                    this.activity.nicknameView.setTextSize(17.0F);
                }
                if (this.activity.tabRow.getY() > this.activity.tabRowY - this.activity.avatarY)
                {
                    this.activity.titleBar.setY(this.activity.headerY);
                    this.activity.avatarContainer.setY(0.0F);
                    this.activity.coverImage.setY(0.0F);
                    this.activity.nicknameView.setTextSize(20.0F);
                }
            }
            // Clamps the top end so tabRow never sits lower than its measured resting position.
            if (this.activity.tabRow.getY() > this.activity.tabRowY)
                this.activity.tabRow.setY(this.activity.tabRowY);
            if ((this.activity.tabRow.getY() < this.activity.tabRowY - this.activity.avatarY * 2) && (this.activity.tabRow.getY() >= 0.0F))
            {
                int offsetY = (int)((this.activity.tabRowY - this.activity.avatarY * 2 - this.activity.tabRow.getY()) / (this.activity.tabRowY - this.activity.avatarY * 2) * this.activity.paddingPx);
                this.activity.titleBar.setY(offsetY + this.activity.headerY);
            }
            // Pins the fully collapsed state, with the avatar and cover shifted up by tabRowY
            // minus avatarY.
            if (this.activity.tabRow.getY() <= 0.0F)
            {
                this.activity.tabRow.setY(0.0F);
                this.activity.avatarContainer.setY(this.activity.avatarY - this.activity.tabRowY);
                this.activity.coverImage.setY(this.activity.avatarY - this.activity.tabRowY);
            }
        }
        // Past item 1 the header is off screen, so every element takes its collapsed values at
        // once.
        if (firstVisibleItem > 1)
        {
            this.activity.titleBar.setY(this.activity.headerY + this.activity.paddingPx);
            this.activity.avatarContainer.setY(this.activity.avatarY - this.activity.tabRowY);
            this.activity.coverImage.setY(this.activity.avatarY - this.activity.tabRowY);
            this.activity.tabRow.setY(0.0F);
            this.activity.signatureView.setAlpha(0.0F);
            this.activity.nicknameView.setTextSize(17.0F);
            this.activity.tabRow.setAlpha(0.0F);
        }
        // At the top the expanded state is restored exactly, undoing any partial values left by
        // fast flings.
        if (firstVisibleItem == 0)
        {
            this.activity.titleBar.setY(this.activity.headerY);
            this.activity.avatarContainer.setY(0.0F);
            this.activity.coverImage.setY(0.0F);
            this.activity.tabRow.setY(this.activity.tabRowY);
            this.activity.signatureView.setAlpha(1.0F);
            this.activity.nicknameView.setTextSize(20.0F);
            this.activity.tabRow.setAlpha(1.0F);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Paging is checked only on scroll state changes, not on every onScroll call.
        if (this.activity.listView.isLoadmoreable())
        {
            boolean atBottom = false;
            try
            {
                // Load more when the footer's position equals the last visible one.
                // getPositionForView can throw if the footer is detached, and the catch then
                // leaves atBottom false.
                atBottom = view.getPositionForView(this.activity.listView.getFootProgress()) == view.getLastVisiblePosition();
            }
            catch (Exception e)
            {
                // footer not attached: treat as not at the bottom
            }
            // The isLoadingMore check stops a second request from starting while one is still
            // pending.
            if (atBottom && !this.activity.listView.isLoadingMore())
            {
                this.activity.listView.getFootView().setVisibility(View.VISIBLE);
                this.activity.listView.startLoadMore();
            }
        }
    }
}
