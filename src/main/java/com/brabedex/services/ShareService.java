/*
 * A singleton that sends sharing, app-list, report, sign-in and post-view requests, each built as
 * one ApiRequest and started by RequestStarter. Forward, favorite, share-stat and report go out as
 * POSTs with BasicNameValuePair lists; the rest are GETs with their values in the URL. The uid is
 * read from AccountService at call time. Its own onResult is empty, so replies reach only the
 * caller's callback.
 */
package com.brabedex.services;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.net.RequestStarter;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShareService implements ResultCallback {
    public static ShareService getInstance() {
        return INSTANCE;
    }

    private static ShareService INSTANCE = new ShareService();

    @Override
    public void onResult(int type, ApiResponse response) {

    }

    public void shareApp(ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2005);
        request.setUrl("http://backend.example/index.php/user/share/share_app");
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * The caller's source becomes the request's type code, so the caller chooses which code this
     * request carries.
     */
    public void loadAppList(ResultCallback callback, int source) {
        ApiRequest request = new ApiRequest();
        request.setType(source);
        request.setUrl("http://backend.example/index.php/home/app_list?os=Android-34");
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * Posts the article id, the current uid and source as share_social_type. It shares type code
     * 2003 with reportShare, so a callback used for both cannot tell them apart by type.
     */
    public void forwardArticle(ResultCallback callback, ShareBeansInfo object, int source) {
        ApiRequest request = new ApiRequest();
        request.setType(2003);
        request.setUrl("http://backend.example/index.php/post/forward");
        List params = new LinkedList();
        params.add(new BasicNameValuePair("article_id", object.getId()));
        params.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));
        params.add(new BasicNameValuePair("share_social_type", source + ""));
        request.setParams(params);
        request.setListener(callback);
        RequestStarter.startPost(request);

    }

    /**
     * appIds goes out unchanged as the single list parameter; its format is left to the caller.
     */
    public void favoriteApps(ResultCallback callback, String appIds) {
        ApiRequest request = new ApiRequest();
        request.setType(2006);
        request.setUrl("http://backend.example/index.php/app/fav");
        List params = new LinkedList();
        params.add(new BasicNameValuePair("list", appIds));
        request.setParams(params);
        request.setListener(callback);
        RequestStarter.startPost(request);
    }

    /**
     * type becomes object_type and macro becomes share_social_type, both turned into strings by
     * concatenation, so 2 becomes "2".
     */
    public void reportShare(ResultCallback callback, String id, int type, int macro) {
        ApiRequest request = new ApiRequest();
        request.setType(2003);
        request.setUrl("http://backend.example/index.php/stat/share");
        List params = new LinkedList();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("object_type", type + ""));
        params.add(new BasicNameValuePair("share_social_type", macro + ""));
        request.setParams(params);
        request.setListener(callback);
        RequestStarter.startPost(request);
    }

    /**
     * object_type is fixed at "1", and the uid is read at call time. The parameters are set before
     * startPost, so their order after the listener has no effect.
     */
    public void submitReport(String id, ResultCallback listener) {
        ApiRequest request = new ApiRequest();
        request.setType(2000);
        List params = new LinkedList();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));
        params.add(new BasicNameValuePair("object_type", "1"));
        request.setUrl("http://backend.example/index.php/report/submit");
        request.setListener(listener);
        request.setParams(params);
        RequestStarter.startPost(request);
    }

    /**
     * A GET under type code 2004 with only the current uid in the query.
     */
    public void signIn(ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2004);
        String url = "http://backend.example/index.php/signature/add?uid=" + AccountService.getInstance().getUserId();
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * The post id goes in the path, followed by the uid and a fixed scroll-src=1.
     */
    public void loadPostView(String postId, ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2001);
        String url = "http://backend.example/index.php/post/view/" + postId + "?uid="
                + AccountService.getInstance().getUserId() + "&scroll-src=1";
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * Sends AppConfig.defaultPageCount as the appid parameter, along with platform 1.
     */
    public void loadSquare(ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2002);
        request.setUrl("http://backend.example/index.php/square/view?appid=" + AppConfig.defaultPageCount + "&platform=" + 1);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }
}
