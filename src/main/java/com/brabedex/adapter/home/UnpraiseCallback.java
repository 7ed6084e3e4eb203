/*
 * Applies the result of a delete-praise request. On status 0 it clears the bean's praised flag,
 * lowers its count by one and redraws the footer from nonSelfPraisers, which PraiseClickListener
 * built without the current user; any other status shows the network-error toast.
 */
package com.brabedex.adapter.home;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;

class UnpraiseCallback implements ResultCallback {
  final PraiseClickListener parent;
  private final ThreadViewHolder holder;
  private final HomeTopBean clickedItem;
  private final ArrayList nonSelfPraisers;

  UnpraiseCallback(PraiseClickListener praiseClickListener, ThreadViewHolder holder, HomeTopBean clickedItem, ArrayList nonSelfPraisers){
        parent = praiseClickListener;
	this.holder = holder;
	this.clickedItem = clickedItem;
	this.nonSelfPraisers = nonSelfPraisers;
      }

  @Override
  public void onResult(int resultCode, ApiResponse response)
  {
    if (response.getStatus() == 0)
    {
      clickedItem.setHas_praise(false);
      // Example: praise_times "3" becomes 2, and with two non-self praisers the footer names both
      // under the plain label, since the longer label needs more than 2; "1" becomes 0 and hides
      // the footer (8 is View.GONE).
      int i = -1 + Integer.valueOf(clickedItem.getPraise_times());
      clickedItem.setPraise_times(i + "");
      this.holder.imageLayout.setVisibility(0);
      this.holder.likeView.setText("赞过");
      this.holder.tagView.setText(i + "");
      if (i == 0) {
        this.holder.imageLayout.setVisibility(8);
        this.holder.tagView.setText("");
      } else if (nonSelfPraisers.isEmpty()) {
        this.holder.contentView.setText("");
      } else if (i == 1 || nonSelfPraisers.size() == 1) {
        // Names only the praisers that nonSelfPraisers holds, which may be fewer than the count.
        this.holder.contentView.setText(((PersonalCardInfo) nonSelfPraisers.get(0)).getNickname());
      } else if (i > 1) {
        this.holder.contentView.setText(((PersonalCardInfo) nonSelfPraisers.get(0)).getNickname() + "、" + ((PersonalCardInfo) nonSelfPraisers.get(1)).getNickname());
      }
      if (i > 2)
        this.holder.likeView.setText("等" + i + "人赞过");
      // Restores the unpressed praise icon in place of the loading icon set when the row was
      // tapped.
      this.holder.coverView.setImageResource(R.drawable.icon_praise);
      return;
    }
    ToastUtils2.showToast(parent.adapter.activity, AppConfig.networkErrorMsg);
  }
}
