/*
 * Handler that, for any message, logs and, when the web view holds a selection rectangle, calls
 * drawSelectionHandles and logs content size against view size.
 */
package com.brabedex.view.custom;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Draws the selection handles and logs the content size while a selection exists.
 */
class SelectionModeHandler extends Handler
{
	final TTWebView webView;

	SelectionModeHandler(TTWebView webView)
	{
		super();
		this.webView = webView;
	}

	@Override
	public void handleMessage(Message mesg)
	{
		Log.e("startSelectionModeHandler", "startSelectionModeHandler");
		if (webView.selectionRect != null)
		{
			webView.drawSelectionHandles();

			// The content height is converted with dipToPx and rounded up before logging. For
			// example, 1000 at density 240 dpi (scale 1.5) logs 1500.
			Log.e("contentHeight",
					(int) Math.ceil(webView.dipToPx(
							webView.getContentHeight(), webView.context))
							+ ":" + webView.getHeight());
			Log.e("contentWidth", webView.contentWidth + ":"
					+ webView.getWidth());
		}
	}
}
