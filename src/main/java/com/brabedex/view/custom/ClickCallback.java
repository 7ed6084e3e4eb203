/*
 * Callback interface with a single notifyDone method.
 */
package com.brabedex.view.custom;

public interface ClickCallback
{
	public void notifyDone();
}
