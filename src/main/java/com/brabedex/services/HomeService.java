/*
 * Builds GET requests for the home feeds: topic posts, topics, user topics, articles of three
 * object types and a single article view. Each load uses a distinct type code, so one callback can
 * tell the replies apart, and most loads also store the caller's topic_type_meida in the request's
 * flags. This class's own onResult does nothing, so every reply reaches only the caller's
 * callback.
 */
package com.brabedex.services;

import com.brabedex.beans.BaseService;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.net.RequestStarter;

public class HomeService extends BaseService implements ResultCallback {
    public static final String informationCachePath = StoragePaths.mainDataDir + "information";
    public static final String homeCachePath = StoragePaths.mainDataDir + "home";
    public static final String photoCachePath = StoragePaths.mainDataDir + "photo";
    public static final String novelCachePath = StoragePaths.mainDataDir + "novel";
    public static final String videoCachePath = StoragePaths.mainDataDir + "video";
    private static HomeService INSTANCE = new HomeService();
    private static String currentUid;
    private String topicUrl = "http://backend.example/index.php/home/topic?topic_type=";

    private HomeService() {
    }

    /**
     * Refreshes the static currentUid on each call, setting it to "0" when no account is signed
     * in.
     */
    public static HomeService getInstance() {
        if (AccountService.getInstance().getCurrentAccount() != null) {
            currentUid = AccountService.getInstance().getUserId();
        } else {
            currentUid = "0";
        }
        return INSTANCE;
    }

    /**
     * The last argument is sent as topic_id and isUp as new, with a fixed page size of 20. A null
     * string is concatenated as the text null.
     */
    public void loadTopicPosts(ResultCallback callback, int topic_type_meida, String last, String isUp) {
        ApiRequest request = new ApiRequest();
        request.setType(3004);
        request.setFlags(topic_type_meida);
        String url = "http://backend.example/index.php/post/topic?topic_id=" + last
                + "&size=" + 20 + "&new=" + isUp;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * Sends object_type 3 under type code 3003, with last as the paging cursor, sent as is.
     */
    public void loadObjectType3(ResultCallback callback, int topic_type_meida, String last) {
        ApiRequest request = new ApiRequest();
        request.setType(3003);
        request.setFlags(topic_type_meida);
        String url = "http://backend.example/index.php/home/article?object_type=" + 3
                + "&size=" + 20 + "&last=" + last;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * The same request as loadObjectType3, but with object_type 2 and type code 3007.
     */
    public void loadObjectType2(ResultCallback callback, int topic_type_meida, String last) {
        ApiRequest request = new ApiRequest();
        request.setType(3007);
        request.setFlags(topic_type_meida);
        String url = "http://backend.example/index.php/home/article?object_type=" + 2
                + "&size=" + 20 + "&last=" + last;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * topicUrl ends with topic_type=, so the fixed 18 becomes its value, followed by size=20 and
     * the cursor.
     */
    public void loadTopics(ResultCallback callback, int topic_type_meida, String last) {
        ApiRequest request = new ApiRequest();
        request.setType(3002);
        request.setFlags(topic_type_meida);
        String url = topicUrl + 18
                + "&size=" + 20 + "&last=" + last;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * Has no uid or type filter: only size=20 and the cursor go into the query.
     */
    public void loadUserTopics(ResultCallback callback, int topic_type_meida, String last) {
        ApiRequest request = new ApiRequest();
        request.setType(3001);
        request.setFlags(topic_type_meida);
        String url = "http://backend.example/index.php/home/users_topic?" +
                "&size=" + 20 + "&last=" + last;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * The id is appended to the path, and unlike the other loads, no flags are set.
     */
    public void loadArticleView(ResultCallback callback, String id) {
        ApiRequest request = new ApiRequest();
        request.setType(3005);
        request.setUrl("http://backend.example/index.php/post/view/" + id);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * Sends object_type 1 under type code 3006, completing the set with loadObjectType2 and
     * loadObjectType3.
     */
    public void loadArticles(ResultCallback callback, int topic_type_meida, String last) {
        ApiRequest request = new ApiRequest();
        request.setType(3006);
        request.setFlags(topic_type_meida);
        String url = "http://backend.example/index.php/home/article?size=" + 20 + "&object_type=" + 1 + "&last=" + last;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * Empty. This instance is never passed as a listener in this class, so it receives nothing
     * from these loads.
     */
    @Override
    public void onResult(int type, ApiResponse response) {
    }
}
