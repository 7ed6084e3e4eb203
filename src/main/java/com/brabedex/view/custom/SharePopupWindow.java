/*
 * Shows a share popup whose grid of targets is filled by FunctionGridAdapter, and turns a
 * ShareBeansInfo passed to setShareInfo into a payload for each target. Most share methods first
 * resolve a target URL, taking the share data's URL, then the bean's own URL, then a fixed
 * download link. Most then tag that URL with a channel code through appendChannel and pick content
 * by the bean's flag, using the photo flag as well for flag 9. Text targets fill the string
 * templates below by replacing AppConfig placeholder keys. WeChat gets WXMediaMessage requests, QQ
 * and QZone get a Bundle passed to QqAuthManager, and Weibo, SMS and email launch an Activity or
 * Intent. setShareInfo must run before any share method, because each one dereferences shareInfo
 * without a null check.
 */
package com.brabedex.view.custom;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brabedex.adapter.home2.FunctionGridAdapter;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.QqAuthManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ResourceBitmaps;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.activity.SinaWeiboActivity;
import com.brabedex.xingfan.star.activity.TecentWeiBoActivity;
import com.brabedex.xingfan.star.wxapi.BitmapUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

public class SharePopupWindow extends PopupWindow implements ResultCallback {
    /**
     * Kept for the window's whole life and used to inflate the layout, read resources, show toasts
     * and start every share screen or Intent.
     */
    private Activity activity;
    /**
     * Declared before appTitle on purpose: static initializers run in textual order, so if the two
     * lines were swapped, appTitle would be built while appName is still null and would start with
     * the text "null".
     */
    private static String appName = "星饭";
    /**
     * Used as the title of flag 30 shares on WeChat chat, WeChat timeline, QQ and QZone.
     */
    public static String appTitle = appName + "星考场";

    private String downloadText = "下载" + appName;
    /**
     * Topic inserted between # marks in every template, so it appears as a hashtag in the finished
     * text.
     */
    private String topicTag = AppConfig.pendingText;
    private String atSiteTag = "@星饭网";
    private String emailSubject = "来自" + appName + "的一封邮件";

    /**
     * Templates are instance fields, which initialize in declaration order, so downloadText and
     * topicTag must stay above them. At share time, String.replace swaps every occurrence of
     * AppConfig.allNameKey, detailsUrlKey or appDownKey. Replacing a key that a template lacks
     * leaves the template unchanged.
     */
    private String weiboLinkText = "【" + AppConfig.allNameKey + "】" + AppConfig.detailsUrlKey
            + downloadText + "，跟我一起支持#" + topicTag + "#！" + atSiteTag;

    private String smsLinkText = "【" + AppConfig.allNameKey + "】" + AppConfig.detailsUrlKey
            + downloadText + "，跟我一起支持#" + topicTag + "#！";

    private String emailLinkText = "【" + AppConfig.allNameKey + "】" + AppConfig.detailsUrlKey
            + downloadText + "(http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=yj ),跟我一起支持#"
            + topicTag + "#！";

    /**
     * Title of most WeChat timeline, QQ and QZone shares, and the appName value in the QZone
     * bundle.
     */
    private String shareAppName = appName;
    /**
     * Description of WeChat chat shares for flags 1, 8, 9 and 15.
     */
    private String wxDescription = downloadText + "，跟我一起支持#" + topicTag + "#！";

    /**
     * Photo templates for flag 9 when photoFlag is not 31. The Weibo version has its appDownKey
     * filled, while the SMS and email versions have only detailsUrlKey filled.
     */
    private String weiboPhotoText = "我在#" + appName + "#里面发现了一张图，超美的！"
            + downloadText + "（" + AppConfig.appDownKey + "），跟我一起支持#" + topicTag + "#！" + atSiteTag;

    private String smsPhotoText = "我在#" + appName + "#里面发现了一张图，超美的！" 
            + AppConfig.detailsUrlKey + downloadText + "，跟我一起支持#" + topicTag + "#！";

    private String emailPhotoText = "我在#" + appName + "#里面发现了一张图，超美的！" 
            + AppConfig.detailsUrlKey + downloadText
            + "（http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=yj ),跟我一起支持#" + topicTag + "#！";

    /**
     * Short photo caption used as the QQ and QZone summary for non-wallpaper flag 9 shares.
     */
    private String photoShareText = "我在#" + appName + "#里面发现了一张图，超美的！";

    /**
     * Video templates for flag 8. The Weibo and SMS versions fill allNameKey and appDownKey, and
     * the email version fills allNameKey and detailsUrlKey.
     */
    private String weiboVideoText = "#" + appName + "#最新视频，【" 
            + AppConfig.allNameKey + "】，非常精彩，" + downloadText + "（"
            + AppConfig.appDownKey + "），跟我一起支持#" + topicTag + "#！" + atSiteTag;

