/*
 * Shows a private-letter conversation with one other user and keeps a JSON copy of it in a cache
 * file keyed by that user's id plus the current user's id. onCreate loads the cache into the list,
 * registers this activity as the push receiver's chat listener and asks SocialManager for letters
 * after the cached "update" stamp. Replies arrive in onResult and are both shown and appended to
 * the cache. Letters sent from the input box are shown at once and kept in pendingMessages, so
 * that their server echo is not shown a second time. Clearing deletes the server copy, the list
 * and the cache file.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.home2.MessageAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.notify.EventListener;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppLog;
import com.brabedex.util.CacheFiles;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.ChatListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.LetterListController;
import com.brabedex.xingfan.star.mipush.DiaobaoMipushMessageReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseThemeActivity implements
		View.OnClickListener, ResultCallback, EventListener {
	ChatListView listView;
	MessageAdapter adapter;
	private String uid;
	public String fromId = "";
	private String name;
	/**
	 * The letters most recently parsed from the cache or from a reply; publishComment builds its
	 * own local list instead.
	 */
	private List letterList;
	private File cacheFile;
	private ImageView backButton;
	private TextView titleView;
	/**
	 * Stamp of the newest known letter, taken from the cache or from the last reply and passed
	 * back on each read, send and delete call.
	 */
	String updateTime = "";
	private String initialUpdate = "";
	/**
	 * Number of entries in the cached "list" array, which is also the index where appendMessages
	 * writes the next entry.
	 */
	private int itemCount;
	/**
	 * Keys are the trimmed text of letters sent from this screen that the server has not yet
	 * echoed back; each key is removed when a matching letter comes back.
	 */
	private HashMap pendingMessages;
	private TextView clearButton;
	private EditText messageInput;
	private RelativeLayout inputLayout;
	private Button sendButton;
	Handler handler = new ChatHandler(this);
	/**
	 * The cached document with "list" and "update" keys; it stays null until a cache file is read
	 * or the first 1111 reply arrives.
	 */
	private JSONObject cacheJson = null;
	private int flag;
	private Runnable refreshTask = new ChatPollTask(this);

	/**
	 * 初始化
	 */
	private void initViews() {
		listView = (ChatListView) findViewById(R.id.lv_message_chat);
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		listView.setSelection(listView.getCount() - 1);

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(name);
		messageInput = (EditText) findViewById(R.id.input_et);
		messageInput.setHint("");
		inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
		// The shared input bar starts hidden; only the send button label and visibility are set
		// here.
		inputLayout.setVisibility(View.GONE);
		sendButton = (Button) findViewById(R.id.confirm_btn);
		sendButton.setText("发送");
		sendButton.setVisibility(View.VISIBLE);
		clearButton = (TextView) findViewById(R.id.tv_clear);
		clearButton.setText("全部清除");
		clearButton.setOnClickListener(this);
		listView.finishRefresh();
		pendingMessages = new HashMap();
	}

	/**
	 * 添加新的信件
	 */
	private void appendMessages(JSONArray jarr) {
		// Writes each new object at index itemCount and then rewrites the whole cache file. For
		// example, with 5 cached entries and 2 new ones, the new entries go to indexes 5 and 6 and
		// itemCount becomes 7. Any exception is swallowed, including the one thrown when cacheJson
		// is still null, and then nothing is written.
		try {

			JSONArray array = cacheJson.getJSONArray("list");
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject obj = jarr.getJSONObject(i);
				array.put(itemCount, obj);
				itemCount++;
			}
			cacheJson.put("update", updateTime);
			JsonFileUtil.writeJson(cacheJson.toString(),
					CacheFiles.getChatCacheFile(fromId + uid));
		} catch (Exception e) {
		}
	}

	@Override
	public void onResult(int requestCode, ApiResponse response) {
		try {

			// Replies with a non-zero status are ignored without any message to the user.
			if (response.getStatus() == 0)
				switch (requestCode) {
				case 1111:
					if (response.getData() instanceof JSONObject) {
						JSONObject data = (JSONObject) response.getData();
						JSONArray jarr = data.getJSONArray("list");
						letterList = SocialManager.getInstance().parseBeanList(
								jarr, LetterBean.class);
						showLetters(letterList);
						SocialManager.getInstance().setUnreadLetters(
								data.getInt("unread_num"));
						updateTime = data.getString("update");
						// The first reply with no cache becomes the cache as a whole; later
						// replies are only appended to it.
						if (cacheJson == null) {
							cacheJson = data;
							itemCount = jarr.length();
							JsonFileUtil.writeJson(data.toString(),
									CacheFiles.getChatCacheFile(fromId + uid));
						} else {
							AppLog.print("oldJson==!null=");
							appendMessages(data.getJSONArray("list"));
						}
						// initialUpdate keeps the stamp of the first reply only.
						if ("".equals(initialUpdate))
							initialUpdate = data.getString("update");
						// 通知信件列表最新一条信件
						if (flag == 110 &&
								LetterListController.responseCallback != null) {
							LetterListController.responseCallback.onResult(adapter.getLastMessage());
						}
					}
					break;
				case 1112:

					AppLog.print("response.getStatus()=" + response.getStatus());
					JSONObject data2 = (JSONObject) response.getData();
					updateTime = data2.getString("update");
					JSONArray list2 = data2.getJSONArray("list");
					letterList = SocialManager.getInstance().parseBeanList(
							list2, LetterBean.class);
					// Drops letters whose text matches a pending sent letter, because
					// publishComment already showed them. The i-- keeps the next letter from being
					// skipped after a removal. For example, with pending {"hi"} and reply [hi,
					// yo], only "yo" is shown and "hi" leaves the pending map.
					for (int i = 0; i < letterList.size(); i++) {
						if (pendingMessages
								.containsKey(((LetterBean) letterList.get(i))
										.getContent())) {
							pendingMessages
									.remove(((LetterBean) letterList.get(i))
											.getContent());
							letterList.remove(i);
							i--;
						}
					}
					AppLog.print("letterList.size()====" + letterList.size());
					if (letterList.size() > 0)
						showLetters(letterList);
					// The raw reply array is cached in full, so the cache also keeps the echoed
					// letters that were not shown again.
					appendMessages(list2);
					break;

				case 1115:
					if (response.getStatus() == 0 && cacheFile.exists())
						cacheFile.delete();
					if (cacheJson != null)
						cacheJson.put("list", new JSONArray());
					// Resetting the count makes the next appendMessages start again at index 0 of
					// the emptied list.
					itemCount = 0;
					break;
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEvent(Object message) {
		// The adapter is null until initViews has run. Events can come from the push receiver off
		// the main thread, so the work is posted to the UI thread.
		if (adapter != null)
			runOnUiThread(new ChatSendTask(this, message));
	}

	public void showLetters(List letters) {
		adapter.appendItems(letters);
		listView.setSelection(adapter.getCount() - 1);
	};

	@Override
	public void finish() {
		// Unregisters from the receiver's static field so that pushes no longer reach a finished
		// screen.
		DiaobaoMipushMessageReceiver.chatListener = null;
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_clear:
			// The clear button is hidden even when the list is empty and no delete request is
			// sent.
			clearButton.setVisibility(View.INVISIBLE);
			if (adapter.getCount() > 0) {
				SocialManager.getInstance().deleteLetter(this, fromId,
						updateTime);
				adapter.clearItemsAndRefresh();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		applyTitleSkin();
		Intent intent = getIntent();

		uid = AccountService.getInstance().getUserId();
		fromId = intent.getStringExtra("fromId");
		name = intent.getStringExtra("name");
		flag = intent.getIntExtra("flag", 0);
		// Views and the adapter must exist before the cache is loaded into them below.
		initViews();
		cacheFile = CacheFiles.getChatCacheFile(fromId + uid);
		AppLog.print("====" + cacheFile.exists());
		if (cacheFile.exists()) {
			cacheJson = JsonFileUtil.readJson(cacheFile);
			try {
				updateTime = cacheJson.getString("update");
				itemCount = cacheJson.getJSONArray("list").length();
				letterList = SocialManager.getInstance().parseBeanList(
						cacheJson.getJSONArray("list"), LetterBean.class);
				adapter.appendItems(letterList);
				listView.setSelection(letterList.size() - 1);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// This registration happens only after the cache has been loaded; readLetter then sends
		// updateTime, which stays empty when no cache file exists.
		DiaobaoMipushMessageReceiver.chatListener = this;
		SocialManager.getInstance().readLetter(this, fromId, updateTime);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 发送信件
	 */
	public void publishComment(View view) {
		String content = messageInput.getText().toString();
		if ("".equals(content) || content == null)
			return;

		List letterList = new ArrayList<LetterBean>();
		LetterBean letter = new LetterBean();
		letter.setIs_sent("1");
		letter.setContent(content);
		// add_time is whole epoch seconds as a string; 12345678 ms becomes "12345".
		letter.setAdd_time(System.currentTimeMillis() / 1000 + "");
		letterList.add(letter);
		content = content.trim();
		// The key is the trimmed text, while the bubble already built above shows the untrimmed
		// text.
		pendingMessages.put(content, content);
		adapter.appendItems(letterList);
		SocialManager.getInstance().sendLetter(this, fromId, content,
				updateTime);

		// toggleSoftInput flips the keyboard state, so it is only called when the window's
		// soft-input mode is not unspecified.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		messageInput.setText("");
		listView.setSelection(listView.getCount() - 1);
	}

}
