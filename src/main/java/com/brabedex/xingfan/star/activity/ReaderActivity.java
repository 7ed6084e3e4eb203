/*
 * Shows one article in a web view with an author header, action counters and a paged comment list,
 * plus an input bar for posting comments or replies. onCreate reads the reader settings, then
 * initReader builds the header view and the settings popup, reads the intent extras and loads the
 * article from a local file, from cached HTML plus cached JSON, or through ArticleLoadTask when
 * the network is up; initCommentList then attaches that header to the comment list. Comments
 * arrive through onResult (callback id 1301) or from a list passed in the "data" extra, which
 * onWindowFocusChanged feeds into the adapter the first time it is empty. The reply fields set by
 * onReply decide whether publishComment sends a reply or a new comment. When comments were passed
 * in, finish returns the adapter's items as the result.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.adapter.CommentAdapter;
import com.brabedex.adapter.CommentAdapter2;
import com.brabedex.adapter.PersonalCardAdapter;
import com.brabedex.beans.ArticleItem;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.SharePrefer;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.callback.ResultCallback;
import com.brabedex.callback.VoidCallback;
import com.brabedex.services.CommentService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.CacheFiles;
import com.brabedex.util.DensityUtils;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.NetworkUtils;
import com.brabedex.util.ReaderSettingsPopup;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.ArticleListView;
import com.brabedex.view.custom.Article_ProgressBar;
import com.brabedex.view.custom.HorizontalListView;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.view.custom.TTWebView;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.StarBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CommentCallback for onReply and ResultCallback for onResult; the activity passes
 * itself as the callback to CommentService requests, so every server answer is routed through
 * onResult by callback id.
 */
@SuppressLint("NewApi")
public class ReaderActivity extends StarBaseActivity implements CommentCallback, ResultCallback{
    /**
     * Parsed from the string extra "article_id" in initReader; it keys the cache files, the
     * comment requests, the share info and the "article_id" value that onStop writes to
     * classPrefs.
     */
    public int paperId;
    int paperType;
    public static int currentPaperIndex;
    ArticleListView commentList;
    CommentAdapter2 commentAdapter;
    private View headerView;
    /**
     * Bound to the same view id as commentBar (R.id.comment_bar); it is hidden when the input is
     * set up and again when back cancels a reply.
     */
    private View articleHeaderView;

    RoundImageView authorAvatar;
    private Button sendButton;
    private EditText commentInput;

    RelativeLayout commentBar;
    TextView commentCountView;
    TextView flowerCountView;
    TextView commentEntry;
    TextView emptyHint;

    ListView relatedList;
    private View commentPanel;
    TextView authorView;
    Context appContext;
    LinearLayout relatedContainer;

    CommentAdapter relatedAdapter;
    HorizontalListView horizontalList;
    PersonalCardAdapter readerAdapter;

    TextView headerTitle;
    TTWebView contentWebView;
    private ResizeLayout rootLayout;
    private LinearLayout bottomLayout;
    Button publishButton;

    SharePrefer sharePrefer;
    String shareContent;
    private final String TAG = "ReaderActivity";
    /**
     * Read from the "direction" int extra; 0 when the extra is absent, which leaves the root
     * background unchanged.
     */
    private int direction;

    private final int DIRECTION_NONE = -1;
    private final int DIRECTION_FORWARD = 1;
    /**
     * Static, so it outlives this instance; it is set from the cached article's title and read
     * when building share info.
     */
    public static String paperTitle;

    private ReaderSettingsPopup readerHelper;
    /**
     * fontSizeType, brightness and brightnessMode are read from settingsPrefs2 in onCreate before
     * initReader hands them to readerHelper; the defaults are 1, -1 and 0.
     */
    private int fontSizeType;
    private int brightness;
    private int brightnessMode;
    String author;
    /**
     * Static list that holds at most the one parsed article; onDestroy clears it, and topMore
     * hands it to readerHelper.
     */
    public static List<ArticleItem> articleItems= null;
    List relatedArticles = null;
    /**
     * Non-null only when the "data" extra is an ArrayList; in that case the list replaces the
     * first server request, and finish returns the adapter's items.
     */
    private ArrayList passedComments;
    /**
     * Page index sent to refreshComments; it advances only when a full page of 30 comments comes
     * back.
     */
    int commentPage;

