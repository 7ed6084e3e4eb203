package com.brabedex.view.custom;

import android.os.Handler;
import android.os.Message;

/**
 * Resets the selection state and clears the selection in the page.
 */
class ClearSelectionHandler extends Handler
{
	final TTWebView webView;

	ClearSelectionHandler(TTWebView webView)
	{
		super();
		this.webView = webView;
	}

	@Override
	public void handleMessage(Message mesg)
	{
		// Java-side selection state is cleared before the page is told to drop its selection.
		webView.selectionRect = null;
		webView.selectedIndex = -1;
		// deselect the text in the page
		webView.loadUrl("javascript: android.selection.clearSelection();");
	}
}
