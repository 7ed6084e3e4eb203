/*
 * Base row holder that keeps the HomeTopAdapter2 it belongs to.
 */
package com.brabedex.adapter.home2;

public class AdapterHolder {
	final HomeTopAdapter2 adapter;

	public AdapterHolder(HomeTopAdapter2 adapter) {
		this.adapter = adapter;
	}
}