    Timer autoTimer;
    Article_ProgressBar readProgress;
    TextView readPercentView;
    private LinearLayout networkErrorLayout;
    AnimationDrawable loadingAnimation2;
    private HomeTopBean topBean;
    private String thumbImageUrl = null;
    private RelativeLayout emptyContainer;
    /**
     * The four reply fields hold the comment being answered, its user and its parent id while
     * replyMode is true; publishComment reads them to build the reply request.
     */
    private UserBean replyUser;
    String replyParentId;
    boolean replyMode;
    CommentDataBean replyTarget;

    /**
     * Takes data.detail as the single ArticleItem and data.related_articles as the related list; a
     * missing key throws JSONException out to initReader's catch. The old static list is cleared
     * before the new one replaces it, so any other holder of the old list reference sees it empty.
     */
    void parseArticle(JSONObject jsonObject) throws JSONException {
        ArticleItem articleItem = new ArticleItem();
        articleItem.setJson(jsonObject.getJSONObject("data").getJSONObject("detail"));
        if (articleItems != null)
            articleItems.clear();
        articleItems=new ArrayList();
        articleItems.add(articleItem);
        relatedArticles = AppUtils.jsonArrayToList(ArticleItem.class, jsonObject.getJSONObject("data").getJSONArray("related_articles"));
    }

    /**
     * Must run after initReader, which inflates headerView, sets commentEntry and parses paperId;
     * the header is added before initCommentInput sets the adapter.
     */
    private void initCommentList() {
        commentList = (ArticleListView) findViewById(R.id.comment_list);
        commentList.addHeaderView(headerView);
        commentList.setLoadmoreable(true);
        commentList.setOnLoadAndRefreshListener(new CommentSubmitListener(this));
        if (paperId == -1)
            classPrefs.getInt("article_id", -1);

        // "data" is the launcher's HomeTopBean; only a comment list is taken as passed comments.
        passedComments = getIntent().getSerializableExtra("data") instanceof ArrayList ? (ArrayList<CommentDataBean>) getIntent().getSerializableExtra("data") : null;
        // Only with a known article id are the input views and commentAdapter created; otherwise
        // commentAdapter stays null, and onWindowFocusChanged and finish skip their comment work.
        if (paperId != -1) {
            initCommentInput();
        }
        initHeaderViews();
        initRelatedList();
    }

    /**
     * Hides the comment bar and shows the send button with its label, then binds a fresh
     * CommentAdapter2 to the list; this is the adapter that later pages and the passed list are
     * appended to.
     */
    private void initCommentInput() {

        articleHeaderView = (View) findViewById(R.id.comment_bar);
        sendButton = (Button) findViewById(R.id.publishButton);
        emptyHint = (TextView) findViewById(R.id.empty_hint);
        articleHeaderView.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setText("发送");
        commentInput = (EditText) findViewById(R.id.comment_input);
        AppUtils.setSupportHint(commentInput);
        commentAdapter = new CommentAdapter2(this);
        commentList.setAdapter(commentAdapter);
    }

