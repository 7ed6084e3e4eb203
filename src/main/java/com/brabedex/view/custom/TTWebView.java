/*
 * WebView used by the article reader. initWebView must be called before use. It stores the
 * context, page-finished listener, page URL and ReaderActivity, enables JavaScript, blocks network
 * images during load, and registers JavascriptInterface as "imagelistner". It also installs
 * TTWebViewClient and TTWebChromeClient. After each page load the client injects a script that
 * routes image taps to openImage, which opens ImagePagerActivity with the URLs given to
 * setImageBeans. Package-private fields are state shared with these helper classes and the
 * selection handlers.
 */
package com.brabedex.view.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brabedex.beans.ImageBean;
import com.brabedex.util.AppLog;
import com.brabedex.xingfan.star.activity.ImagePagerActivity;
import com.brabedex.xingfan.star.activity.ReaderActivity;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class TTWebView extends WebView
{
	/**
	 * Set by setImageBeans; openImage only launches the pager when this is non-null.
	 */
	public ImageBean[] imageBeans;
	public String imageCount;
	/**
	 * Passed to the image pager as the share_url extra.
	 */
	String shareURL;
	
	com.brabedex.callback.VoidCallback pageFinishListener;
	/**
	 * Null until initWebView. TTWebViewClient starts activities with it, and SelectionModeHandler
	 * converts sizes with it.
	 */
	Context context;

	ReaderActivity readerActivity;
	/**
	 * Non-null means a selection exists. ClearSelectionHandler resets it to null, and
	 * SelectionModeHandler draws only when it is set.
	 */
	Rect selectionRect = null;
	protected Region selectionRegion = null;
	protected String text = "";
	protected String html = "";
	protected String author = "";
	protected String source = "";
	protected boolean selectionActive = false;
	protected boolean selectionChanged = false;
	protected int contentWidth = 0;

	private final int selectionModeOff = 0;
	private final int selectionModeOn = 1;
	/**
	 * -1 means no selected item; ClearSelectionHandler restores it.
	 */
	int selectedIndex = -1;
	private boolean touchEnabled = false;
	private float touchStartX = 0;
	private float touchStartY = 0;
	private float touchX = 0;
	private float touchY = 0;

	WebSettings webSettings;
	/**
	 * True from initWebView until TTWebChromeClient sees progress 100.
	 */
	boolean loadingImages = false;
	
	private final String logTag = "TTWebView";
	private boolean overScrollMode = false;

	public TTWebView(Context context)
	{
		super(context);
	}

	public TTWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TTWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * A Handler created with no arguments binds to the constructing thread's Looper, so the view
	 * must be built on a thread that has one, such as the UI thread.
	 */
	private Handler selectionModeHandler = new SelectionModeHandler(this);
	private Handler clearSelectionHandler = new ClearSelectionHandler(this);

	/**
	 * Only logs.
	 */
	final void drawSelectionHandles()
	{
		Log.e("drawSelectionHandles", "drawSelectionHandles");
	}

	/**
	 * Makes every image on the page call openImage of the "imagelistner"
	 * JavaScript interface when it is clicked.
	 */
	final void injectImageClickListener()
	{
		// Injected by TTWebViewClient after each page finishes. It reaches openImage through the
		// "imagelistner" name registered in initWebView.
		loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  {"
					+ "    objs[i].onclick=function()  "
					+ "    {  "
					+ "        window.imagelistner.openImage(this.src,i);  "
					+ "    }  "
			  	+ "}"
		+ "})()");
	}

	/**
	 * Scale is densityDpi over 160. For example, 480 dpi gives 3, so 10 dip becomes 30 px. Display
	 * metrics are queried on each call.
	 */
	public float dipToPx(float dipValue, Context context)
	{
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float scale = outMetrics.densityDpi / 160F;
		return (dipValue * scale);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView(Context context,
			final com.brabedex.callback.VoidCallback pageFinishListener,String pageUrl,ReaderActivity actity)
	{
		this.context = context;
		this.pageFinishListener = pageFinishListener;
		this.pageUrl=pageUrl;
		this.readerActivity=actity;
		this.setHapticFeedbackEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setHorizontalScrollbarOverlay(false);
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Blocks network images so the page text loads first; TTWebChromeClient unblocks them at
		// progress 100.
		webSettings.setBlockNetworkImage(true);
		addJavascriptInterface(new JavascriptInterface(this.context),
				"imagelistner");
		loadingImages = true;
		
		// Font size setting from the private "settings" preferences, defaulting to 1 when absent.
		fontSizeType = this.context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("fontSizeType", 1);
		setWebViewClient(new TTWebViewClient(this));

		setWebChromeClient(new TTWebChromeClient(this));

		// The selection region starts empty.
		selectionRegion = new Region();
		selectionRegion.setEmpty();
	}

	/**
	 * The count is kept as a string and passed to the image pager as the count extra.
	 */
	public void setImageBeans(ImageBean[] imageBeans, String count) {
		this.imageBeans = imageBeans;
		this.imageCount = count;
		AppLog.print("imageBeans===" + (imageBeans != null ? imageBeans.length : 0));
	}


	private String pageUrl;//页面链接

	public class JavascriptInterface {
		
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void openArticle(int x,String paperUrl) {
				AppLog.logDebugPrefixed("TTWebView",paperUrl+"openArticle====" + x);
				Intent intent1 = new Intent();
				intent1.putExtra("article_id", x+"");
				intent1.putExtra("paper_url", paperUrl);
				intent1.setClass(context, ReaderActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent1);
				((Activity)context).finish();
				
		}

		@android.webkit.JavascriptInterface
		public void openImage(String imgurl,int i) {
			AppLog.print(imgurl+(ReaderActivity.articleItems == null));
			AppLog.print("*********==="+ReaderActivity.articleItems.size());
			AppLog.print("*********==="+(imageBeans==null));
			AppLog.print("================="+(imageBeans!=null)+"====x="+readerActivity.paperId);
			if(imageBeans!=null){
				ArrayList<String> imgUrls = new ArrayList<String>();
				for (int j = 0; j < imageBeans.length; j++) {
					imgUrls.add(imageBeans[j].getImgUrl());
				}
				Intent intent = new Intent();
				intent.putStringArrayListExtra("image_urls", imgUrls);
				intent.putExtra("share_url", shareURL);
				intent.putExtra("image_url", imgurl);
				intent.putExtra("article_id", readerActivity.paperId +"");
				intent.putExtra("count", imageCount);
				intent.setClass(context, ImagePagerActivity.class);
				context.startActivity(intent);
			}
		}
	}

	public String getShareURL() {
		return shareURL;
	}

	public void setShareURL(String shareURL) {
		this.shareURL = shareURL;
	}
	
	private int fontSizeType;

	/**
	 * Only stores the flag.
	 */
	public void setViewOverScrollMode(boolean b)
	{
		overScrollMode=b;
	}
}
