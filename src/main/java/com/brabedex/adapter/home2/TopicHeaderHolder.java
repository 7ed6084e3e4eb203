/*
 * Holder for the header row, carrying only its owning adapter.
 */
package com.brabedex.adapter.home2;

public class TopicHeaderHolder extends TopicViewHolder2 {
	final HomeTopAdapter3 adapter4;

	public TopicHeaderHolder(HomeTopAdapter3 owner) {
		super(owner);
		adapter4 = owner;
	}

}
