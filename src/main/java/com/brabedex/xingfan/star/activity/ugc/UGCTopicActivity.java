/*
 * Shows one discussion topic: its header (title, read, praise and reply counts, blurred image) and
 * its posts, fetched page by page through PostService2 into a TopicAdapter inside a
 * PullToRefreshListView. Click handlers set shared paging fields such as currentPage, pageIndex,
 * sortType, isPageJump and isAllLoaded, then fire a request with this activity as callback.
 * onResult reads those same fields when the reply arrives. By action code it replaces, appends or
 * prepends posts, recomputes the page count from the id list, and adjusts the spacer header and
 * the list's full state. Because the handlers and the callback share these fields, they must be
 * set before each request is sent.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.feed.TopicAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.services.PostService2;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.view.ugc.PagerClickListener;
import com.brabedex.view.ugc.ReplyDialog;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class UGCTopicActivity extends BaseThemeActivity implements
		ResultCallback, PagerClickListener {
	TextView praiseCountView;
	String topicId;
	static int ITEM_SIZE = ScreenUtils.dpToPx(45.0F);
	List dataList = new LinkedList();
	HomeTopBean topic = null;
	GroupInfoBean community;
	boolean hasFav = false;
	private TextView readCountView;
	private TextView topicTitleView;
	private TextView replyCountView;
	PopupWindow morePopup;
	private ImageView favIcon;
	private TextView favText;
	private View favSection;
	/**
	 * isAllLoaded is set by a 3006 result and cleared by the next successful 3004 result, so it
	 * tells whether the list currently shows the alternate single-array listing; isAscending
	 * mirrors sortType (1 gives false, 2 gives true).
	 */
	boolean isAllLoaded, hasMorePages, isAscending;
	/**
	 * currentPage is zero-based and is overwritten from the response flags on 3004 and 3006;
	 * pageIndex is the zero-based page that older posts are prepended from, and 3007 decrements
	 * it.
	 */
	int currentPage, pageIndex;
	/**
	 * lastSortType holds the sortType of the previous 3004 result, so a change of order can be
	 * detected and the list cleared instead of appended.
	 */
	private int lastSortType = 1, scrollOffset;
	int sortType = 1, pageCount, nextPage;
	private TextView titleView;
	private ImageView pageIcon;
	PullToRefreshListView listView;
	ReplyDialog replyDialog;
	InputMethodManager inputManager;
	/**
	 * Full list of post ids from the server. Its length minus one is shown as the reply count, it
	 * gives the 20-per-page page count, and its entries serve as cursor ids for page jumps and
	 * older-page loads.
	 */
	JSONArray topicIds;
	TopicAdapter adapter;
	private View spacerHeaderView;
	int bottomOffset;
	int headerOffset;
	Animation zoomInAnim, zoomOutAnim;
	View topBarView;
	View contentView;
	LoadingDialog loadingDialog;
	int initialY;
	private ImageView orderToggleIcon;
	ImageView praiseIcon;
	private TextView orderToggleText;
	private Bitmap shareBitmap;
	String shareImageUrl;
	View bottomBarView;
	ImageView topicImage;
	private RelativeLayout headerLayout;
    private PersonalCardInfo[] praisers;
    private ArrayList praiserList;
	/**
	 * Set by onPagerClick just before a jump request and cleared after a successful 3004 result,
	 * so that result replaces the list rather than appending to it.
	 */
	private boolean isPageJump;
	private View.OnClickListener onClickListener = new UGCTopicToolbarClickListener(this);

	private void bindTopicData() {
		titleView.setText(topic.getComuBrief().getTitle());
		// The share bitmap is loaded only once, and only when the topic has images; later calls
		// keep the first image and its URL.
		if (shareBitmap == null && topic.getImages().length > 0) {
			shareImageUrl = topic.getImages()[0].getImgUrl();
			AppLog.print("shareImageUrl===========" + shareImageUrl);
			shareBitmap = ImageLoadHelper.getCachedBitmapScaled(shareImageUrl,
					200, 200);
			// The cached image is blurred with radius 50 for the header background; if it is not
			// cached yet, the header image is left unchanged.
			if (shareBitmap != null)
				topicImage
						.setImageBitmap(com.image.effect.blur.util.FastBlur.doBlur(shareBitmap, 50, false));
		}

		topicTitleView.setText(topic.getTitle());
		readCountView.setText(topic.getRead_times());
		// A praise count of "0" is replaced by a text label instead of showing the digit.
		if (topic.getPraise_times().equalsIgnoreCase("0"))
			praiseCountView.setText("赞");
		else
			praiseCountView.setText(topic.getPraise_times());

		// Only switches the icon to praised; nothing here switches it back when has_praise is
		// false.
		if (topic.getHas_praise()) {
			praiseIcon.setImageResource(R.drawable.ic_praise);
		}
	}
	
	final void showLoadingDialog() {
		// A new dialog is built only when none is showing, so repeated calls during a load do not
		// stack dialogs.
		if (loadingDialog == null  || !loadingDialog.isShowing()) {
			loadingDialog = new LoadingDialog(this,
					R.style.progressdialog, "");
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		}
	}

	private void initListView() {
		LinearLayout spaceHeader = listView.getSpaceHeader();
		// Load-more paging is on and pull-to-refresh is off; scrolling is handled by
		// UGCTopicScrollListener with the list's space header.
		listView.setLoadmoreable(true);
		listView.setRefreshable(false);
		listView.setOnScrollListener(new UGCTopicScrollListener(this,
				spaceHeader));
	}

	private void initMorePopup() {
		View popupView = LayoutInflater.from(UGCTopicActivity.this).inflate(
				R.layout.activity_group_toolbar, null);
		LinearLayout topShare = (LinearLayout)popupView.findViewById(R.id.top_share);
		topShare.setOnClickListener(onClickListener);
		favIcon = (ImageView) popupView.findViewById(R.id.fav_icon);
		favText = (TextView) popupView.findViewById(R.id.fav_text);
		
		// The all-content, current-page and favorites entries are hidden here. The owner,
		// owner-replies and order entries are shown, and every visible entry routes clicks through
		// the same onClickListener.
		LinearLayout allContent = (LinearLayout)popupView.findViewById(R.id.all_content);
		allContent.setOnClickListener(onClickListener);
		allContent.setVisibility(View.GONE);
		LinearLayout curPage = (LinearLayout)popupView.findViewById(R.id.cur_page);
		curPage.setVisibility(View.GONE);
		favSection = popupView.findViewById(R.id.fav_section);
		favSection.setVisibility(View.GONE);
		popupView.findViewById(R.id.curr_page_line).setVisibility(View.GONE);
		LinearLayout ownerTop = (LinearLayout)popupView.findViewById(R.id.owner_top);
		ownerTop.setOnClickListener(onClickListener);
		ownerTop.setVisibility(View.VISIBLE);
		
		popupView.findViewById(R.id.owner_line).setVisibility(View.VISIBLE);

		LinearLayout ownerReplys = (LinearLayout)popupView.findViewById(R.id.owner_replys);
		ownerReplys.setOnClickListener(onClickListener);
		ownerReplys.setVisibility(View.VISIBLE);
		
		popupView.findViewById(R.id.owner_replys_line).setVisibility(View.VISIBLE);

		LinearLayout orderPage = (LinearLayout)popupView.findViewById(R.id.order_page);
		
		orderPage.setOnClickListener(onClickListener);
		orderPage.setVisibility(View.VISIBLE);
		
		orderToggleIcon = (ImageView) popupView.findViewById(R.id.order_toggle_icon);
		orderToggleText = (TextView) popupView.findViewById(R.id.order_toggle_text);

		morePopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.morePopAnim);
		// A background drawable is set so the PopupWindow can be dismissed by touches outside it
		// on older platform versions.
		morePopup.setBackgroundDrawable(new ColorDrawable());
	}

	private void closeReplyDialog() {
		if (replyDialog != null && replyDialog.isShowing()) {
			replyDialog.dismiss();
		}
		// Hides the keyboard and clears the input even when the dialog was already dismissed, so
		// the next opening starts empty.
		inputManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		replyDialog.getInputField().setText("");
	}

	@Override
	public void onResult(int action, ApiResponse response) {
		switch (action) {
		case 3004:
			try {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// The flags carry the zero-based page the request was made for; later steps in
				// this case compare it with 0 and pageCount.
				currentPage = response.getFlags();
				if (response.getStatus() == 0) {
					JSONObject responseData = (JSONObject) response.getData();
					if (responseData.has("ids")) {
						topicIds = responseData.getJSONArray("ids");
						if (topicIds.length() > 0) {
							int idsLength = topicIds.length();
							// Page count is the ceiling of ids / 20, for example 45 ids gives 45 /
							// 20 + 1 = 3 pages and 40 ids gives exactly 2.
							if (idsLength % 20 != 0) {
								pageCount = (idsLength / 20) + 1;
							} else {
								pageCount = idsLength / 20;
							}

							// The reply count excludes one id, for example 21 ids shows "20"; a
							// single id shows the reply label instead of "0".
							if ((idsLength - 1) != 0) {
								replyCountView.setText(String
										.valueOf(--idsLength));
							} else {
								replyCountView.setText("回复");
							}
						}
					}
					if (!responseData.isNull("main")) {
						JSONArray jsonArray = responseData
								.getJSONArray("main");
						topic = new HomeTopBean();
						JSONObject jsonObject = responseData
								.getJSONObject("topic");
						topic.setJson(jsonObject);
						// The adapter is created and registered with ObserverRegistry only on the
						// first successful result; later pages reuse it together with the
						// community parsed then.
						if (community == null) {
							community = new GroupInfoBean();
							if (responseData.has("community")) {
								community.setJson(responseData
										.getJSONObject("community"));
							}
							adapter = new TopicAdapter(
									UGCTopicActivity.this,
									community);
							ObserverRegistry.getInstance().addListener(adapter);
							listView.setAdapter(adapter);
						}
						topic.setCommunity(community);
						adapter.setUserId(topic.getUser().getUserId());
						// An ordinary first-page load clears the list only when the sort order
						// changed or the alternate listing from 3006 was showing; otherwise items
						// are appended.
						if (currentPage == 0 && !isPageJump) {
							if (sortType != lastSortType || isAllLoaded) {
								hasMorePages = false;
								adapter.clearItemsAndRefresh();
								listView.setFull(false);
								listView.setAdapter(adapter);
							}
						} else if (isPageJump) {
							hasMorePages = true;
							if (currentPage == 0) {
								hasMorePages = false;
							}
							adapter.clearItemsAndRefresh();
							listView.setAdapter(adapter);
							if (currentPage != 0
									&& listView.getHeaderViewsCount() == 2) {
								listView.addHeaderView(spacerHeaderView);
							}
							if (currentPage == pageCount) {
								listView.setFull(true);
							} else {
								listView.setFull(false);
							}
						}
						// Back on page 0 the spacer header is dropped so the first posts sit
						// directly under the topic header.
						if (currentPage == 0
								&& listView.getHeaderViewsCount() == 3) {
							listView.removeHeaderView(spacerHeaderView);
						}
						bindTopicData();
						// A full page of 20 means more may follow, so currentPage advances; a
						// shorter page marks the list full. For example page 0 with 20 rows gives
						// currentPage 1 and nextPage 1, while page 0 with 7 rows keeps currentPage
						// 0 and sets nextPage to 1.
						if (jsonArray.length() == 20) {
							nextPage = ++currentPage;
						} else {
							listView.setFull(true);
							nextPage = currentPage + 1;
						}
						adapter.appendItems(AppUtils.jsonArrayToList(
								HomeTopBean.class, jsonArray));
					}
					// Image names from the response are prefixed with a fixed CDN base and handed
					// to the adapter as full URLs.
					if (responseData.has("images")) {
						JSONArray imageNames = responseData
								.getJSONArray("images");
						ArrayList imageUrls = new ArrayList();
						for (int j = 0; j < imageNames.length(); j++) {
							imageUrls.add("http://img.cdn.example/"
									+ imageNames.getString(j));
						}
						adapter.setItems(imageUrls);
					}
					listView.onLoadComplete();
					// The toggle shows the order the user can switch to, not the current one.
					if (sortType == 1) {
						isAscending = false;
						orderToggleIcon.setImageResource(R.drawable.ic_order0);
						orderToggleText.setText("倒序查看");
					} else if (sortType == 2) {
						isAscending = true;
						orderToggleIcon.setImageResource(R.drawable.ic_order1);
						orderToggleText.setText("正序查看");
					}
					if (isAllLoaded) {
						isAllLoaded = false;
						pageIcon.setImageResource(R.drawable.ic_tiezi);
					}
					isPageJump = false;
				} else if (response.getStatus() == 12) {
					ToastUtils2.showToast(UGCTopicActivity.this, "该贴已被删除");
				} else {
					ToastUtils2.showToast(UGCTopicActivity.this,
							AppConfig.networkErrorMsg);
				}
				// Runs for error statuses too, so a failed load still records the requested order
				// as the last one.
				lastSortType = sortType;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3005:
			try {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				if (response.getStatus() == 0) {
					// Relies on topic, adapter and topicIds from an earlier 3004 result; without
					// them the exception is only printed.
					JSONObject mainObj = (JSONObject) response.getData();
					if (mainObj.has("ids")) {
						topicIds = mainObj.getJSONArray("ids");
						if (topicIds.length() > 1) {
							replyCountView.setText(String.valueOf(topicIds
									.length() - 1));
						}
					}
					JSONArray mainJsonArray = mainObj.getJSONArray("main");
					JSONObject jsonObject = mainObj.getJSONObject("topic");
					topic.setJson(jsonObject);
					// The topic's article count is set to ids minus one and broadcast through
					// ObserverRegistry, so registered listeners such as the adapter see the new
					// reply count.
					topic.setArticle_num(String.valueOf(topicIds.length() - 1));
					ObserverRegistry.getInstance().notifyListeners(topic);
					adapter.appendItems(AppUtils.jsonArrayToList(
							HomeTopBean.class, mainJsonArray));
					AppConfig.selectedItem = null;
				} else {
					ToastUtils2.showToast(UGCTopicActivity.this,
							AppConfig.networkErrorMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case 3006:
			try {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				currentPage = response.getFlags();
				if (response.getStatus() == 0) {
					if(listView.getHeaderViewsCount() == 3)
						listView.removeHeaderView(spacerHeaderView);
					// This response is a bare array, not an object with ids, so the page count
					// here comes from the number of returned posts.
					JSONArray mainJsonArray = (JSONArray) response
							.getData();
					int dataLenght = mainJsonArray.length();
					if (dataLenght % 20 != 0) {
						pageCount = (dataLenght / 20) + 1;
					} else {
						pageCount = dataLenght / 20;
					}
					if (currentPage == 0) {
						adapter.clearItemsAndRefresh();
						listView.setFull(false);
						listView.setAdapter(adapter);
					}

					if (mainJsonArray.length() == 20) {
						nextPage = ++currentPage;
					} else {
						listView.setFull(true);
						nextPage = currentPage + 1;
					}
					adapter.appendItems(AppUtils.jsonArrayToList(
							HomeTopBean.class, mainJsonArray));
					listView.onLoadComplete();
					// The load-more footer is hidden after this listing is loaded, and isAllLoaded
					// marks that mode until the next 3004 result.
					listView.getFootView().setVisibility(View.GONE);
					if (!isAllLoaded) {
						isAllLoaded = true;
						pageIcon.setImageResource(R.drawable.ic_tiezi_select);
					}
				} else {
					ToastUtils2.showToast(UGCTopicActivity.this,
							AppConfig.networkErrorMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3007:
			try {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				pageIndex = response.getFlags();
				if (response.getStatus() == 0) {
					JSONObject mainObj = (JSONObject) response.getData();
					if (!mainObj.isNull("main")) {
						JSONArray mainJsonArray = mainObj.getJSONArray("main");
						// nextPage takes the page just loaded, then pageIndex steps back one; at
						// page 0 there is nothing older, so the spacer header is removed.
						nextPage = pageIndex--;
						if (pageIndex == 0) {
							nextPage = pageIndex + 1;
							listView.removeHeaderView(spacerHeaderView);
						}
						// Counts items before the prepend so the view can stay on the post that
						// was first. For example 20 items plus 20 prepended gives 40 - 20 + 1 = 21
						// as the selection position.
						int itemSize = adapter.getCount();
						adapter.addItemsFirst(AppUtils.jsonArrayToList(
								HomeTopBean.class, mainJsonArray));
						if (listView.getHeaderViewsCount() == 3) {
							// Offsets differ by header count: with the spacer present a fixed
							// upward shift is used, otherwise the offset is derived from the
							// header image and header layout heights.
							scrollOffset = 0 - ScreenUtils.pxToDp(68.0F);
						} else if (listView.getHeaderViewsCount() == 2) {
							scrollOffset = topicImage.getHeight()
									- headerLayout.getHeight() / 2
									- ScreenUtils.pxToDp(85.0F);
						}
						listView.setSelectionFromTop(adapter.getCount()
								- itemSize + 1, scrollOffset);
					}
				} else {
					ToastUtils2.showToast(UGCTopicActivity.this,
							AppConfig.networkErrorMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3008:
			try {
				if(response.getStatus() == 0) {
					List praiseInfoList = AppUtils.jsonArrayToList(PersonalCardInfo.class, (JSONArray)response.getData());
					boolean isPraised = false;
					// Looks for the logged-in user's id among the praisers; a match only switches
					// the icon to praised and never clears it.
					for(int k = 0; k < praiseInfoList.size(); k++) {
						PersonalCardInfo praiserItem = (PersonalCardInfo)praiseInfoList.get(k);
						if(praiserItem.getUid().equalsIgnoreCase(AccountService.getInstance().getUserId())) {
							isPraised = true;
							break;
						}
					}
					
					if(isPraised) {
						praiseIcon.setImageResource(R.drawable.ic_praise);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	

	public void back(View v) {
		onBackPressed();
	}

	public void jumpToGroup(View v) {
		Intent intent = new Intent(this,
				GroupSingleActivity.class);
		intent.putExtra("group", topic.getCommunity());
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestcode, int resultcode,
			Intent intent) {
		super.onActivityResult(requestcode, resultcode, intent);
		// Result code 666 reloads page 0 in sort order 1, for example after a reply is posted from
		// the screen opened by reply_topic.
		if (resultcode == 666) {
			showLoadingDialog();
			currentPage = 0;
			sortType = 1;
			PostService2.getInstance().loadTopicNewer(topicId, null, sortType,
					currentPage, this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_activity);
		listView = (PullToRefreshListView) findViewById(R.id.ugc_topic_listview);
		topicImage = (ImageView) findViewById(R.id.ugc_topic_toolbar_image);
		topBarView = findViewById(R.id.ugc_topic_header_mask_view);
		contentView = findViewById(R.id.ugc_topic_header_top_layout);
		bottomBarView = findViewById(R.id.group_toolbar);
		titleView = (TextView) findViewById(R.id.ugc_topic_toolbar_title);
		readCountView = (TextView) findViewById(R.id.ugc_topic_read_count_textview);
		topicTitleView = (TextView) findViewById(R.id.ugc_topicTitle_textview);
		praiseCountView = (TextView) findViewById(R.id.ugc_topic_praise_counts);
		praiseIcon = (ImageView) findViewById(R.id.ugc_topic_praise_icon);
		replyCountView = (TextView) findViewById(R.id.ugc_topic_reply_textview);
		headerLayout = (RelativeLayout) findViewById(R.id.ugc_topic_header_layout);
		topicId = getIntent().getStringExtra("topic_id");
		// When the intent has no topic id, the id saved in classPrefs under "article_id" is used.
		if (TextUtils.isEmpty(topicId)) {
			topicId = classPrefs.getString("article_id", null);
		}
		// Both animations scale about the view's centre over 300 ms and keep their end state; only
		// the zoom-in one has a listener.
		zoomInAnim = new ScaleAnimation(1f, 2.0f, 1f, 2.0f,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		zoomInAnim.setDuration(300);
		zoomInAnim.setFillAfter(true);
		zoomInAnim.setAnimationListener(new UGCTopicAnimationListener(this));

		zoomOutAnim = new ScaleAnimation(2.0f, 1f, 2.0f, 1f,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		zoomOutAnim.setDuration(300);
		zoomOutAnim.setFillAfter(true);

		loadingDialog = new LoadingDialog(UGCTopicActivity.this,
				R.style.progressdialog, "");
		loadingDialog.setCanceledOnTouchOutside(false);
		pageIcon = (ImageView) findViewById(R.id.ugc_topic_page_icon);
		pageIcon.setVisibility(View.VISIBLE);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		replyDialog = new ReplyDialog(UGCTopicActivity.this, R.style.dialog);
		replyDialog.setPagerClickListener(this);
		Window window = replyDialog.getWindow();
		WindowManager.LayoutParams params = window
				.getAttributes();
		// The reply dialog is pinned to the top centre, 60 dp down.
		window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		params.y = ScreenUtils.dpToPx(60.0F);
		window.setAttributes(params);
		/**
		 * Add space header
		 */
		spacerHeaderView = getLayoutInflater().inflate(
				R.layout.topic_space_header, null);
		initListView();
		initMorePopup();

		try {
			// On a fresh start the adapter is still null, so the first page (page 0) is requested
			// and the loading dialog shown.
			if (adapter == null || adapter.getCount() == 0) {
				loadingDialog.show();
				PostService2.getInstance().loadTopicNewer(topicId, null,
						sortType, 0, this);
			}
			
			if(topicIds != null && adapter != null) {
				PostService2.getInstance().loadTopicLatest(topicId, topicIds.getString(topicIds.length() - 1), this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPagerClick(View v) {

		if (v.getId() == R.id.close_button) {
			closeReplyDialog();
		} else if (v.getId() == R.id.page_button) {
			String inputText = replyDialog.getInputText();
			// Empty input is rejected. In the alternate listing the input is not parsed at all and
			// the owner's articles for currentPage are requested instead.
			if (inputText.equals("")) {
				ToastUtils2.showToast(this, "该页不存在，请重新输入");
			} else {
				if (isAllLoaded) {
					PostService2.getInstance().loadOwnerArticles(
							topic.getUser().getUserId(), topicId,
							currentPage, this);
				} else {
					int pageOffset;
					try {
						// Non-numeric input becomes 0, which the range check below rejects along
						// with pages beyond pageCount.
						pageOffset = Integer.valueOf(inputText);
					} catch (NumberFormatException e) {
						pageOffset = 0;
					}
					if (pageOffset > pageCount || pageOffset == 0) {
						ToastUtils2.showToast(this, "该页不存在，请重新输入");
					} else {
						closeReplyDialog();
						isPageJump = true;
						if (isPageJump) {
							try {
								showLoadingDialog();
								String postId = null;
								// Page 1 needs no cursor. Page n uses the id at (n - 1) * 20 - 1,
								// the last id of the page before, for example page 3 uses index
								// 39.
								if (pageOffset == 1) {
									postId = null;
								} else {
									postId = topicIds
											.getString((pageOffset - 1) * 20 - 1);
								}
								// Pages entered by the user are one-based; both page fields are
								// stored zero-based before the request.
								currentPage = pageOffset - 1;
								pageIndex = pageOffset - 1;
								PostService2.getInstance().loadTopicNewer(
										topicId, postId, sortType, currentPage,
										this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		// Praisers are refreshed on every resume for logged-in users so the praise icon reflects
		// changes made elsewhere.
		if(AccountService.getInstance().isLoggedIn()) {
			PostService2.getInstance().loadPraiseUsers(topicId, 0, this);
		}
		
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Saves the current topic id under "topic_id" in classPrefs when the activity stops.
		classPrefs.edit().putString("topic_id", topicId).commit();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean focus) {
		super.onWindowFocusChanged(focus);
	}

	public void pageLoadMore(View v) {
		showLoadingDialog();
		try {
			String postId = "";
			// Picks the cursor id for the older page from pageIndex. For example with 41 ids, (41
			// - 1) % 20 is 0, so pageIndex 1 uses index 20; with 45 ids it uses index 21. An empty
			// list sends an empty cursor.
			if (topicIds.length() > 0) {
				if ((topicIds.length() - 1) % 20 == 0) {
					postId = topicIds.getString(pageIndex * 20);
				} else {
					postId = topicIds.getString(pageIndex * 20 + 1);
				}
			}
			PostService2.getInstance().loadTopicOlder(topicId, postId, sortType,
					pageIndex, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void praise_topic(View v) {
		// A user who is not logged in is only sent to log in; no praise request is sent.
		if (!AccountService.getInstance().isLoggedIn()) {
			AccountService.getInstance().reset();
		} else {
			if (topic != null) {
				showLoadingDialog();
				praisers = topic.getPraisers();
				// praiserList holds every praiser except the current user before the praise state
				// is toggled.
				praiserList = new ArrayList();
				for (int i = 0; i < praisers.length; i++) {
					if (!praisers[i].getUid().equalsIgnoreCase(AccountService.getInstance().getUserId())) {
						praiserList.add(praisers[i]);
					}
				}
				// An existing praise is deleted and a missing one added, each with its own
				// callback that handles the result.
				if (topic.getHas_praise()) {
					PostService2.getInstance().deletePraise(topic.getId(),
							new UGCTopicUnpraiseCallback(this));
				} else {
					PostService2.getInstance().addPraise(topic.getId(),
							new UGCTopicPraiseCallback(this));
				}
			} else {
				ToastUtils2.showToast(this, AppConfig.networkErrorMsg);
			}
		}
	}

	public void reply_topic(View v) {
		if (!AccountService.getInstance().isLoggedIn()) {
			AccountService.getInstance().reset();
		} else {
			if (topic == null) {
				ToastUtils2.showToast(this, AppConfig.networkErrorMsg);
				return;
			}
			// Switching to reply resets the order to sortType 1 and updates the toggle label
			// before the owner's articles are requested.
			if (isAscending) {
				isAscending = false;
				sortType = 1;
				orderToggleIcon.setImageResource(R.drawable.ic_order0);
				orderToggleText.setText("倒序查看");
			}
			PostService2.getInstance().loadOwnerArticles(
					topic.getUser().getUserId(), topicId,
					currentPage, this);
			Intent intent = new Intent(UGCTopicActivity.this,
					NewUGCMainActivity.class);
			intent.putExtra("article_id", topicId);
			// The compose screen gets a group built only from the topic's community id and title,
			// and is started with request code 666.
			GroupInfoBean groupInfoBean = new GroupInfoBean();
			groupInfoBean.setCommunity_id(topic.getComuBrief().getCommId());
			groupInfoBean.setName(topic.getComuBrief().getTitle());
			intent.putExtra("group", groupInfoBean);
			intent.putExtra("is_reply", true);
			startActivityForResult(intent, 666);
		}
	}

	public void rest(View v) {
		// Only acts when the top bar sits at y 0. It then scrolls to the top and puts the bottom
		// bar, content, image and top bar back at their starting positions and opacity.
		if (topBarView.getY() == 0) {
			listView.smoothScrollToPosition(0);
			bottomBarView.setY(bottomOffset);
			contentView.setY(0);
			topicImage.setY(0);
			topBarView.setY(initialY);
			topBarView.setAlpha(1);
		}
	}

	public void showMorePopupWindow(View topbarmore) {
		try {
			if (morePopup != null) {
				if (topic != null) {
					// Favorite state is re-read from the topic each time the popup opens, so the
					// label matches the latest topic data.
					hasFav = topic.getHas_fav();
				}
				if (hasFav) {
					favIcon.setImageResource(R.drawable.ic_fav1);
					favText.setText("已收藏");
				} else {
					favIcon.setImageResource(R.drawable.ic_fav0);
					favText.setText("收藏");
				}
				// Shown at the top right, 4 dp in and 60 dp down. Focus and outside-touch flags
				// are set after showing, so update() is needed for them to apply.
				morePopup.showAtLocation(getWindow().getDecorView(),
						Gravity.RIGHT | Gravity.TOP,
						ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(60.0F));
				morePopup.setFocusable(true);
				morePopup.setOutsideTouchable(true);
				morePopup.update();
			}
		} catch (Exception aE) {
			aE.printStackTrace();
		}
	}
	
	public void topOwner(View v) {
		if (topic == null) {
			ToastUtils2.showToast(this, AppConfig.networkErrorMsg);
			return;
		}
		showLoadingDialog();
		currentPage = 0;
		// Acts as a toggle: from the alternate listing it reloads the full list at page 0,
		// otherwise it forces sort order 1 and requests the owner's articles.
		if (isAllLoaded) {
			PostService2.getInstance()
					.loadTopicNewer(topicId, null, sortType,
							currentPage, this);
		} else {
			if (isAscending) {
				isAscending = false;
				sortType = 1;
				orderToggleIcon.setImageResource(R.drawable.ic_order0);
				orderToggleText.setText("倒序查看");
			}
			PostService2.getInstance().loadOwnerArticles(
					topic.getUser().getUserId(), topicId,
					currentPage, this);
		}
	}
	
	public void topShare(View v) {
		if (topic != null) {
			SharePopupWindow sharePopup = new SharePopupWindow(this);
			String shareImageUrl = null;
			// The image URL is passed only when the topic has images, and it is the one
			// bindTopicData stored, so it can still be null.
			if (topic.getImages().length > 0) {
				shareImageUrl = this.shareImageUrl;
			}
			ShareBeansInfo shareInfo = new ShareBeansInfo(topic.getId(),
					topic.getTitle(), shareImageUrl, topic.getShareUrl(), 15);
			shareInfo.setShareData(topic);
			sharePopup.setShareInfo(shareInfo);
			sharePopup.showAsDropDown(v, 0, 0);
		}
	}

}
