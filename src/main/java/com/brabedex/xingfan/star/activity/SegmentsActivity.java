/*
 * Shows one article with its community header above a paged comment list, and lets the user
 * comment, reply, favorite, report and share. onCreate resolves the article id from the intent or
 * from the id saved in onStop. The first window focus with an empty adapter requests the detail
 * and the first comment page. Both answers arrive in onResult, which fills the header through
 * populateArticle and appends comments. onReply puts the input bar into reply mode, and
 * publishComment and the back key read or clear that state; the more and share buttons do nothing
 * until the detail has loaded.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter2;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.callback.ResultCallback;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.services.CommentService;
import com.brabedex.services.GroupLabelStyle;
import com.brabedex.services.PostService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.ResizeLinearLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SegmentsActivity extends BaseThemeActivity implements ResultCallback, CommentCallback {
    PullToRefreshListView listView;
    CommentAdapter2 adapter;
    /**
     * Next comment page to request. It only advances when a full page of 30 comments arrives, so
     * after a short page it still points at the last page.
     */
    int pageNumber;
    /**
     * After onCreate this is never null: it is either the bean from the intent or an empty bean
     * that the detail response fills in place.
     */
    HomeTopBean article;
    private TextView communityLabel;
    private TextView communityTypeView;
    private TextView communityTitleText;
    private TextView authorNameText;
    private TextView publishTimeText;
    private TextView communityNameText;
    private TextView communityIntroText;
    private NetworkImageView communityIcon;
    private TextView titleText;
    private View communityClickArea;
    EditText commentEditText;
    TextView commentCountText;
    private ResizeLinearLayout resizeLayout;
    View commentInputBar;
    View commentButton;
    View headerView;

    PopupWindow morePopup;
    private ImageView favIcon;
    private TextView favText;
    /**
     * Set only by a successful detail response; topMore and topShare do nothing while it is false.
     */
    private boolean detailLoaded;
    /**
     * Only positive ids start loading; -1 means neither the intent nor the saved preferences
     * supplied an id.
     */
    int articleId;
    /**
     * The reply fields are all written together by onReply and read by publishComment while
     * replyMode is true; leaving reply mode with the back key does not clear them.
     */
    String replyToId;
    CommentDataBean replyComment;

    private UserBean replyUser;
    boolean replyMode;
    /**
     * Overwritten from the article each time the popup opens, so the article's flag decides how
     * the favorite row looks.
     */
    boolean favorited = false;
    /**
     * One listener serves both the favorite row and the report row of the more popup.
     */
    private View.OnClickListener popupClickListener = new SegmentsActionClickListener(
            SegmentsActivity.this);

    /**
     * Must run after setContentView, because the input bar, root layout and list are looked up in
     * the activity layout; the header fields come from the separately inflated header view.
     */
    private void initViews() {
        headerView = getLayoutInflater().inflate(R.layout.activity_segments_header, null);
        communityLabel = (TextView) headerView.findViewById(R.id.label);
        communityTypeView = (TextView) headerView.findViewById(R.id.community_type);
        communityTitleText = (TextView) headerView.findViewById(R.id.circle_name);
        authorNameText = (TextView) headerView.findViewById(R.id.author_name);
        publishTimeText = (TextView) headerView.findViewById(R.id.publish_time);
        communityNameText = (TextView) headerView.findViewById(R.id.community_name);
        communityIntroText = (TextView) headerView.findViewById(R.id.introduce);
        titleText = (TextView) headerView.findViewById(R.id.title);

        communityIcon = (NetworkImageView) headerView.findViewById(R.id.community_icon);
        communityIcon.setRound(true);
        communityClickArea = headerView.findViewById(R.id.community_click_area);
        ((TextView) headerView.findViewById(R.id.support))
                .setText("一起支持" + AppConfig.brandName);

        commentEditText = (EditText) findViewById(R.id.comment_input);
        AppUtils.setSupportHint(commentEditText);
        commentCountText = (TextView) findViewById(R.id.comment_count);
        commentButton = findViewById(R.id.comment_click_area);
        commentInputBar = findViewById(R.id.comment_input_bar);
        commentButton.setOnClickListener(new SegmentsCommentClickListener(this));

        resizeLayout = (ResizeLinearLayout) this.findViewById(R.id.segments_root);
        resizeLayout.setOnLinearLayoutResizeListener(new SegmentsKeyboardListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.comment_list);
        // Refresh and load-more start disabled; onResult enables load-more once the first comment
        // page succeeds.
        listView.setRefreshable(false);
        listView.setLoadmoreable(false);
        listView.setOnLoadAndRefreshListener(new SegmentsRetryListener(this));
        // The article header becomes the list's first row, so it scrolls together with the
        // comments.
        listView.addHeaderView(headerView);

        adapter = new CommentAdapter2(this);
        listView.setAdapter(adapter);

        initPopupWindow();
    }

    /**
     * Copies the fields of the loaded article into the header views and the comment counter.
     */
    private void populateArticle() {
        // The content is parsed as HTML, so any markup in it is shown as formatting rather than as
        // raw tags.
        titleText.setText(Html.fromHtml(article.getContent()));

        GroupInfoBean community = article.getCommunity();
        // Without a community, the labels, names, intro, icon and publish time keep their inflated
        // values, and the community area gets no click listener.
        if (community != null) {
            GroupLabelStyle.applyDefaultLabel(communityTypeView,
                    AppUtils.parseIntSafe(community.getCommunity_type()));
            communityLabel.setText(GroupLabelStyle.getLabelText(AppUtils.parseIntSafe(community
                    .getCommunity_type())));

            communityTitleText.setText(new StringBuilder(String.valueOf(community.getName())).append(" | ")
                    .toString());
            communityNameText.setText(community.getName());
            // publish_time must be a numeric string. Any other value throws NumberFormatException,
            // which the try in onResult catches, leaving the rest of the header unfilled.
            publishTimeText.setText(AppUtils.formatTimestamp(Long.parseLong(article
                    .getPublish_time())));
            communityIntroText.setText(community.getIntroduce());

            communityIcon.setURL(community.getIcon_url());
            communityClickArea.setOnClickListener(new SegmentsGroupClickListener(this, community));
        }

        // A null action message or a null user also throws here, and is caught the same way in
        // onResult.
        commentCountText.setText(AppUtils.normalizeIntString(article.getActionMsg()
                .getComment_times()));
        UserBean user = article.getUser();
        authorNameText.setText(user.getName());
    }

    /**
     * toggleSoftInput flips the keyboard, so it hides an open keyboard and would open a closed
     * one. After that, the default hint and an empty field are restored.
     */
    final void resetCommentInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        AppUtils.setSupportHint(commentEditText);
        commentEditText.setText("");
    }

    /**
     * Inflates the shared more-menu layout and hides its font-size and see rows, leaving only
     * favorite and report.
     */
    private void initPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_info_more, null);

        LinearLayout block1 = (LinearLayout) view.findViewById(R.id.click_segment);
        block1.setOnClickListener(popupClickListener);
        favIcon = (ImageView) view.findViewById(R.id.iv_favorite);
        favText = (TextView) view.findViewById(R.id.tv_favorite);
        LinearLayout block2 = (LinearLayout) view.findViewById(R.id.click_report);
        block2.setOnClickListener(popupClickListener);
        ((LinearLayout) view.findViewById(R.id.button_font_size)).setVisibility(View.GONE);
        view.findViewById(R.id.see).setVisibility(View.GONE);

        morePopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        morePopup.setAnimationStyle(R.style.PopupAnimation);
        morePopup.setBackgroundDrawable(new BitmapDrawable());
    }

    private void showMorePopupWindow(View view) {
        try {
            if (morePopup != null) {

                if (article != null) {
                    // Only a non-null article overwrites favorited; without one, the last value is
                    // kept.
                    favorited = article.getHas_fav();
                }
                if (favorited == true) {
                    favIcon.setImageDrawable(ThemeManager.getInstance().getReaderCollectPressed());
                    favText.setText("已收藏");
                } else {
                    favIcon.setImageResource(R.drawable.icon_selector_collect);
                    favText.setText("收藏");
                }

                // Anchored at the window's top-right corner, 4 dp in from the right and 60 dp
                // down; at a density of 1.5 that is 6 and 90 pixels.
                morePopup.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP,
                        ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(60.0F));
                // Focusable and outside-touch are set after the window is shown, and update()
                // applies them to the visible popup.
                morePopup.setFocusable(true);
                morePopup.setOutsideTouchable(true);

                morePopup.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int what, ApiResponse res) {
        try {
            switch (what) {
                case 1401:
                    // 文章详情初始化
                    if (res.getStatus() == 0) {
                        detailLoaded = true;
                        JSONObject json = (JSONObject) res.getData();
                        // A successful detail response overwrites the article bean from "detail".
                        // The community is attached only when that key is present and not JSON
                        // null.
                        article.setJson(json.getJSONObject("detail"));
                        GroupInfoBean group = new GroupInfoBean();
                        if (!json.isNull("community")) {
                            group.setJson(json.getJSONObject("community"));
                            article.setCommunity(group);
                        }
                        populateArticle();
                    } else
                        ToastUtils2.showToast(this, AppUtils.getErrorMessage(res));
                    break;
                case 1301:
                    // 加载评论
                    if (res.getStatus() == 0) {
                        // Enabled on the first success, so the list's load listener can ask for
                        // further pages.
                        listView.setLoadmoreable(true);
                        JSONArray json = (JSONArray) res.getData();
                        // Each page is appended after the items already shown.
                        adapter.appendItems(AppUtils.jsonArrayToList(CommentDataBean.class, json));
                        // Treats 30 as a full page. A page of 30 moves pageNumber from, say, 0 to
                        // 1, while a page of 12 marks the list full, so no more loads are offered.
                        if (json.length() < 30)
                            listView.setFull(true);
                        else
                            pageNumber++;
                        listView.onLoadComplete();
                    } else
                        ToastUtils2.showToast(this, AppUtils.getErrorMessage(res));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReply(CommentDataBean parent, UserBean to, String repliedId) {
        replyMode = true;
        replyComment = parent;
        replyUser = to;
        replyToId = repliedId;
        commentEditText.clearFocus();
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        commentEditText.setHint("回复" + to.getName());
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Serializable temp = data.getSerializableExtra("data");
            if (temp != null && temp instanceof LinkedList<?>) {
                adapter.setItems((LinkedList<CommentDataBean>) temp);
            }
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segments);
        applyTitleSkin();
        // The id is resolved in order: the bean's id, then the "article_id" extra, then the id
        // that onStop saved in classPrefs. For example, with no bean and no extra the value is -1,
        // so the saved id is used.
        article = (HomeTopBean) getIntent().getSerializableExtra("data");
        if (article != null) {
            articleId = AppUtils.parseIntSafe(article.getId());
        } else {
            article = new HomeTopBean();
            articleId = getIntent().getIntExtra("article_id", -1);
        }
        if (articleId <= 0)
            articleId = classPrefs.getInt("article_id", -1);

        // Runs after article and articleId are set and after the layout is in place.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In reply mode, back only leaves that mode: it restores the comment button, hides the
            // input bar and consumes the key.
            if (replyMode) {
                replyMode = false;
                AppUtils.setSupportHint(commentEditText);
                commentEditText.setText("");
                commentButton.setVisibility(View.VISIBLE);
                commentInputBar.setVisibility(View.INVISIBLE);
                return true;
            } else if (!AppConfig.isFirstRun) {
                Intent intent2 = new Intent(SegmentsActivity.this, MainTabActivity.class);
                startActivity(intent2);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adds the comments that CommonCommentActivity counted while it was on top. A shown count
        // of "5" with sPageSize 2 becomes 7, both on screen and in the article. Observers are then
        // notified, and sPageSize is reset to 0 so the next start does not add it again.
        if (CommonCommentActivity.sPageSize > 0) {
            String commentCount = String.valueOf(commentCountText.getText());
            int between = AppUtils.parseIntSafe(commentCount) + CommonCommentActivity.sPageSize;

            commentCountText.setText("" + between);
            article.getActionMsg().setComment_times("" + between);

            ObserverRegistry.getInstance().notifyListeners(article);
            CommonCommentActivity.sPageSize = 0;
        }
    }

    @Override
    protected void onStop() {
        // Saves the id so that a later launch without one falls back to it in onCreate; commit
        // writes synchronously.
        classPrefs.edit().putInt("article_id", articleId).commit();
        super.onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Loading happens on focus only while adapter.getItems() returns null and the id is
        // positive, so regaining focus with items present starts no request.
        if (hasFocus && adapter != null && articleId > 0 && adapter.getItems() == null) {
            PostService.getInstance().loadPost(articleId, this);
            CommentService.getInstance().refreshComments(articleId, pageNumber, this);
        }
    }

    /**
     * Needs a login and non-empty text. In reply mode it sends the stored reply fields; otherwise
     * it posts a top-level comment on articleId. Each path reports to its own callback object.
     */
    public void publishComment(View v) {
        if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils2.showToast(this, getResources().getString(R.string.info_login_tip));
        } else if (commentEditText.getText() == null
                || commentEditText.getText().toString().equals(""))
            return;
        else {
            if (replyMode) {
                // replyComment and replyUser are non-null here because onReply sets them before it
                // sets replyMode.
                CommentService.getInstance().replyToComment(replyComment.getArticle_id(),
                        replyComment.getComment_id(), replyUser.getUserId(), replyToId,
                        commentEditText.getText().toString(), this, new SegmentsReplyCallback(this));
            } else {
                CommentService.getInstance().publishComment("" + articleId,
                        commentEditText.getText().toString(), this,
                        new SegmentsCommentCallback(this));
            }
        }
    }

    public void showOtherDynamic(View v) {
        Intent intent;
        // If the article's author is the logged-in user, the own-profile screen opens without a
        // uid; for any other author, the other-user screen opens with that author's id.
        if (!article.getUser().getUserId().equals(AccountService.getInstance().getUserId())) {
            intent = new Intent(this, PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", article.getUser().getUserId());
        } else {
            intent = new Intent(this, PersonalDynamicActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void topBack(View v) {
        onBackPressed();
    }

    public void topMore(View v) {
        if (detailLoaded) {
            showMorePopupWindow(v);
        }
    }

    public void topShare(View v) {
        // The share data uses the article's id, title, description and share URL, which only the
        // detail response fills.
        if (detailLoaded) {
            SharePopupWindow share = new SharePopupWindow(this);
            share.setShareInfo(new ShareBeansInfo(article.getId(), article.getTitle(), article
                    .getDes(), article.getShareUrl(), 10));

            share.showAsDropDown(v, 0, 0);
        }
    }
}