    private String smsVideoText = "【" + AppConfig.allNameKey + "】，非常精彩，"
            + downloadText + "（" + AppConfig.appDownKey + "），跟我一起支持#" + topicTag + "#！";

    private String emailVideoText = "#" + appName + "#最新视频，【" + AppConfig.allNameKey + "】"
            + AppConfig.detailsUrlKey + "，非常精彩，" + downloadText
            + "（http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=yj ）跟我一起支持#" + topicTag + "#！";

    /**
     * Wallpaper templates, chosen when flag is 9 and photoFlag is 31.
     */
    private String weiboWallpaperText = "我在#" + appName + "#里面发现了一张壁纸，超美的！" + downloadText + "("
            + AppConfig.appDownKey + ")，跟我一起支持#" + topicTag + "#！" + atSiteTag;

    private String smsWallpaperText = "我在#" + appName + "#里面发现了一张壁纸，超美的！" + downloadText + "("
            + AppConfig.appDownKey + "），跟我一起支持#" + topicTag + "#！";

    /**
     * QQ title for both flag 9 branches, QQ summary for wallpapers, and QZone title for
     * wallpapers.
     */
    private String wallpaperTitle = appName + "壁纸";

    private String emailWallpaperText = "我在#" + appName + "#里面发现了一张壁纸，超美的！"
            + AppConfig.detailsUrlKey + downloadText + "（"
            + AppConfig.appDownKey + "），跟我一起支持#" + topicTag + "#！";

    /**
     * QZone summary for wallpaper shares.
     */
    private String wallpaperShareText = "我在#" + appName + "#里面发现了一张壁纸，超美的！";

    /**
     * Topic templates for flag 15. The SMS and email versions hold all three placeholder keys, and
     * each of them gets filled.
     */
    private String weiboTopicText = "我在#" + appName + "#参与了一个新话题【" + AppConfig.allNameKey 
            + "】" + AppConfig.detailsUrlKey + downloadText + "，跟我一起支持#" + topicTag + "#！" + atSiteTag;

    private String smsTopicText = "我在#" + appName + "#参与了一个新话题【" + AppConfig.allNameKey
            + "】" + AppConfig.detailsUrlKey + downloadText + "（" + AppConfig.appDownKey + "），跟我一起支持#" + topicTag + "#！";

    private String emailTopicText = "我在#" + appName + "#参与了一个新话题【" + AppConfig.allNameKey
             + "】" + AppConfig.detailsUrlKey + downloadText + "（" + AppConfig.appDownKey + "），跟我一起支持#" + topicTag + "#！";

    /**
     * Set by registerWxApi from the constructor before anything else, so both WeChat methods can
     * use it. The timeline method also asks it for the WeChat app's supported API level.
     */
    private IWXAPI wxApi;

    private View contentView;
    private GridView gridView;

    /**
     * Delegates with layout type 0, which falls into the constructor's default adapter branch.
     */
    public SharePopupWindow(Activity activity) {
        this(activity, 0);
    }

