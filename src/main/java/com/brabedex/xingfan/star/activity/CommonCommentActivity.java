/*
 * Lists the comments of one article page by page and lets a logged-in user post a new comment or
 * reply to an existing one. The article id comes from the intent or, if missing, from classPrefs,
 * and onStop saves it back there. The first page is filled when the window first gains focus,
 * either from a comment list passed in the intent or from CommentService. Later pages come through
 * the list's load-more listener. When comments were passed in, finish returns the adapter's items
 * to the caller.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter2;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.CommentService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.ResizeLinearLayout;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CommonCommentActivity extends BaseThemeActivity implements
		ResultCallback, CommentCallback {
	PullToRefreshListView listView;
	CommentAdapter2 adapter;
	/**
	 * page is the next page index to request and advances only after a full page of 30 arrives.
	 */
	int page, articleId;
	private ArrayList initialComments;
	/**
	 * True while the input is aimed at a reply; back cancels reply mode, and publishComment uses
	 * it to choose between reply and new comment.
	 */
	boolean replying;
	private EditText inputEdit;
	private View inputBar;
	private Button sendButton;
	public static int sPageSize;
	String replyCommentId;
	CommentDataBean replyComment;
	private ResizeLinearLayout rootLayout;
	TextView emptyView;
	private UserBean replyUser;

	private void initViews() {
		inputBar = findViewById(R.id.input_layout);
		sendButton = (Button) findViewById(R.id.confirm_btn);
		emptyView = (TextView) findViewById(R.id.et_empty_tip);
		rootLayout = (ResizeLinearLayout) findViewById(R.id.root_layout);

		inputBar.setVisibility(View.INVISIBLE);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setText("发送");

		inputEdit = (EditText) findViewById(R.id.input_et);
		AppUtils.setSupportHint(inputEdit);
		adapter = new CommentAdapter2(this);
		listView.setAdapter(adapter);

	}

	/**
	 * 清空输入框内容
	 */
	final void clearInput() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		AppUtils.setSupportHint(inputEdit);
		inputEdit.setText("");
	}

	@Override
	public void onResult(int requestCode, ApiResponse response) {
		try {
			// Every failed status is reported with a toast before any request code is looked at.
			if (response.getStatus() != 0) {
				ToastUtils2.showToast(CommonCommentActivity.this,
						AppUtils.getErrorMessage(response));
				return;
			}

			switch (requestCode) {

			case 1301:
				if (response.getStatus() == 0) {

					JSONArray activitys = (JSONArray) response.getData();
					// The empty view appears only if this page is empty and nothing was loaded
					// before, so an empty final page keeps the rows already shown.
					if (activitys.length() == 0 && adapter.getCount() == 0) {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						List list = AppUtils.jsonArrayToList(
								CommentDataBean.class, activitys);
						adapter.appendItems(list);

						// A page shorter than 30 ends paging; for example, 30 rows move page from
						// 0 to 1, while 12 rows mark the list full.
						if (activitys.length() < 30) {
							listView.setFull(true);
						} else {
							page++;
						}

					}
					listView.onLoadComplete();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onReply(CommentDataBean comment, UserBean userBean,
			String commentId) {
		replying = true;
		replyComment = comment;
		replyUser = userBean;
		replyCommentId = commentId;
		// Clearing focus and requesting it again makes the field take focus before the keyboard is
		// toggled open.
		inputEdit.clearFocus();
		inputEdit.setFocusableInTouchMode(true);
		inputEdit.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		inputEdit.setHint("回复" + userBean.getName());
	}

	public void back(View v) {
		onBackPressed();
	}

	@Override
	public void finish() {
		// Only a screen started with a "data" list returns the current items, with result code 1,
		// so the caller can replace its copy.
		if (initialComments != null && adapter != null) {
			Intent intent = new Intent();
			intent.putExtra("data", (ArrayList) adapter.getItems());
			setResult(1, intent);
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity2);
		applyTitleSkin();
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setLoadmoreable(true);
		listView.setOnLoadAndRefreshListener(new CommonCommentActionListener(
				this));

		Intent intent = getIntent();
		articleId = intent.getIntExtra("article_id", -1);
		// A restart without the extra falls back to the id that onStop saved.
		if (articleId == -1)
			articleId = classPrefs.getInt("article_id", -1);
		initialComments = (ArrayList) intent.getSerializableExtra("data");
		// Without an article id the views are never set up, so adapter stays null and the focus
		// handler does nothing.
		if (articleId != -1)
			initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// While replying, back leaves reply mode and keeps the screen open; otherwise the key is
		// handled normally.
		if (keyCode == KeyEvent.KEYCODE_BACK && replying) {
			replying = false;
			AppUtils.setSupportHint(inputEdit);
			inputEdit.setText("");
			inputBar.setVisibility(View.INVISIBLE);
			sendButton.setVisibility(View.VISIBLE);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onStop() {
		classPrefs.edit().putInt("article_id", articleId).commit();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on every focus gain but loads only while the adapter has no items list yet.
		if (hasFocus && adapter != null) {
			if (adapter.getItems() == null) {
				if (initialComments == null)
					CommentService.getInstance().refreshComments(articleId,
							page, this);
				else {
					if (initialComments.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else
						page = 1;
					adapter.appendItems(initialComments);
					listView.onLoadComplete();
				}
			}
		}
	}

	public void publishComment(View view) {

		// Posting needs a logged-in account and non-blank text; empty input does nothing and gives
		// no message.
		if (!AccountService.getInstance().isLoggedIn()) {
			ToastUtils2.showToast(
					CommonCommentActivity.this,
					CommonCommentActivity.this.getResources().getString(
							R.string.not_login_tip_text));
		} else if (inputEdit.getText() != null
				&& !inputEdit.getText().toString().equals("")) {

			if (replying)
				CommentService.getInstance().replyToComment(
						replyComment.getArticle_id(),
						replyComment.getComment_id(), replyUser.getUserId(),
						replyCommentId, inputEdit.getText().toString(), this,
						new CommonCommentReplyCallback(this));
			else
				CommentService.getInstance().publishComment(
						articleId + "", inputEdit.getText().toString(), this,
						new CommonCommentCallback(this));
		}
	}

}
