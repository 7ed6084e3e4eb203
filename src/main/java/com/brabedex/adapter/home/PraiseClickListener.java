package com.brabedex.adapter.home;

import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.services.PostService2;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;

/**
 * Toggles the logged-in user's praise on a grid topic. Shared state is stashed on the adapter and
 * handed to the callback.
 */
class PraiseClickListener implements View.OnClickListener {
  final HomeTopAdapter adapter;
  private final int position;
  private final ThreadViewHolder holder;

  PraiseClickListener(HomeTopAdapter homeTopAdapter, int i, ThreadViewHolder threadViewHolder){
        adapter = homeTopAdapter;
        position = i;
        holder = threadViewHolder;
      }

  @Override
  public void onClick(View view) {
	    if(AccountService.getInstance().isLoggedIn()){
	        // Stashed on the adapter; the callback keeps its own copy, so a second tap before the
	        // response leaves what the earlier callback reads alone.
	        adapter.clickedItem = (HomeTopBean) adapter.getItem(position);
	        adapter.praisers = adapter.clickedItem.getPraisers();
	        adapter.nonSelfPraisers = new ArrayList();

	        holder.coverView.setImageResource(R.drawable.icon_loading);

	        // Collects the other praisers so the callbacks can list names without the current
	        // user.
	        for(int i=0 ; i<adapter.praisers.length ; i++) {
	          if(!adapter.praisers[i].getUid().equalsIgnoreCase(AccountService.getInstance().getUserId())) {
	            adapter.nonSelfPraisers.add(adapter.praisers[i]); 
	          }
	        }

	        if(adapter.clickedItem.getHas_praise()) { 
	          PostService2.getInstance().deletePraise(adapter.clickedItem.getId(), new UnpraiseCallback(this,holder, adapter.clickedItem, adapter.nonSelfPraisers));
	 
	        } else {
	        	PostService2.getInstance().addPraise(adapter.clickedItem.getId(), new PraiseCallback(this, holder, adapter.clickedItem, adapter.nonSelfPraisers));
	 
	        }
	    } else {
	      // Not logged in: the user is sent to log in and no request is sent.
	      AccountService.getInstance().reset();

	    }
	 
	  }

}
