/*
 * Applies the result of an add-praise request to the clicked bean and the row holder that
 * PraiseClickListener passed in. On status 0 it marks the bean praised, raises its praise count by
 * one, rewrites the praise footer with the current user's nickname first, and plays a scale-up
 * animation on the praise icon. Any other status shows the network-error toast and leaves the bean
 * unchanged.
 */
package com.brabedex.adapter.home;

import android.view.animation.ScaleAnimation;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;

class PraiseCallback
  implements ResultCallback
{
  final PraiseClickListener parent;
  private final ThreadViewHolder holder;
  private final HomeTopBean clickedItem;
  private final ArrayList nonSelfPraisers;

  PraiseCallback(PraiseClickListener praiseClickListener, ThreadViewHolder holder, HomeTopBean clickedItem, ArrayList nonSelfPraisers)
  {
	  parent= praiseClickListener;
    this.holder = holder;
    this.clickedItem = clickedItem;
    this.nonSelfPraisers = nonSelfPraisers;
  }

  @Override
  public void onResult(int resultCode, ApiResponse response)
  {
    if (response.getStatus() == 0)
    {
      // Grows the icon from normal to double size about its centre (type 1 is relative to the
      // view, pivot 0.5) over 300 ms, holding the end frame; the out-animation reverses it.
      parent.adapter.praiseInAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F, 1, 0.5F, 1, 0.5F);
      parent.adapter.praiseInAnimation.setDuration(300L);
      parent.adapter.praiseInAnimation.setFillAfter(true);
      parent.adapter.praiseOutAnimation = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F, 1, 0.5F, 1, 0.5F);
      parent.adapter.praiseOutAnimation.setDuration(300L);
      parent.adapter.praiseOutAnimation.setFillAfter(true);
      parent.adapter.praiseInAnimation.setAnimationListener(new AnimationEndListener(this,holder));
      String str = AccountService.getInstance().getCurrentAccount().getNickname();
      clickedItem.setHas_praise(true);
      // Example: praise_times "2" becomes 3, so the footer shows the user's nickname, the first
      // non-self praiser and the longer label with 3. Integer.valueOf throws NumberFormatException
      // on a non-numeric count.
      int i = 1 + Integer.valueOf(clickedItem.getPraise_times());
      clickedItem.setPraise_times(i + "");
      // 0 is View.VISIBLE, so the footer shows even if it was hidden at zero praises.
      this.holder.imageLayout.setVisibility(0);
      this.holder.likeView.setText("赞过");
      this.holder.tagView.setText(i + "");
      if (i == 1) {
        this.holder.contentView.setText(str);
      } else if (i > 1) {
        // Whenever the new count exceeds 1, nonSelfPraisers must hold at least one entry or get(0)
        // throws.
        this.holder.contentView.setText(str + "、" + ((PersonalCardInfo) nonSelfPraisers.get(0)).getNickname());
      }
      if (i > 2)
        this.holder.likeView.setText("等" + i+ "人赞过");
      this.holder.coverView.setImageResource(R.drawable.icon_praise_pressed);
      this.holder.coverView.startAnimation(parent.adapter.praiseInAnimation);
      return;
    }
    ToastUtils2.showToast(parent.adapter.activity, AppConfig.networkErrorMsg);
  }
}