    /**
     * Runs in a fixed order: WeChat registration, then inflating share_pop_layout and binding the
     * adapter, then size, focus, animation and background, and last the item-click listener. A
     * shareLayoutType of 1 selects the adapter's two-argument constructor, and every other value,
     * 0 included, uses the one-argument form.
     */
    public SharePopupWindow(Activity activity, int shareLayoutType) {
        super(activity);

        this.activity = activity;

        // 注册到微信
        registerWxApi();
        // 获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        // 加载弹出窗体的布局
        contentView = inflater.inflate(R.layout.share_pop_layout, null);
        // 加载Grid
        gridView = (GridView) contentView.findViewById(R.id.function_gridview);
        FunctionGridAdapter funAdapter = null;
        if (shareLayoutType == 1) {
            funAdapter = new FunctionGridAdapter(activity, 1);
        } else {
            funAdapter = new FunctionGridAdapter(activity);
        }

        // Labels are switched on for both adapter variants before the adapter is attached to the
        // grid.
        funAdapter.setShowLabels(true);
        gridView.setAdapter(funAdapter);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置宽高
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.MyPopWindow_anim_style);
        // 实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The listener is attached last, once grid and adapter exist, and receives this window.
        gridView.setOnItemClickListener(new ArticleActionClickListener(this));
    }

    /**
     * Returns an empty string for null so callers can concatenate safely. A string whose length is
     * at least byteLen keeps its first byteLen - 1 characters. With byteLen 60, a 60-character
     * text becomes 59 characters, while a 59-character text comes back unchanged. Length is
     * counted in UTF-16 units, not bytes.
     */
    private String truncateText(String str, int byteLen) {
        if (str != null) {
            if (str.length() >= byteLen) {
                str = str.substring(0, byteLen - 1);
            }
        } else {
            str = "";
        }
        return str;
    }

    /**
     * The appended text starts with '&', so the URL is expected to already carry a query string.
     * For example, X?id=3 with channel wb becomes X?id=3&channel=wb&aid=25 followed by one
     * trailing space.
     */
    public static String appendChannel(String url, String channel) {
        return url + "&channel=" + channel + "&aid=" + "25" + " ";
    }

    /**
     * The third argument turns on signature checking, and the same app id is registered with the
     * WeChat app before any request is sent through wxApi.
     */
    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /** 分享到微博 */
    final void shareToTecentWeibo() {
        // When share data exists, its URL takes precedence even if the bean has its own. A null
        // from the chosen source falls back to the fixed download link on the next line.
        String shareUrl = shareInfo.getShareData() != null ? shareInfo.getShareData().getShareUrl()
                : shareInfo.getShareUrl();

        if (shareUrl == null)
            shareUrl = "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=txwb ";
        // The txwb channel tag is added to whichever URL was chosen, including the fallback.
        shareUrl = appendChannel(shareUrl, "txwb");
        String shareText = "";
        // Flags outside 1, 8, 9, 10, 15, 18 and 30 leave shareText empty, and the empty text is
        // still written back and sent to the Weibo screen.
        switch (shareInfo.getFlag()) {
        case 1:
            // Puts the caption in place of the name key and the channel-tagged URL in place of the
            // detail key. A null caption makes String.replace throw NullPointerException.
            shareText = weiboLinkText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl);
            break;
        case 8:
            // The video text fills its download key with a fixed link rather than shareUrl.
            shareText = weiboVideoText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.appDownKey, "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wb ");
            break;
        case 9:
            // 壁纸
            if (shareInfo.getPhotoFlag() == 31) {
                shareText = weiboWallpaperText.replace(AppConfig.appDownKey,
                        "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=txwb ");
            } else {
                shareText = weiboPhotoText.replace(AppConfig.appDownKey,
                        "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=txwb ");
            }
            break;
        case 10:
            // Flag 10 text is built inline, ending with the bean's image URL.
            shareText = "(分享自@星饭EXO客户端" + shareUrl + ") #星饭EXO#" + shareInfo.getImagUrl();
            break;
        case 15:
            shareText = weiboTopicText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl);
            break;
        case 18:
            // Flag 18 needs non-null share data. Its description is passed through truncateText,
            // so at most 59 characters of it precede the link.
            shareText = "#星饭小说# " + "《" + shareInfo.getShartText() + "》" + truncateText(shareInfo.getShareData().getDes(), 60) + shareInfo.getShareData().getShareUrl() + "来自#星饭EXO#@星饭EXO";
            break;
        case 30:
            shareText = shareInfo.getShartText() + shareUrl;
        }

        // Text longer than 140 characters keeps its first 139. For example, 150 characters become
        // 139, while exactly 140 is left as is.
        if (shareText.length() > 140) {
            shareText = shareText.substring(0, 139);
        }

        // Overwrites the bean's caption with the composed post. A later share method given the
        // same bean starts from this text instead of the original caption.
        shareInfo.setShartText(shareText);

        Intent weiboIntent = new Intent(this.activity, TecentWeiBoActivity.class);
        // The Weibo screen gets both the flag and the updated bean as extras.
        weiboIntent.putExtra("flag", shareInfo.getFlag());
        weiboIntent.putExtra("shareInfo", shareInfo);
        activity.startActivity(weiboIntent);
    }

    /**
     * 分享到微信
     */
    final void shareToWeChat() {
        // URL resolution matches the Weibo method, with a wx fallback link.
        String shareUrl = shareInfo.getShareData() != null ? shareInfo.getShareData().getShareUrl()
                : shareInfo.getShareUrl();
        if (shareUrl == null)
            shareUrl = "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wx ";
        shareUrl = appendChannel(shareUrl, "wx");
        WXMediaMessage msg = null;
        // Flags 1 and 9 build the same web-page message. Its thumbnail comes from the image cache
        // when the image URL is cached, and from the bundled share_icon otherwise.
        switch (shareInfo.getFlag()) {
        case 1:
            Bitmap cachedBitmap = ImageLoadHelper.getCachedBitmap(shareInfo.getImagUrl());
            Bitmap thumb2 = null;
            if (cachedBitmap == null) {
                Resources r = this.activity.getResources();
                thumb2 = ResourceBitmaps.decodeBitmapResource(r, R.drawable.share_icon);
            } else {
                thumb2 = cachedBitmap;
            }

            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareUrl;
            msg = new WXMediaMessage(webpageObject);
            msg.title = shareInfo.getShartText();
            msg.description = wxDescription;
            // A thumbnail is attached only when a bitmap was obtained. It is scaled to 120x120
            // with filtering and encoded as PNG bytes into thumbData.
            if (thumb2 != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
            }
            break;
        case 9:
            cachedBitmap = ImageLoadHelper.getCachedBitmap(shareInfo.getImagUrl());
            thumb2 = null;
            if (cachedBitmap == null) {
                Resources r = this.activity.getResources();
                thumb2 = ResourceBitmaps.decodeBitmapResource(r, R.drawable.share_icon);
            } else {
                thumb2 = cachedBitmap;
            }

            webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareUrl;
            msg = new WXMediaMessage(webpageObject);
            msg.title = shareInfo.getShartText();
            msg.description = wxDescription;
            if (thumb2 != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
            }
            break;
        case 8:
            // Video messages use the share URL as the video link and take the title from share
            // data, which must therefore be non-null. They always use the bundled icon, decoded
            // through the application context.
            WXVideoObject video = new WXVideoObject();

            video.videoUrl = shareUrl;
            msg = new WXMediaMessage(video);
            msg.title = shareInfo.getShareData().getTitle();
            msg.description = wxDescription;
            Bitmap thumb = BitmapFactory.decodeResource(WeMediaApplication.appContext.getResources(),
                    R.drawable.share_icon);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);
            msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
            break;
        // For topics, a thumbnail is looked up only when the bean has an image URL, so a null
        // image URL sends the page with no thumbnail.
        case 15:
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            msg = new WXMediaMessage(webpage);
            msg.title = shareInfo.getShartText();
            msg.description = wxDescription;
            if (shareInfo.getImagUrl() != null) {
                cachedBitmap = ImageLoadHelper.getCachedBitmap(shareInfo.getImagUrl());
                thumb2 = null;
                if (cachedBitmap == null) {
                    Resources r = this.activity.getResources();
                    thumb2 = ResourceBitmaps.decodeBitmapResource(r, R.drawable.share_icon);
                } else {
                    thumb2 = cachedBitmap;
                }
                if (thumb2 != null) {
                    thumbBmp = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                    msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
                }
            }
            break;
        case 10:
            // Flag 10 sends a plain-text message whose text ends with the image URL, and the
            // caption becomes its description.
            WXTextObject wxText = new WXTextObject();
            wxText.text = "(分享自@星饭EXO客户端" + shareUrl + ") #星饭EXO#" + shareInfo.getImagUrl();
            msg = new WXMediaMessage();
            msg.mediaObject = wxText;
            msg.description = shareInfo.getShartText();
            break;
        case 18:
            // Flag 18 links straight to the share data's URL, which carries no channel tag, and
            // always uses the bundled icon.
            thumb2 = ResourceBitmaps.decodeBitmapResource(this.activity.getResources(), R.drawable.share_icon);
            webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareInfo.getShareData().getShareUrl();
            msg = new WXMediaMessage(webpageObject);
            msg.title = shareInfo.getShartText();
            msg.description = "这篇小说太赞了！（星饭EXO）";
            if (thumb2 != null) {
                Bitmap thumbBmp2 = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                msg.thumbData = BitmapUtil.toPngBytes(thumbBmp2, true);
            }
            break;
        case 30:
            // Flag 30 uses appTitle as the title and the caption as the description.
            thumb2 = ResourceBitmaps.decodeBitmapResource(this.activity.getResources(), R.drawable.share_icon);
            webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareUrl;
            msg = new WXMediaMessage(webpageObject);
            msg.title = appTitle;
            msg.description = shareInfo.getShartText();
            if (thumb2 != null) {
                Bitmap thumbBmp2 = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                msg.thumbData = BitmapUtil.toPngBytes(thumbBmp2, true);
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // In the WeChat SDK, scene 0 is a chat session; the timeline method sends the same request
        // type with scene 1.
        req.scene = 0;
        // Using the current time in milliseconds gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // sendReq reports whether the request was handed to the WeChat app, and that value is only
        // printed.
        boolean result = wxApi.sendReq(req);
        System.out.println(result);
    }

    /**
     * 分享到微信朋友圈
     */
    final void shareToWeChatTimeline() {
        // The WeChat app's supported API level is compared with a fixed minimum. Below that
        // minimum a toast is shown and nothing is built or sent.
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        if (wxSdkVersion < 553779201) {
            Toast.makeText(activity, R.string.share_to_weixin_not_support, Toast.LENGTH_LONG).show();
        } else {
            String shareUrl = shareInfo.getShareData() != null ? shareInfo.getShareData().getShareUrl()
                    : shareInfo.getShareUrl();
            if (shareUrl == null)
                shareUrl = "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wx ";
            shareUrl = appendChannel(shareUrl, "wx");
            WXMediaMessage msg = null;
            Bitmap thumb2 = null;
            // Declared once outside the switch, so every case shares the same two locals.
            Bitmap cachedBitmap = null;
            switch (shareInfo.getFlag()) {
            // Timeline messages put shareAppName in the title and the caption in the description,
            // where chat messages use the caption as title and wxDescription as description.
            case 1:
                cachedBitmap = ImageLoadHelper.getCachedBitmap(shareInfo.getImagUrl());
                if (cachedBitmap == null) {
                    Resources r = this.activity.getResources();
                    thumb2 = ResourceBitmaps.decodeBitmapResource(r, R.drawable.share_icon);
                } else {
                    thumb2 = cachedBitmap;
                }

                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareUrl;
                msg = new WXMediaMessage(webpageObject);
                msg.title =shareAppName;
                msg.description = shareInfo.getShartText();
                if (thumb2 != null) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                    msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
                }
                break;
            case 9:
                cachedBitmap = ImageLoadHelper.getCachedBitmap(shareInfo.getImagUrl());
                thumb2 = null;
                if (cachedBitmap == null) {
                    Resources r = this.activity.getResources();
                    thumb2 = ResourceBitmaps.decodeBitmapResource(r, R.drawable.share_icon);
                } else {
                    thumb2 = cachedBitmap;
                }

                webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareUrl;
                msg = new WXMediaMessage(webpageObject);
                msg.title = shareAppName;
                msg.description = shareInfo.getShartText();
                if (thumb2 != null) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                    msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
                }
                break;
            case 8:
                WXVideoObject video = new WXVideoObject();
                video.videoUrl = shareUrl;
                msg = new WXMediaMessage(video);
                // Timeline video uses shareAppName as title and the share data's title as
                // description, so share data must be non-null.
                msg.title = shareAppName;
                msg.description = shareInfo.getShareData().getTitle();
                Bitmap thumb = BitmapFactory.decodeResource(WeMediaApplication.appContext.getResources(),
                        R.drawable.share_icon);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
                break;
            case 15:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                msg = new WXMediaMessage(webpage);
                msg.title = shareAppName;
                msg.description = shareInfo.getShartText();
                if (shareInfo.getImagUrl() != null) {
                    cachedBitmap = ImageLoadHelper.getCachedBitmap(shareInfo.getImagUrl());
                    thumb2 = null;
                    if (cachedBitmap == null) {
                        Resources r = this.activity.getResources();
                        thumb2 = ResourceBitmaps.decodeBitmapResource(r, R.drawable.share_icon);
                    } else {
                        thumb2 = cachedBitmap;
                    }
                    if (thumb2 != null) {
                        thumbBmp = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                        msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
                    }
                }
                break;
            case 10:
                WXTextObject wxText = new WXTextObject();
                // The timeline text uses the bean's own share URL, not the resolved,
                // channel-tagged shareUrl.
                wxText.text = " #星饭EXO#" + shareInfo.getImagUrl() + "(分享自@星饭EXO客户端" + shareInfo.getShareUrl()
                        + ")";
                msg = new WXMediaMessage();
                msg.mediaObject = wxText;
                msg.description = shareInfo.getShartText();
                break;
            case 18:
                thumb2 = ResourceBitmaps.decodeBitmapResource(this.activity.getResources(), R.drawable.share_icon);
                webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareInfo.getShareData().getShareUrl();
                msg = new WXMediaMessage(webpageObject);
                msg.title = shareInfo.getShartText();
                msg.description = "这篇小说太赞了！（星饭EXO）";
                if (thumb2 != null) {
                    Bitmap thumbBmp2 = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                    msg.thumbData = BitmapUtil.toPngBytes(thumbBmp2, true);
                }
                break;
            case 30:
                thumb2 = ResourceBitmaps.decodeBitmapResource(this.activity.getResources(), R.drawable.share_icon);
                webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareUrl;
                msg = new WXMediaMessage(webpageObject);
                msg.title = appTitle;
                msg.description = shareInfo.getShartText();
                if (thumb2 != null) {
                    Bitmap thumbBmp2 = Bitmap.createScaledBitmap(thumb2, 120, 120, true);
                    msg.thumbData = BitmapUtil.toPngBytes(thumbBmp2, true);
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Scene 1 posts to the WeChat timeline.
            req.scene = 1;
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;

            wxApi.sendReq(req);
        }
    }

    /** 发短信 */
    final void shareBySms() {
        // The SMS share resolves its URL the same way, then tags it with the dx channel.
        String shareUrl = shareInfo.getShareData() != null ? shareInfo.getShareData().getShareUrl()
                : shareInfo.getShareUrl();
        if (shareUrl == null)
            shareUrl = "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wx ";
        shareUrl = appendChannel(shareUrl, "dx");

        String smsBody = "";
        // Each flag picks its SMS template. For flag 15, all three keys are replaced: caption,
        // channel-tagged URL and a fixed download link.
        switch (shareInfo.getFlag()) {
        case 1:
            smsBody = smsLinkText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl);
            break;
       
        case 8:
            smsBody = smsVideoText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.appDownKey, "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=dx ");
            break;
        case 15:
            smsBody = smsTopicText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl).replace(
                    AppConfig.appDownKey, "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=dx ");
            break;
        case 9:
            // 壁纸
            if (shareInfo.getPhotoFlag() == 31) {
                smsBody = smsWallpaperText.replace(AppConfig.appDownKey,
                        "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=dx ");
            } else {
                smsBody = smsPhotoText.replace(AppConfig.detailsUrlKey, shareUrl);
            }
            break;
        case 10:
            // Flag 10 builds the body inline from the image URL and the bean's own share URL.
            smsBody = "我在TFBOYS分享了一个故事" + shareInfo.getImagUrl() + "(快进来给我点赞吧！" + shareInfo.getShareUrl()
                    + ")";
            break;
        case 18:
            // Flag 18 needs non-null share data and uses its URL untagged.
            smsBody = "我在星饭EXO看了一篇非常好的小说：《" + shareInfo.getShartText() + "》"
                    + shareInfo.getShareData().getShareUrl() + "，不分享对不起你和作者！星饭EXO，资源多多，快去下载App吧！";
            break;
        case 30:
            smsBody = shareInfo.getShartText() + "查看" + shareUrl;
        }

        // smsto: with no number opens the composer without a recipient, and the text travels in
        // the sms_body extra.
        Uri uri = Uri.parse("smsto:");

        // Start the Activity now
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsBody);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            // No messaging app is installed, so the SMS share is skipped.
            ex.printStackTrace();
        }
    }

    /** 分享到邮件 */
    final void shareByEmail() {
        // Every mail uses the fixed emailSubject as its subject, whatever the flag.
        String mailto = emailSubject;
        String shareUrl = shareInfo.getShareData() != null ? shareInfo.getShareData().getShareUrl()
                : shareInfo.getShareUrl();
        if (shareUrl == null)
            shareUrl = "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wx ";
        // Email links use the yj channel.
        shareUrl = appendChannel(shareUrl, "yj");

        String text = "";
        switch (shareInfo.getFlag()) {
        case 1:
            // emailLinkText holds no appDownKey, so the last replace leaves the text unchanged.
            text = emailLinkText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl).replace(AppConfig.appDownKey,
                    "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=yj ");
            break;
       
        case 8:
            text = emailVideoText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl);
            break;
        case 9:
            // 壁纸
            if (shareInfo.getPhotoFlag() == 31) {
                // A wallpaper fills both the URL key and the download key, while another photo
                // fills only the URL key.
                text = emailWallpaperText.replace(AppConfig.detailsUrlKey, shareUrl).replace(
                        AppConfig.appDownKey, "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=yj ");
            } else {
                text = emailPhotoText.replace(AppConfig.detailsUrlKey, shareUrl);
            }
            break;
        case 15:
            text = emailTopicText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl).replace(AppConfig.appDownKey,
                    "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=yj ");
            break;
        case 10:
            text = "我在TFBOYS分享了一个故事" + shareInfo.getImagUrl() + "(快进来给我点赞吧！" + shareInfo.getShareUrl() +
            ")";
            break;
        case 18:
            text = "我在TFBOYS看了一篇非常好的小说：《" + shareInfo.getShartText() + "》"
            + shareInfo.getShareData().getShareUrl() + "，不分享对不起你和作者！"+"TFBOYS，资源多多，快去下载App吧！";
            break;
        case 30:
            text = shareInfo.getShartText() + "查看" + shareUrl;
        }

        // With no mail app the ActivityNotFoundException is caught and shown as a toast.
        try {
            String[] tos = new String[] { "xxxx@qq.com", "yyy@xx.com" };
            // ACTION_SENDTO with a bare mailto: URI matches only mail apps. The recipients array
            // prefills EXTRA_EMAIL, and the subject and composed text go into their own extras.
            Intent email = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            email.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
            email.putExtra(android.content.Intent.EXTRA_SUBJECT, mailto);
            email.putExtra(android.content.Intent.EXTRA_TEXT, text);
            activity.startActivity(email);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.share_fail_no_mail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享到QQ
     */
    final void shareToQq() {
        // The QQ share resolves its URL the same way and tags it with the qq channel. It then
        // fills title, summary, target URL and a list of image URLs per flag.
        String shareUrl = shareInfo.getShareData() != null ? shareInfo.getShareData().getShareUrl()
                : shareInfo.getShareUrl();
        if (shareUrl == null)
            shareUrl = "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=qq ";
        shareUrl = appendChannel(shareUrl, "qq");
        String title = "";
        String summary = "";
        ArrayList<String> imgUrls = new ArrayList<String>();
        Bundle qqParam = new Bundle();
        switch (shareInfo.getFlag()) {
        case 1:
            // A null or empty image URL is replaced by the fixed logo, and that logo URL is
            // written back into the bean, so later targets see it too.
            if (shareInfo.getImagUrl() == null || "".equals(shareInfo.getImagUrl()) ) {
                shareInfo.setImagUrl("http://img.fanshare.example/app/img/logo.png");
            }
            title = shareAppName;
            imgUrls.add(shareInfo.getImagUrl());
            summary = shareInfo.getShartText();
            break;
        
        case 8:
            title = shareAppName;
            summary = shareInfo.getShareData().getTitle();
            // Needs non-null share data with a non-null images array. The first image's URL is
            // used, or the logo when the array is empty.
            if (shareInfo.getShareData().getImages().length > 0) {
                imgUrls.add(shareInfo.getShareData().getImages()[0].getImgUrl());
            } else {
                imgUrls.add("http://img.fanshare.example/app/img/logo.png");
            }

            break;
        case 9:
            // 壁纸
            if (shareInfo.getPhotoFlag() == 31) {
                title = wallpaperTitle;
                imgUrls.add(shareInfo.getImagUrl());
                shareUrl = shareInfo.getImagUrl();
                summary = wallpaperTitle;
            } else {
                title = wallpaperTitle;
                imgUrls.add(shareInfo.getImagUrl());
                shareUrl = shareInfo.getImagUrl();
                summary = photoShareText;
            }
            break;
        case 10:
            title = shareInfo.getShartText();
            imgUrls.add("http://img.fanshare.example/app/img/logo.png");
            summary = shareInfo.getImagUrl();
            break;
        case 15:
            title = shareAppName;
            imgUrls.add(shareInfo.getImagUrl());
            summary = shareInfo.getShartText();
            break;
        case 18:
            title = "好喜欢这本小说！";
            imgUrls.add("http://img.fanshare.example/app/img/logo.png");
            shareUrl = shareInfo.getShareData().getShareUrl();
            summary = "《" + shareInfo.getShartText()
                    + "》星饭EXO 地址http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=qq ";
            break;
        case 30:
            title = appTitle;
            imgUrls.add("http://img.fanshare.example/app/img/logo.png");
            summary = shareInfo.getShartText() + "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=qq ";
            break;
        default:
            // Unknown flags send an empty target URL with empty title, summary and image list.
            shareUrl = "";
        }
        // req_type 0 with an image URL list makes up the QQ request; the QZone method uses 1 and a
        // single image string.
        qqParam.putInt("req_type", 0);
        qqParam.putString("title", title);
        qqParam.putString("summary", summary);
        qqParam.putString("targetUrl", shareUrl);
        qqParam.putStringArrayList("imageUrl", imgUrls);

        // The bundle goes to QqAuthManager together with a QQShareFailureLogger built for this
        // window.
        QqAuthManager.getInstance().onShareActivityResult(activity, qqParam, new QQShareFailureLogger(this));
    }

    /**
     * 分享到QZone
     */
    final void shareToQzone() {
        // Unlike the other targets, QZone does not pass its URL through appendChannel.
        String shareUrl = shareInfo.getShareData() != null ? shareInfo.getShareData().getShareUrl()
                : shareInfo.getShareUrl();
        if (shareUrl == null)
            shareUrl = "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=qq ";
        String title = "";
        String summary = "";
        String imagUrl = "";
        Bundle qqParam = new Bundle();
        switch (shareInfo.getFlag()) {
        case 1:
            // For flag 1, imagUrl can stay null here, since QZone applies no logo fallback.
            summary = shareInfo.getShartText();
            title = shareAppName;
            imagUrl = shareInfo.getImagUrl();
            break;
        
        case 8:
            title = shareAppName;
            summary = shareInfo.getShareData().getTitle();
            // Same share-data requirement and logo fallback as the QQ video case.
            if (shareInfo.getShareData().getImages().length > 0) {
                imagUrl = shareInfo.getShareData().getImages()[0].getImgUrl();
            } else {
                imagUrl = "http://img.fanshare.example/app/img/logo.png";
            }

            break;
        case 9:
            // 壁纸
            if (shareInfo.getPhotoFlag() == 31) {
                title = wallpaperTitle;
                shareUrl = shareInfo.getImagUrl();
                imagUrl = shareInfo.getImagUrl();
                summary = wallpaperShareText;
            } else {
                title = shareAppName;
                shareUrl = shareInfo.getImagUrl();
                summary = photoShareText;
                imagUrl = shareInfo.getImagUrl();
            }
            break;
        case 10:
            // Flag 10 moves fields around: the image URL becomes the summary and the bean's share
            // URL becomes the image URL.
            summary = shareInfo.getImagUrl();
            title = shareInfo.getShartText();
            imagUrl = shareInfo.getShareUrl();
            break;
        case 15:
            title = shareAppName;
            imagUrl = shareInfo.getImagUrl();
            summary = shareInfo.getShartText();
            break;
        case 18:
            title = shareInfo.getShartText();
            imagUrl = "http://img.fanshare.example/app/img/logo.png";
            // Flag 18 targets the share data's URL and uses the fixed logo as image.
            shareUrl = shareInfo.getShareData().getShareUrl();
            summary = "矮油好喜欢这篇小说怎么办，当然是分享给你了！" + "《" + shareInfo.getShartText()
                    + "》（来自：星饭EXO。App下载：http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=qq ）";
            break;
        case 30:
            title = appTitle;
            imagUrl = "http://img.fanshare.example/app/img/logo.png";
            summary = shareInfo.getShartText() + "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=qq ";
            break;
        default:
            // Unknown flags send an empty target URL along with empty title, summary and image.
            shareUrl = "";
        }
        // share_qq_ext_str repeats the summary, and appName carries shareAppName.
        qqParam.putInt("req_type", 1);
        qqParam.putString("title", title);
        qqParam.putString("summary", summary);
        qqParam.putString("share_qq_ext_str", summary);
        qqParam.putString("targetUrl", shareUrl);
        qqParam.putString("imageUrl", imagUrl);
        qqParam.putString("appName", shareAppName);
        // The bundle is passed to QqAuthManager.onLoginActivityResult with a QQShareStdoutLogger
        // built for this window.
        QqAuthManager.getInstance().onLoginActivityResult(activity, qqParam, new QQShareStdoutLogger(this));
    }

    @Override
    public void onResult(int returnCode, ApiResponse response) {

    }

    /**
     * Stores the bean by reference. The Weibo methods overwrite its caption, and the QQ flag 1
     * case may overwrite its image URL.
     */
    public void setShareInfo(ShareBeansInfo shareInfo2) {
        this.shareInfo = shareInfo2;
    }

    /**
     * Read by every share method, and null until setShareInfo runs.
     */
    ShareBeansInfo shareInfo;

    /**
     * Follows shareToTecentWeibo step for step, but tags with the wb channel and opens
     * SinaWeiboActivity. The post is cut to 139 characters when longer than 140 and written back
     * into the bean before the screen starts.
     */
    public void shareToSinaWeibo() {
        String shareUrl = shareInfo.getShareData() != null ? shareInfo.getShareData().getShareUrl()
                : shareInfo.getShareUrl();

        if (shareUrl == null)
            shareUrl = "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wb ";
        shareUrl = appendChannel(shareUrl, "wb");

        String shareText = "";
        switch (shareInfo.getFlag()) {
        case 1:
            // Logs the caption before the template replaces its keys.
            AppLog.print("xxxxxx===========" + shareInfo.getShartText());
            shareText = weiboLinkText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl);
            break;
       
        case 8:
            // Flag 8 fills the download key with a fixed wb link rather than shareUrl.
            shareText = weiboVideoText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.appDownKey, "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wb ");
            break;
        case 9:
            // 壁纸
            if (shareInfo.getPhotoFlag() == 31) {
                // As in the other Weibo method, photoFlag 31 picks the wallpaper template, and
                // neither branch inserts the caption.
                shareText = weiboWallpaperText.replace(AppConfig.appDownKey,
                        "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wb ");
            } else {
                shareText = weiboPhotoText.replace(AppConfig.appDownKey,
                        "http://api.fanshare.example/index.php/apk_rise/down?aid=25&channel=wb ");
            }
            break;
       
        case 15:
            shareText = weiboTopicText.replace(AppConfig.allNameKey, shareInfo.getShartText()).replace(
                    AppConfig.detailsUrlKey, shareUrl);
            break;
        case 10:
            shareText = "(分享自@星饭EXO客户端" + shareUrl + ") #星饭EXO#" + shareInfo.getImagUrl();
            break;
        case 18:
            // Needs non-null share data. At most 59 characters of the description precede the
            // link.
            shareText = "#星饭小说# " + "《" + shareInfo.getShartText() +"》"+ truncateText(shareInfo.getShareData().getDes(), 60) + shareInfo.getShareData().getShareUrl() + "来自#星饭EXO#@星饭EXO";
            break;
        case 30:
            shareText = shareInfo.getShartText() + shareUrl;
        }

        if (shareText.length() > 140) {
            shareText = shareText.substring(0, 139);
        }

        shareInfo.setShartText(shareText);

        Intent weiboIntent = new Intent(this.activity, SinaWeiboActivity.class);
        weiboIntent.putExtra("flag", shareInfo.getFlag());
        weiboIntent.putExtra("shareInfo", shareInfo);
        activity.startActivity(weiboIntent);
    }
}
