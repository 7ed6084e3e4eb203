/*
 * Holds a reference to SelectStarActivity and adds no behaviour of its own.
 */
package com.brabedex.xingfan.star.activity;

class SelectStarSupport  implements SelectStarListener{
	final SelectStarActivity activity;

	SelectStarSupport(SelectStarActivity activity) {
		this.activity = activity;
	}
}
