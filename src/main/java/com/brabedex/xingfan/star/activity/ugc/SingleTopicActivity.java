/*
 * Shows one user post with its author, text, up to six images and a comment list, and lets the
 * user comment, reply, favorite, share and save the first image. onCreate finds the post id from
 * the intent's serialized topic, an "article_id" extra, or the id that onStop saved in
 * preferences, and then builds the views. The first window focus requests the post and its
 * comments. onResult fills the header through bindTopic(true) and the list through the adapter.
 * Reply state set by onReply is read by publishComment and cleared by the back key, and the more
 * and share buttons do nothing until a successful detail response sets isDetailLoaded.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.adapter.CommentAdapter2;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.CommentService;
import com.brabedex.services.PostService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.ResizeLinearLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.CommonCommentActivity;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleTopicActivity extends BaseThemeActivity implements ResultCallback, CommentCallback
{
    /**
     * Post id used by every request; a value of 0 or less means no id is known, and
     * onWindowFocusChanged then loads nothing.
     */
    int articleId;
    /**
     * Not null after onCreate: when the intent carries no topic an empty HomeTopBean is created,
     * and the detail response later fills it through setJson.
     */
    HomeTopBean topic;
    View headerView;
    /**
     * Set by onReply and cleared by the back key in onKeyDown; while it is true, publishComment
     * sends a reply to replyComment instead of a new comment.
     */
    boolean isReplying;
    /**
     * Counts full comment pages: it goes up only when a comments response returns at least 30
     * items.
     */
    int pageIndex;
    String replyTarget;
    CommentDataBean replyComment;
    private UserBean replyUser;
    PullToRefreshListView commentList;
    CommentAdapter2 commentAdapter;
    EditText commentInput;
    private ResizeLinearLayout resizeLayout;
    private ImageView favIcon;
    private TextView favText;
    /**
     * Static, so it is measured in the first onCreate and shared by later instances; imageWidth ==
     * 0 means it has not been measured yet.
     */
    static int imageSpacing;
    static int imageWidth;
    boolean hasFavorite = false;
    private View downloadItem;
    PopupWindow morePopup;
    View actionBar;
    View commentEntry;
    TextView commentCountText;
    private TextView timeText;
    private TextView descText;
    private TextView userNameText;
    ImageView avatar;
    private View imageRowBottom;
    private View imageRowTop;
    /**
     * Indices 0–2 make up the first thumbnail row and 3–5 the second, which matches the margin
     * rule in initViews and the row visibility rules in bindTopic.
     */
    private ImageView[] imageViews = new ImageView[6];
    private boolean isGif;

    /**
     * Gates topMore and topShare. It turns true on the first successful detail response.
     */
    private boolean isDetailLoaded = false;

    /**
     * URLs of the images bindTopic displayed, in display order; showImageGroup passes the whole
     * list to the photo viewer.
     */
    ArrayList imageUrls = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_topic);

        // Four spacings are reserved for a row of three. Example: a 1080 px screen where 13 dp is
        // 39 px gives (1080 − 156) / 3 = 308 px per square thumbnail.
        if (imageWidth == 0)
        {
            imageSpacing = ScreenUtils.dpToPx(13);
            imageWidth = (ScreenUtils.screenWidth - imageSpacing * 4) / 3;
        }

        topic = (HomeTopBean) this.getIntent().getSerializableExtra("data");

        if (topic != null)
        {
            // A passed-in topic supplies the id; parseIntSafe is used so that a missing or
            // malformed id ends up in the fallback below instead of throwing.
            articleId = AppUtils.parseIntSafe(topic.getId());
        }
        else
        {
            topic = new HomeTopBean();

            articleId = getIntent().getIntExtra("article_id", -1);
        }

        // If neither the topic nor the extra gives a usable id, the id from the last onStop is
        // used, so the last viewed post opens again.
        if (articleId <= 0)
            articleId = classPrefs.getInt("article_id", -1);

        initViews();

        // Only a topic passed in the intent has an id at this point. bindTopic(false) shows its
        // text fields straight away and leaves the images to the detail response.
        if (!TextUtils.isEmpty(topic.getId()))
            bindTopic(false);
    }

    private void initViews()
    {
        findViewById(R.id.title_go_ugc).setVisibility(View.GONE);

        // The post itself is a list header, so author, text and images scroll together with the
        // comments.
        headerView = getLayoutInflater().inflate(R.layout.listheader_single_topic, null);

        commentInput = (EditText) findViewById(R.id.comment_input);

        AppUtils.setSupportHint(commentInput);

        descText = (TextView) headerView.findViewById(R.id.desc);
        userNameText = (TextView) headerView.findViewById(R.id.username);
        timeText = (TextView) headerView.findViewById(R.id.time);

        TextView tip_end = (TextView) headerView.findViewById(R.id.tip_end);
        tip_end.setText("一起支持" + AppConfig.brandName);

        avatar = (ImageView) headerView.findViewById(R.id.avatar);
        avatar.setOnClickListener(new SingleTopicAuthorClickListener(this));

        commentCountText = (TextView) findViewById(R.id.comment_text);
        commentEntry = findViewById(R.id.comment_entry);
        actionBar = findViewById(R.id.action_bar);

        commentEntry.setOnClickListener(new SingleTopicCommentClickListener(this));

        resizeLayout = (ResizeLinearLayout) findViewById(R.id.root_ui);
        resizeLayout.setOnLinearLayoutResizeListener(new SingleTopicInputStateListener(this));

        commentList = (PullToRefreshListView) findViewById(R.id.mListView);
        // Refresh and load-more start off. onResult turns load-more on after the first successful
        // comments response.
        commentList.setRefreshable(false);
        commentList.setLoadmoreable(false);
        commentList.setOnLoadAndRefreshListener(new SingleTopicListActionListener(this));
        commentList.addHeaderView(headerView);

        commentAdapter = new CommentAdapter2(this);
        commentList.setAdapter(commentAdapter);

        imageRowTop = headerView.findViewById(R.id.imageRowTop);
        imageRowBottom = headerView.findViewById(R.id.imageRowBottom);

        imageViews[0] = (ImageView) headerView.findViewById(R.id.imageViewL1);
        imageViews[1] = (ImageView) headerView.findViewById(R.id.imageViewL2);
        imageViews[2] = (ImageView) headerView.findViewById(R.id.imageViewL3);
        imageViews[3] = (ImageView) headerView.findViewById(R.id.imageViewR1);
        imageViews[4] = (ImageView) headerView.findViewById(R.id.imageViewR2);
        imageViews[5] = (ImageView) headerView.findViewById(R.id.imageViewR3);

        // Each thumbnail starts as an invisible square of imageWidth with a placeholder; bindTopic
        // shows only the views that receive an image.
        for (int i = 0; i < imageViews.length; i++)
        {
            imageViews[i].setImageResource(R.drawable.default_image);
            imageViews[i].setVisibility(View.INVISIBLE);
            imageViews[i].getLayoutParams().width = imageWidth;
            imageViews[i].getLayoutParams().height = imageWidth;

            // The first view of each row (indices 0 and 3) gets no left margin, so spacing falls
            // only between images in a row.
            if (i == 0 || i == 3)
                continue;

            ((LinearLayout.LayoutParams) (imageViews[i].getLayoutParams())).setMargins(imageSpacing, 0, 0, 0);
        }

        initMorePopup();
    }

    /**
     * With isBindContent false it fills only the description, comment count, relative time, author
     * name and avatar. With true it also lays out the images and appends their URLs to imageUrls.
     * It requires action info, a user and a publish time that parses as a long.
     */
    private void bindTopic(boolean isBindContent)
    {
        if (!TextUtils.isEmpty(topic.getDes()))
            descText.setText(topic.getDes());
        else
        {
            descText.setVisibility(View.GONE);
        }

        commentCountText.setText(AppUtils.normalizeIntString(topic.getActionMsg().getComment_times()));
        timeText.setText(AppUtils.formatTimeAgo(Long.parseLong(topic.getPublish_time())));
        UserBean user = topic.getUser();
        userNameText.setText(user.getName());
        ImageLoadHelper.displayImage(avatar, user.getIcon());

        if (isBindContent)
        {
            // Images are laid out only when imgNum is positive. The array length then picks the
            // rows: one or more shows the first row and more than three also shows the second.
            // Example: four images show both rows with views 0–3 visible while 4 and 5 stay
            // invisible.
            if (AppUtils.parseIntSafe(topic.getImgNum()) > 0)
            {
                if (topic.getImages().length > 0)
                    imageRowTop.setVisibility(View.VISIBLE);

                if (topic.getImages().length > 3)
                    imageRowBottom.setVisibility(View.VISIBLE);

                // A single image is not shown as a square: it fills the width, keeps its own
                // aspect through WRAP_CONTENT and FIT_CENTER, and the other two first-row views
                // are removed from the layout.
                if (topic.getImages().length == 1)
                {
                    imageViews[0].getLayoutParams().width = ViewGroup.LayoutParams.FILL_PARENT;
                    imageViews[0].getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageViews[0].setScaleType(ScaleType.FIT_CENTER);
                    imageViews[0].setVisibility(View.VISIBLE);

                    ImageLoadHelper.displayImage(imageViews[0], topic.getImages()[0].getImgUrl());
                    imageViews[1].setVisibility(View.GONE);
                    imageViews[2].setVisibility(View.GONE);

                    imageUrls.add(topic.getImages()[0].getImgUrl());
                }
                else
                    for (int i = 0; i < topic.getImages().length; i++)
                    {
                        imageViews[i].setVisibility(View.VISIBLE);
                        ImageLoadHelper.displayImage(imageViews[i], topic.getImages()[i].getImgUrl());

                        imageUrls.add(topic.getImages()[i].getImgUrl());
                    }
            }
        }
    }

    /**
     * Builds the more menu once. Favorite and copy-link share popupClickListener, download goes to
     * its own listener, and the dynamic and nofav items are hidden.
     */
    private void initMorePopup()
    {
        View rootView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_more_menusheet, null);
        ((LinearLayout) rootView.findViewById(R.id.fav_item)).setOnClickListener(popupClickListener);
        favIcon = (ImageView) rootView.findViewById(R.id.fav_icon);
        favText = (TextView) rootView.findViewById(R.id.fav_text);

        LinearLayout copyLinkBtn = (LinearLayout) rootView.findViewById(R.id.popup_btn_copy_link);
        copyLinkBtn.setVisibility(View.VISIBLE);
        copyLinkBtn.setOnClickListener(popupClickListener);

        LinearLayout dynamicItem = (LinearLayout) rootView.findViewById(R.id.dynamic_item);
        dynamicItem.setVisibility(View.GONE);

        downloadItem = rootView.findViewById(R.id.download_item);
        downloadItem.setOnClickListener(new SingleTopicDownloadClickListener(this));
        View nofavItem = rootView.findViewById(R.id.nofav_item);
        nofavItem.setVisibility(View.GONE);

        morePopup = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setAnimationStyle(R.style.AnimationPreview);
        morePopup.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Toggles the soft keyboard, then puts back the default hint, which replaces the "reply to"
     * hint onReply sets, and empties the input.
     */
    final void hideKeyboard()
    {
        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);

        AppUtils.setSupportHint(commentInput);

        commentInput.setText("");
    }

    /**
     * Reads has_fav from the topic every time the menu opens, so the icon and label follow the
     * latest detail data. Focus and outside-touch are set after showing, and update() applies them
     * to the open popup. Any failure is printed and the menu stays closed.
     */
    private void showMorePopupWindow(View parent)
    {
        try
        {
            if (morePopup != null)
            {
                if (this.topic != null)
                    hasFavorite = this.topic.getHas_fav();

                if (hasFavorite)
                {
                    favIcon.setImageDrawable(ThemeManager.getInstance().getReaderCollectPressed());
                    favText.setText("已收藏");
                }
                else
                {
                    favIcon.setImageResource(R.drawable.menu_fav_nl);
                    favText.setText("收藏");
                }

                morePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(60));
                morePopup.setFocusable(true);
                morePopup.setOutsideTouchable(true);
                morePopup.update();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int requestType, ApiResponse res)
    {
        try
        {
            // Request types not listed here are ignored. Any exception, such as a failed cast or a
            // missing JSON key, is printed and swallowed, and the screen stays as it was.
            switch (requestType)
            {

                case 1301:

                    if (res.getStatus() == 0)
                    {
                        commentList.setLoadmoreable(true);

                        JSONArray commentArray = (JSONArray) res.getData();

                        List comments = AppUtils.jsonArrayToList(CommentDataBean.class, commentArray);

                        commentAdapter.setItems(comments);

                        // Example: a page of 30 comments moves pageIndex up and leaves more to
                        // load, while a page of 12 marks the list full.
                        if (commentArray.length() < 30)
                        {
                            commentList.setFull(true);
                        }
                        else
                        {
                            pageIndex++;
                        }

                        commentList.onLoadComplete();
                    }
                    else
                        ToastUtils2.showToast(this, AppUtils.getErrorMessage(res));
                    break;

                case 1401:

                    if (res.getStatus() == 0)
                    {
                        // Set before the JSON is parsed, so the menu and share buttons work even
                        // when parsing "detail" below throws.
                        isDetailLoaded = true;

                        JSONObject detailJson = (JSONObject) res.getData();

                        // A response without a "detail" object throws here; the catch below stops
                        // the rest of this branch, so the header is not rebound.
                        topic.setJson(detailJson.getJSONObject("detail"));

                        GroupInfoBean groupBean = new GroupInfoBean();
                        // A missing or JSON-null "community" is skipped through isNull.
                        if (!detailJson.isNull("community"))
                        {
                            groupBean.setJson(detailJson.getJSONObject("community"));
                            topic.setCommunity(groupBean);
                        }
                        bindTopic(true);
                    }
                    else
                        ToastUtils2.showToast(this, AppUtils.getErrorMessage(res));

                    break;
                case 2000:
                    if (res.getStatus() == 0)
                    {
                        // A successful response to request 2000 shows reportSubmittedMsg in the
                        // middle of the screen.
                        Toast toast = ToastUtils.showToast(this, AppConfig.reportSubmittedMsg);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else
                        ToastUtils2.showToast(this, AppUtils.getErrorMessage(res));

                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onReply(CommentDataBean comment, UserBean user, String targetReplyId)
    {
        this.isReplying = true;

        replyComment = comment;
        replyUser = user;
        replyTarget = targetReplyId;

        commentInput.clearFocus();
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();

        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);

        commentInput.setHint("回复" + user.getName());
    }

    /**
     * Saves only the first image. Its cached file is copied under legacyRootDir, named by the
     * URL's hashCode with .gif or .jpg, and the toast reports that same name. Example: a hashCode
     * of -12345 gives "-12345.jpg". With no images the menu just closes.
     */
    public void downImage(View view)
    {
        if (topic.getImages() == null || topic.getImages().length == 0)
        {
            morePopup.dismiss();
            return;
        }

        String imageUrl = topic.getImages()[0].getImgUrl();

        if (isGif)
        {
            Toast toast = Toast.makeText(this, "下载成功，图片已保存至:star/" + imageUrl.hashCode() + ".gif", Toast.LENGTH_LONG);
            FileUtils.copyFile(ImageLoadHelper.getCachedFilePath(imageUrl), StoragePaths.legacyRootDir + imageUrl.hashCode() + ".gif");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        else
        {
            Toast toast = Toast.makeText(this, "下载成功，图片已保存至:star/" + imageUrl.hashCode() + ".jpg", Toast.LENGTH_LONG);
            FileUtils.copyFile(ImageLoadHelper.getCachedFilePath(imageUrl), StoragePaths.legacyRootDir + imageUrl.hashCode() + ".jpg");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        morePopup.dismiss();
    }

    /**
     * Field initializers run when the instance is constructed, before onCreate, so this listener
     * already exists when initMorePopup attaches it.
     */
    private OnClickListener popupClickListener = new SingleTopicMenuClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null)
        {
            Serializable objComments = data.getSerializableExtra("data");

            if (objComments != null && objComments instanceof ArrayList)
                commentAdapter.setItems((ArrayList) objComments);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // While replying, back only leaves reply mode: it clears the input, shows the comment
            // entry again, hides the action bar and consumes the key.
            if (isReplying)
            {
                isReplying = false;

                AppUtils.setSupportHint(commentInput);

                commentInput.setText("");
                commentEntry.setVisibility(View.VISIBLE);
                actionBar.setVisibility(View.INVISIBLE);

                return true;
            }

            // Outside reply mode, back opens MainTabActivity and finishes this screen unless
            // AppConfig.isFirstRun is set; super.onKeyDown still runs afterwards.
            if (!AppConfig.isFirstRun)
            {
                Intent intent = new Intent(this, MainTabActivity.class);
                startActivity(intent);
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Adds CommonCommentActivity.sPageSize to the shown count and resets it to 0 so it is
        // counted only once. Example: "12" and 3 become "15".
        if (CommonCommentActivity.sPageSize > 0)
        {
            commentCountText.setText("" + (AppUtils.parseIntSafe(String.valueOf(commentCountText.getText())) + CommonCommentActivity.sPageSize));

            CommonCommentActivity.sPageSize = 0;
        }
    }

    @Override
    protected void onStop()
    {
        // Saves the id that onCreate falls back to when the next intent carries none.
        classPrefs.edit().putInt("article_id", articleId).commit();

        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // 评论尚未加载时，切换键盘并加载帖子与评论
        if (hasFocus && commentAdapter != null && articleId > 0 && commentAdapter.getItems() == null)
        {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 3);

            PostService.getInstance().loadPost(articleId, this);
            CommentService.getInstance().refreshComments(articleId, 0, this);
        }
    }

    /**
     * Empty input sends nothing. A reply uses the article and comment ids from replyComment, the
     * id from replyUser and replyTarget; a new comment uses articleId.
     */
    public void publishComment(View view)
    {
        if (commentInput.getText() != null && !commentInput.getText().toString().equals(""))
        {
            if (isReplying)
                CommentService.getInstance().replyToComment(replyComment.getArticle_id(), replyComment.getComment_id(), replyUser.getUserId(), replyTarget, commentInput.getText().toString(), this, new SingleTopicReplyCallback(
                        this));
            else
                CommentService.getInstance().publishComment("" + articleId, commentInput.getText().toString(), this, new SingleTopicCommentCallback(
                        this));
        }
    }

    /**
     * Maps the tapped thumbnail to its page; any other view opens page 0. All of imageUrls is
     * passed along with it.
     */
    public void showImageGroup(View view)
    {
        Intent intent = new Intent(this, SinglePhotoPhotoActivity.class);

        int pageIndex = 0;

        if (view.getId() == R.id.imageViewL1)
            pageIndex = 0;
        else if (view.getId() == R.id.imageViewL2)
            pageIndex = 1;
        else if (view.getId() == R.id.imageViewL3)
            pageIndex = 2;
        else if (view.getId() == R.id.imageViewR1)
            pageIndex = 3;
        else if (view.getId() == R.id.imageViewR2)
            pageIndex = 4;
        else if (view.getId() == R.id.imageViewR3)
            pageIndex = 5;

        intent.putExtra("data", this.imageUrls);
        intent.putExtra("page_index", pageIndex);
        startActivity(intent);
    }

    public void showOtherDynamic(View view)
    {
        Intent intent;

        // The author's id is compared with the signed-in user's id: another user's posts open with
        // that uid, and the user's own posts open without an extra.
        if (!topic.getUser().getUserId().equals(AccountService.getInstance().getUserId()))
        {
            intent = new Intent(this, PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", topic.getUser().getUserId());
        }
        else
            intent = new Intent(this, PersonalDynamicActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void topBack(View view)
    {
        onBackPressed();
    }

    public void topMore(View view)
    {
        // Menu and share stay inactive until the detail has loaded. Share uses the first image
        // when there is one.
        if (isDetailLoaded)
            showMorePopupWindow(view);
    }

    public void topShare(View view)
    {
        if (isDetailLoaded)
        {
            SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
            // The share image is the first image's URL, or null when the post has no images.
            String shareImageUrl = (topic.getImages() != null && topic.getImages().length > 0) ? topic.getImages()[0].getImgUrl() : null;
            ShareBeansInfo shareInfo = new ShareBeansInfo(topic.getId(), topic.getTitle(), shareImageUrl, topic.getShareUrl(), 9);
            shareInfo.setShareData(topic);
            sharePopupWindow.setShareInfo(shareInfo);
            sharePopupWindow.showAsDropDown(view, 0, 0);
        }
    }
}
