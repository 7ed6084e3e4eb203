/*
 * Callback interface with a single no-argument perform method.
 */
package com.brabedex.view.custom;

public interface ActionCallback
{
	void perform();
}
