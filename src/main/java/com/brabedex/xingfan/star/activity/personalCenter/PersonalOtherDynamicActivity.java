/*
 * Shows another user's profile: avatar, a blurred copy of it as background, nickname, like and fan
 * counts, a follow toggle and a paged list of the user's activities. The profile arrives either as
 * a PersonalCardInfo extra "data", which binds the header at once, or only as a "uid", in which
 * case the first task 1109 reply builds cardInfo. The avatar bitmap is a static field shared with
 * callers and with PersonalOtherInfoActivity, and it is cleared in finish. userId is saved to
 * classPrefs in onStop and read back when the intent gives none, and lastId carries the paging
 * cursor between loadDynamics calls.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.effect.blur.util.FastBlur;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.personalCenter.PersonalDynamicBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.personal.adapter.PersonalDynamicAdapter;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.view.custom.ListActionListener;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ChatActivity;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PersonalOtherDynamicActivity extends BaseThemeActivity implements ResultCallback, ListActionListener {
    PersonalDynamicAdapter dynamicAdapter;
    private String userId;
    PersonalCardInfo cardInfo;
    /**
     * Set when no avatar bitmap was supplied; a 1109 reply then requests the avatar image.
     */
    boolean needsAvatarLoad;
    TextView nicknameView;
    
    private TextView likeTextView;
	View infoContainer;
	View coverView;
	PullToRefreshListView listView;
	View bottomBar;
	View titleBar;
	private TextView fansCountView;
	private NetworkImageView avatarView;
	ImageView blurredBackground;
	LinearLayout headerLayout;
	private ImageView likeIcon;
	private TextView likeCountView;
	int headerMinHeight = ScreenUtils.dpToPx(30.0F);
	int headerMaxHeight = ScreenUtils.dpToPx(45.0F);

	/**
	 * Follow status at opening, compared with cardInfo in back to decide whether SocialManager
	 * must refresh. When cardInfo comes from an extra, this is taken from getFollowed; when it is
	 * built from a reply, it is taken from "following".
	 */
	String followingStatus;
	
	void updateLikeState(boolean like) {
		try{
			if (like) {
				likeTextView.setText("我喜欢");
				likeIcon.setImageResource(R.drawable.icon_heartbeat);
				// The count is read back from the label: "粉丝12" splits into an empty string and
				// "12", giving 13 here. A label without "粉丝" makes index 1 throw; the catch leaves
				// the text and icon already changed but the count as it was.
				int count = AppUtils.parseIntSafe(fansCountView.getText().toString().split("粉丝")[1]) + 1;
				fansCountView.setText("粉丝"+ count);
			} else {
				likeTextView.setText("喜欢");
				likeIcon.setImageResource(R.drawable.icon_unheartbeat);
				int count = AppUtils.parseIntSafe(fansCountView.getText().toString().split("粉丝")[1]) - 1;
				fansCountView.setText("粉丝"+ count);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	int lastId;
	int originalTopY;
	int scrollOffset;
	int titleOffsetY;

	/**
	 * Needs cardInfo and avatarBitmap to be set; any exception is only logged and leaves the list
	 * unbound.
	 */
	final void bindCardInfo() {
		try {	
		// A following value of "1" shows the liked state, which through updateLikeState also adds
		// one to the shown fan number.
		if(cardInfo.getFollowing().equals("1")){
			updateLikeState(true);
		}
		String nickname = cardInfo.getNickname();
		this.nicknameView.setText(nickname);
		avatarView.setImageBitmap(avatarBitmap);
		blurredBackground.setImageBitmap(FastBlur.doBlur(avatarBitmap, 50,
				false));
		dynamicAdapter = new PersonalDynamicAdapter(nickname,
				avatarBitmap, this);
		// The header is added before setAdapter, the order ListView requires on older Android
		// releases.
		listView.addHeaderView(headerLayout);
		listView.setOnLoadAndRefreshListener(this);
		listView.setAdapter(dynamicAdapter);
		listView.setOnScrollListener(new DynamicScrollListener(this));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Left empty because refresh is switched off in onCreate; only load-more is used.
	 */
	@Override
	public void onPrepare() {
	}

	@Override
	public void onResult(int taskId, ApiResponse response) {
		switch (taskId) {
		case 1109:
			try {
				if(response.getStatus()==0){
					JSONObject content = (JSONObject) response.getData();
					JSONArray dataArray = content.getJSONArray("list");
					// The cursor advances even when the adapter does not exist yet. In that case
					// this page is not appended here; it is passed as dataArray to
					// DynamicBitmapCallback along with the avatar request.
					lastId=	((JSONObject) response.getData()).getInt("last");
					if(dynamicAdapter != null){
						LinkedList<PersonalDynamicBean> items = AppUtils.jsonArrayToList(PersonalDynamicBean.class, dataArray);
						dynamicAdapter.appendItems(items);
					}
					if(dataArray.length()==0){
						listView.setFull(true);
					}
					JSONObject userJSON = null;
					if(content.has("user")){
						userJSON = content.getJSONObject("user");
						likeCountView.setText("喜欢 " + AppUtils.parseIntSafe(userJSON.getString("attentions_counts")));
						fansCountView.setText("粉丝" + AppUtils.parseIntSafe(userJSON.getString("fans_counts")));
					}
					System.out.println("11>>>>>>>>>"+cardInfo);
						// cardInfo is built from the reply only once, when the activity was opened
						// with a uid alone.
						if(cardInfo==null){
							cardInfo = new PersonalCardInfo();
							cardInfo.setJson(userJSON);
							cardInfo.setFollowed(content.getString("followed"));
							cardInfo.setFollowing(content.getString("following"));
							followingStatus = content.getString("following");
						}
						if (needsAvatarLoad) {
							ImageLoadHelper.displayImageWithCallback(avatarView, cardInfo.getUser_head_img(), new DynamicBitmapCallback(this, dataArray));
						}
					}else{
						 ToastUtils2.showToast(PersonalOtherDynamicActivity.this, AppUtils.getErrorMessage(response));
					}
					// Loading is ended after both a success and a server error; only an exception
					// skips it.
					listView.onLoadComplete();
				}catch (Exception e) {
					e.printStackTrace();
				}
			break;
		default:
			break;
		}
		
	}

    public void addAttention(View view) {
        if (AccountService.getInstance().isLoggedIn()) {
            // When the activity was opened with only a uid, there is no cardInfo before the first
            // reply, so the tap is ignored.
            if (cardInfo == null) {
                return;
            }
            if (cardInfo.getFollowing().equals("1")) {
                ToastUtils2.showConfirmDialog(this, "确定不喜欢它？", new UnfollowDialogListener(this));
            } else {
                SocialManager.getInstance().addAttention(cardInfo.getUid(), new FollowResultCallback(this), this);
            }
        } else {
            // A user who is not logged in is sent to log in here instead of any follow action.
            AccountService.getInstance().reset();
        }
    }
	@Override
	public void onFinish() {
		this.loadDynamics();
	}
	
	public void back(View view) {
		if (this.followingStatus != null
				&& !this.followingStatus.equals(this.cardInfo.getFollowing())) {
			SocialManager.getInstance().setNeedRefresh(true);
		}
		this.onBackPressed();
	}

	public void loadDynamics() {
		SocialManager.getInstance().loadOtherActivities(userId, this.lastId, this); 
	}
	
    public static Bitmap avatarBitmap;
    @Override
    public void finish() {
        // Drops the shared static bitmap, so the next open starts from the default avatar and
        // loads the real one.
        avatarBitmap = null;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_dynamic);
		this.listView = (PullToRefreshListView) findViewById(R.id.listview);
		this.listView.setRefreshable(false);
		this.listView.setLoadmoreable(true);
		this.blurredBackground = (ImageView) findViewById(R.id.activeimg);
		this.likeIcon = (ImageView) findViewById(R.id.like_icon);
		this.avatarView = (NetworkImageView) findViewById(R.id.card_icon);
		this.nicknameView = (TextView) findViewById(R.id.name_tv);
		this.fansCountView = (TextView) findViewById(R.id.fans_tv);
		this.likeTextView = (TextView) findViewById(R.id.like_tv);
		this.likeCountView = (TextView) findViewById(R.id.like_counts);
		this.titleBar = findViewById(R.id.title);
		this.bottomBar = findViewById(R.id.layout_bottom);
		this.coverView = findViewById(R.id.other_dynamic_panel);
		this.infoContainer = findViewById(R.id.layout_top);
		headerLayout = new LinearLayout(this);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(221.0F));
		headerLayout.setLayoutParams(layoutParams);
		cardInfo = (PersonalCardInfo) getIntent().getSerializableExtra("data");
		System.out.println(">>>>>>wolege qu"+cardInfo);
		if (cardInfo!=null) {
			// A bitmap left in the static field by the caller is used as is; otherwise the iconccc
			// drawable is shown until the real avatar is fetched.
			if (avatarBitmap == null) {
				avatarBitmap = BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.iconccc));
				needsAvatarLoad = true;
			}
			if(cardInfo!=null){
				userId = this.cardInfo.getUid();
				followingStatus = this.cardInfo.getFollowed();
			}
			this.bindCardInfo();
		}else{
			needsAvatarLoad = true;
			userId = getIntent().getStringExtra("uid");
		}
		// When neither extra gives a uid, the one saved by onStop is used, so a recreated activity
		// can still load.
		if(TextUtils.isEmpty(userId)){
			needsAvatarLoad = true;
			userId = classPrefs.getString("uid", null);
		}
    }
   
    @Override
    protected void onResume() {
    	super.onResume();
    }
    @Override
    protected void onStop() {
        classPrefs.edit().putString("uid", userId).commit();
    	super.onStop();
    }
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Without cardInfo, a load runs on every focus change, gained or lost; with it, a load
		// runs only on gaining focus while the adapter is still empty.
		if (this.cardInfo == null) {
			this.loadDynamics();
		} else if(dynamicAdapter!=null&&hasFocus){
			if (dynamicAdapter.getItems() == null) {
				this.loadDynamics();
			}
		}
	}

	public void rest(View view) {
		// Runs only when the cover panel sits at Y 0. It puts the title, info area, background and
		// cover back at their stored offsets and scrolls the list to the top.
		if (this.coverView.getY() == 0) {
			this.titleBar.setY(titleOffsetY);
			this.infoContainer.setY(0);
			this.blurredBackground.setY(0);
			coverView.setY(originalTopY);
			coverView.setAlpha(1);
			nicknameView.setTextSize(20);
			coverView.setAlpha(1);
			listView.smoothScrollToPosition(0);
		}
	}
	public void sendMessage(View view){
		// Opens the chat with the user's uid and nickname; a logged-out user is sent through
		// AccountService.reset instead.
		if (AccountService.getInstance().isLoggedIn()) {
			Intent intent = new Intent(this, ChatActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("fromId", cardInfo.getUid());
			intent.putExtra("name", cardInfo.getNickname());
			startActivity(intent);
		}else{
			AccountService.getInstance().reset();
		}
	}
	public void showOtherAttentions(View view){
		Intent intent = new Intent(this, PersonalAttentionsActivity.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}
	public void showOtherFans(View view){
		Intent intent = new Intent(this, PersonalFansActivity.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}
	public void showOtherPersonInfo(View view){
		Intent intent = new Intent(this, PersonalOtherInfoActivity.class);
		// The static bitmap is handed over before the start so the info screen shows the same
		// avatar.
		PersonalOtherInfoActivity.avatarBitmap = avatarBitmap;
		intent.putExtra("data", cardInfo);
		startActivity(intent);
	}
	
}