    /**
     * toggleSoftInput flips the keyboard state, so it hides the keyboard only if it is currently
     * shown. The default hint is then restored and the text is cleared.
     */
    final void resetCommentInput() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        AppUtils.setSupportHint(commentInput);
        commentInput.setText("");
    }

    /**
     * Asks CommentService for the top 3 comments of paperId; CommentListCallback handles the
     * answer.
     */
    private void initRelatedList() {

        relatedContainer = (LinearLayout) headerView.findViewById(R.id.article_related_container);
        emptyContainer = (RelativeLayout) headerView.findViewById(R.id.empty_container);
        relatedAdapter = new CommentAdapter(this);
        CommentService.getInstance().loadTopComments(paperId, 3, new CommentListCallback(this));

    }

    /**
     * Fills the two 8-slot arrays in the same order, so actionLayouts[i] and actionCountViews[i]
     * belong to the same action; commentEntry must already be set by initReader, or its listener
     * call throws.
     */
    private void initHeaderViews() {

        commentPanel = (View) headerView.findViewById(R.id.comment_panel);
        authorAvatar = (RoundImageView) headerView.findViewById(R.id.article_author_avatar);
        authorView = (TextView) headerView.findViewById(R.id.article_author);
        actionLayouts[0] = (LinearLayout) headerView.findViewById(R.id.comment_flower_Layout);
        actionLayouts[1] = (LinearLayout) headerView.findViewById(R.id.comment_flower_Layout2);
        actionLayouts[2] = (LinearLayout) headerView.findViewById(R.id.star_layout);
        actionLayouts[3] = (LinearLayout) headerView.findViewById(R.id.goodwill_Layout);
        actionLayouts[4] = (LinearLayout) headerView.findViewById(R.id.goodness_layout);
        actionLayouts[5] = (LinearLayout) headerView.findViewById(R.id.multiple_Layout);
        actionLayouts[6] = (LinearLayout) headerView.findViewById(R.id.clap_Layout);
        actionLayouts[7] = (LinearLayout) headerView.findViewById(R.id.money_Layout);

        actionCountViews[0] = (TextView) headerView.findViewById(R.id.comment_flower);
        actionCountViews[1] = (TextView) headerView.findViewById(R.id.comment_flower2);
        actionCountViews[2] = (TextView) headerView.findViewById(R.id.star);
        actionCountViews[3] = (TextView) headerView.findViewById(R.id.goodwill);
        actionCountViews[4] = (TextView) headerView.findViewById(R.id.goodness);
        actionCountViews[5] = (TextView) headerView.findViewById(R.id.multiple);
        actionCountViews[6] = (TextView) headerView.findViewById(R.id.clap);
        actionCountViews[7] = (TextView) headerView.findViewById(R.id.money);

        readProgress = (Article_ProgressBar) headerView.findViewById(R.id.read_progressBar);
        readPercentView = (TextView) headerView.findViewById(R.id.read_percent); // 阅读百分比
        authorAvatar.setOnClickListener(new FlowerClickListener(this));
        commentEntry.setOnClickListener(new FlowerRankLinkListener(this));
        commentPanel.setOnClickListener(new ArticleFlowerRankListener(this));

    }


    /**
     * Order matters: headerView is inflated before its children are looked up, initHeader needs
     * loadingAnimation from onCreate, and paperId is parsed before the cache lookup. The whole
     * body sits in one try, so a missing "article_id" extra or null extras stops the rest of the
     * setup with only a stack trace.
     */
    @SuppressLint("ResourceAsColor")
    private void initReader() {
        try {
            appContext = this;
            sharePrefer = new SharePrefer();
            // Padding comes from settingsPrefs2 in dp (default 10) and is stored in pixels; the
            // font size defaults to 18.
            sharePrefer.setPleft(DensityUtils.dpToPx(appContext, settingsPrefs2.getInt("padding_left", 10))); // 默认间距10
            sharePrefer.setPright(DensityUtils.dpToPx(appContext, settingsPrefs2.getInt("padding_right", 10)));
            sharePrefer.setFontSize((int) settingsPrefs2.getInt("font_size", 18));
            sharePrefer.setHtmlWidth(ScreenUtils.getContentWidth(this)); // 设置文章的宽度
            sharePrefer.setImageWidth("100%%"); // 图片的宽度
            networkErrorLayout = (LinearLayout) findViewById(R.id.networkerror_layout);
            headerTitle = (TextView) findViewById(R.id.header_title);
            rootLayout = (ResizeLayout) this.findViewById(R.id.root_layout);
            commentBar = (RelativeLayout) findViewById(R.id.comment_bar);
            commentBar.setVisibility(View.GONE);
            commentBar.setOnClickListener(new CommentClickListener(this));

            headerView = getLayoutInflater().inflate(R.layout.post_view_item, null);
            relatedList = (ListView) headerView.findViewById(R.id.article_related_list);
            contentWebView = (TTWebView) headerView.findViewById(R.id.contentWebView);
            flowerCountView = (TextView) headerView.findViewById(R.id.count_show);
            horizontalList = (HorizontalListView) headerView.findViewById(R.id.gallery);
            commentEntry = (TextView) headerView.findViewById(R.id.comment_entry);
            contentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            bottomLayout = (LinearLayout) this.findViewById(R.id.bottom_toolbar);
            commentCountView = (TextView) headerView.findViewById(R.id.article_comment);
            publishButton = (Button) this.findViewById(R.id.publishButton);
            commentInput = (EditText) this.findViewById(R.id.comment_input);
            AppUtils.setSupportHint(commentInput);

            rootLayout.setOnRelativeLayoutResizeListener(new ToolbarVisibilityListener(this));

            initHeader();
            initContent();
            readerHelper = new ReaderSettingsPopup(this, contentWebView, bottomLayout, settingsPrefs2);
            readerHelper.setBrightnessMode(brightnessMode);
            readerHelper.setBrightness(brightness);
            readerHelper.setFontSizeType(fontSizeType);
            readerHelper.createSettingsPopup();
            readerHelper.createMorePopup();
            animationRunning=false;

            Intent i = getIntent();
            topBean = i.getSerializableExtra("data") instanceof HomeTopBean ? (HomeTopBean) i.getSerializableExtra("data") : null;
            direction = i.getIntExtra("direction", 0);
            thumbImageUrl = i.getStringExtra("thumb_image");

            // Direction -1 selects the first background and 1 the second; any other value,
            // including the default 0, keeps the layout's own background.
            switch (direction) {
                case DIRECTION_NONE:
                    rootLayout.setBackgroundResource(R.drawable.shouye_zhuanti_bg);
                    break;
                case DIRECTION_FORWARD:
                    rootLayout.setBackgroundResource(R.drawable.shouye_zhuanti_bg_2);
                    break;
                default:
                    break;
            }

            // Integer.parseInt throws NumberFormatException for a null or non-numeric extra, which
            // the outer catch absorbs.
            paperId = Integer.parseInt(i.getStringExtra("article_id"));
            AppLog.print("mPaperId===" + paperId);

            contentWebView.initWebView(this, contentWebCallback, author, this);

            // 判断是否是本地文件
            boolean isOffline = i.getExtras().getBoolean("isOffLine");
            if (isOffline) {
                // 获取本地文件地址
                try {
                    String paperUrl = i.getExtras().getString("paper_url");
                    contentWebView.loadUrl("file://" + paperUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 判断文章的缓存是否存在
                File cacheFile = CacheFiles.getPaperPairCacheFile(paperType, paperId);
                File file = CacheFiles.getPaperCacheFile(paperId);

                if (cacheFile != null && cacheFile.exists() && cacheFile.isFile()) {  //文章是否在本地存在可以直接加载
                    String paperHtmlContent = JsonFileUtil.readString(cacheFile);
                    if (file != null && file.exists() && file.isFile()) {
                        JSONObject jsonObject = JsonFileUtil.readJson(file);
                        parseArticle(jsonObject);
                        if(articleItems!=null){ //articleItems!=null，赋值必要的信息
                            paperTitle= ((ArticleItem)articleItems.get(0)).getTitle();
                            author=((ArticleItem) articleItems.get(0)).user.getName();
                            commentCountView.setText("评论 "+ ((ArticleItem) articleItems.get(0)).getActionMsg().getComment_times());
                            // getFlower_number is a string; for example "12" gives flowerCount 12
                            // and the view shows "12". A non-numeric value throws, and the outer
                            // catch then skips the HTML load below.
                            flowerCount = Integer.parseInt(((ArticleItem) articleItems.get(0)).getFlower_number());
                            flowerCountView.setText(flowerCount + "");
                            AppLog.print(flowerCount + "===========count+703"); // 点赞数
                        }
                    }
                    if (contentWebView != null)
                        contentWebView.loadDataWithBaseURL("file:///android_asset/", paperHtmlContent, null, "utf-8", null);
                } else {
                    // Without a cache the article is fetched by ArticleLoadTask; without a network
                    // only the error layout is shown and nothing is loaded.
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) { //网络可用加载网络数据
                        ArticleLoadTask articleLoadTask = new ArticleLoadTask(this);
                        articleLoadTask.execute();
                    } else {                                                        //网络不可用显示网络问题页面
                        networkErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Runs on every path that gets this far, including offline, after content loading has
            // started.
            readerHelper.loadSettings(); //加载设置参数。
            if (!isOffline) {
                new Thread(new EmptyRunnable(this)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(int callbackId, ApiResponse response) {
        int returnCode = response.getStatus();
        if (returnCode == 0) {
            switch (callbackId) {
                // Callback 1301 is one comment page. A page and an adapter that are both empty
                // mark the list full and null; otherwise the items are appended, and a page
                // shorter than 30 (for example 12) ends paging. Exactly 30 moves commentPage on,
                // so the next load-more asks for the following page.
                case 1301:
                    if (response.getStatus() == 0) {


                        JSONArray array = (JSONArray) response.getData();
                        if (array.length() == 0 && commentAdapter.getCount() == 0) {
                            emptyContainer.setVisibility(View.GONE);
                            commentList.setFull(true);
                            commentList.setNull(true);
                        } else {
                            emptyHint.setVisibility(View.GONE);
                            commentList.setVisibility(View.VISIBLE);
                            commentAdapter.appendItems(AppUtils.jsonArrayToList(CommentDataBean.class, array));
                            if(array.length()<30) {
                                commentList.setFull(true);
                            }else{
                                commentPage++;
                            }
                        }
                        commentList.finishLoading();
                    }
                    break;
                // Callback 1302 is a published comment; on success the counter text is raised by
                // one, and an empty counter becomes "评论 1".
                case 1302:
                    if (response.getStatus() == 0) {
                        ToastUtils.showToast(this, AppConfig.supportSuccessMsg).show();
                        String commentCount = commentCountView.getText().toString();
                        if (commentCount != null && !"".equals(commentCount)) {
                            // The view reads "评论 5": the number after the label is counted up.
                            int cl = AppUtils.parseIntSafe(commentCount.replace("评论", "").trim());
                            commentCountView.setText("评论 " + (cl + 1));
                        } else {
                            commentCountView.setText("评论 1");
                        }
                    } else {
                        ToastUtils.showToast(this, AppConfig.supportFailMsg).show();
                    }
                    break;
                // Callback 2000 confirms a submitted report with a centered toast.
                case 2000:
                    Toast toast = ToastUtils.showToast(this, AppConfig.reportSubmittedMsg);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
        }
    }

    @Override
    public void onReply(CommentDataBean comment, UserBean replyUser, String parentId) {
        replyMode = true;
        replyTarget = comment;
        this.replyUser = replyUser;
        replyParentId = parentId;
        commentInput.clearFocus();
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        commentInput.setHint("回复" + replyUser.getName());
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            headerLayout.setVisibility(View.VISIBLE);
            if (loadingAnimation != null)
                headerIcon.startAnimation(loadingAnimation); // 加载显示动画
        }
    }



    @Override
    public void finish() {
        ToastUtils2.dismissPopup();
        if(passedComments!=null&&commentAdapter!=null){
            Intent intent = new Intent();
            intent.putExtra("data", (ArrayList<CommentDataBean>)commentAdapter.getItems());
            setResult(1,intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        ToastUtils2.dismissPopup();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { // 最先执行
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articles_list_item);
        applyTitleSkin();
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_circular);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);

        if (settingsPrefs2 != null) {
            fontSizeType = settingsPrefs2.getInt("fontSizeType", 1);
            brightness = settingsPrefs2.getInt("brightness", -1);
            brightnessMode = settingsPrefs2.getInt("brightnessMode", 0);
        }
        initReader();
        initCommentList();
    }

    @Override
    public void onDestroy() {
        AppLog.print("onDestroy====reaActivity=====" + AppConfig.isFirstRun);
        if (contentWebView != null) {
            contentWebView.removeAllViews();
            if ((ViewGroup) contentWebView.getParent() != null) {
                ((ViewGroup) contentWebView.getParent()).removeView(contentWebView);
                contentWebView.destroy();
            }
        }
        if (articleItems != null) {
            articleItems.clear();
        }
        if (readerHelper != null) {
            readerHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && replyMode) {
            replyMode = false;
            AppUtils.setSupportHint(commentInput);
            commentInput.setText("");
            articleHeaderView.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟页面分析
        readerHelper.saveSettings();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        readerHelper.saveSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        readerHelper.saveSettings();
    }

    @Override
    protected void onStop() {
        classPrefs.edit().putInt("article_id", paperId).commit();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && commentAdapter != null && commentAdapter.getItems() == null) {
            if(passedComments == null)
                CommentService.getInstance().refreshComments(paperId, commentPage, this);
            else
            {
                if(passedComments.size() == 0)
                    emptyHint.setVisibility(View.VISIBLE);
                else
                    commentPage = 1;
                commentAdapter.appendItems(passedComments);
                commentList.finishLoading();
            }
        }
    }

    /**
     * Logged-out users only get a toast, and empty text sends nothing. A reply uses the target
     * comment's article id, while a new comment uses paperId; each has its own result callback.
     */
    public void publishComment(View v) {
        if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils2.showToast(this,  getResources().getString(R.string.login_first_to_send_comment));
            return;
        }
        if (commentInput.getText() != null && !commentInput.getText().toString().equals("")) {
            if (replyMode) {
                CommentService.getInstance().replyToComment(replyTarget.getArticle_id(), replyTarget.getComment_id(), replyUser.getUserId(), replyParentId, commentInput.getText()
                        .toString(), this, new ReplySubmitCallback(this));
            } else {
                CommentService.getInstance().publishComment("" + paperId, commentInput.getText().toString(), this, new CommentSubmitCallback(this));
            }
        }
    }

    // 评论历史
    public void showComment(View v) {
        Intent commentIntent = new Intent(this, CommonCommentActivity.class);
        commentIntent.putExtra("article_id", paperId);
        startActivity(commentIntent);
    }

    // 返回按钮
    public void topBack(View v) {
        finish(); // 按钮返回操作
    }

    // 更多设置按钮
    public void topMore(View v) {
        // Gives the popup the current id and the static item list before showing it below the
        // tapped view.
        readerHelper.setArticleId(paperId);
        readerHelper.setItems(articleItems);
        readerHelper.showMorePopupWindow(v);
    }

    // 分享按钮
    public void topShare(View v) {
        // Without a thumbnail extra, the first image of the launcher's HomeTopBean is used and
        // kept in thumbImageUrl for later shares.
        SharePopupWindow shareView = new SharePopupWindow(this);
        if (TextUtils.isEmpty(thumbImageUrl)) {
            if (topBean != null && topBean.getImages() != null && topBean.getImages().length > 0) {
                thumbImageUrl = topBean.getImages()[0].getImgUrl();

            }
        }
        AppLog.print("mPaperTitle======" + paperTitle);
        ShareBeansInfo shareBean = new ShareBeansInfo(paperId + "", paperTitle, thumbImageUrl, shareContent, 1);
        shareBean.setShareData(topBean);
        shareView.setShareInfo(shareBean);
        // 以Button作为参考进行偏移选择好的位置
        shareView.showAsDropDown(v, 0, 0);
    }

    Handler uiHandler = new FlowerCountHandler(this);

    /**
     * Field initializers run when the activity is constructed, so this callback already exists
     * when initReader passes it to initWebView.
     */
    public VoidCallback contentWebCallback = new ArticleLoadedCallback(this);
    LinearLayout[] actionLayouts = new LinearLayout[8];
    boolean loadingFlag=false;

    TextView[] actionCountViews = new TextView[8];
    /**
     * actionCount matches the 8 slots of both action arrays.
     */
    int actionIndex = 0;
    int actionCount = 8;
    Handler loadHandler = new ReaderMessageHandler(this);

    boolean autoScroll = true;

    /**
     * Set from the cached article JSON in initReader and shown in flowerCountView; it stays 0 when
     * the article comes from the network or a local file.
     */
    int flowerCount = 0;

}
