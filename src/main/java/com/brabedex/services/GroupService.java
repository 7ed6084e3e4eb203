/*
 * Keeps the signed-in user's joined groups in memory, mirrors them to disk, and builds the
 * community requests that the group screens send. Most request methods only assemble a URL with a
 * type code and hand it to RequestStarter, leaving the reply to the caller's callback.
 * loadRelatedGroups with no callback routes type 2001 to this class's onResult, which replaces the
 * in-memory list and rewrites the caches. addGroup and removeGroup change the list and the
 * account's JSON file together, and isJoined answers from the list. currentUid is static and
 * refreshed by every getInstance call, so URLs carry the uid seen at the last lookup.
 */
package com.brabedex.services;

import android.app.Activity;

import com.brabedex.beans.BaseService;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.xingfan.star.BaseThemeActivity;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupService extends BaseService implements ResultCallback {
    public final String baseUrl = "http://backend.example/index.php/community/index/";
    /**
     * Receives the bare group array each time the account file's group key is rewritten, so the
     * two copies match after each cache method.
     */
    public static final String myGroupsCachePath = StoragePaths.groupDataDir + "myGroups";
    public static final String recommendsCachePath = StoragePaths.groupDataDir + "recmmonds";
    public static final String groupsCachePath = StoragePaths.groupDataDir + "groups";
    private static GroupService INSTANCE = new GroupService();

    /**
     * Raw list of GroupInfoBean. onResult swaps in a new list object, while the other methods
     * change the list in place.
     */
    private List groups;
    /**
     * The uid put into most request URLs; it is "0" when no account is signed in.
     */
    private static String currentUid = "0";
    private GroupInfoBean currentGroup;

    private GroupService() {
        this.groups = new LinkedList();
    }

    /**
     * Refreshes currentUid on each call, so call this again after a login or logout before
     * building requests that carry the uid.
     */
    public static GroupService getInstance() {
        if (AccountService.getInstance().getCurrentAccount() != null) {
            currentUid = AccountService.getInstance().getUserId();
        } else {
            currentUid = "0";
        }
        return INSTANCE;
    }

    /**
     * A linear scan that returns the first bean whose community id equals the argument. It returns
     * null for a null list or when nothing matches; a bean with a null community id throws
     * NullPointerException.
     */
    public GroupInfoBean findGroup(String communityId, List list) {
        if (list != null) {
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                GroupInfoBean bean = (GroupInfoBean) it.next();
                if (bean.getCommunity_id().equals(communityId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public void loadAllInfo(int communityType, int begin, ResultCallback callback, Activity activity) {
        ApiRequest request = new ApiRequest();
        request.setType(2004);
        String url = "http://backend.example/index.php/community/index/all_info?uid=" + currentUid + "&community_type=" + communityType;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGetWithActivity(request, activity);
    }

    public void loadTurns(int community_type, ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2002);
        String url = "http://backend.example/index.php/community/index/community_turns?uid=" + currentUid + "&community_type=" + community_type;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    public void loadRelatedGroups(String uid, ResultCallback callback) {
        // Does nothing when the user is not logged in and no uid is given; otherwise a null uid
        // falls back to currentUid.
        if (!AccountService.getInstance().isLoggedIn() && uid == null) {

        } else {
            ApiRequest request = new ApiRequest();
            request.setType(2001);
            String url = "http://backend.example/index.php/community/index/relate?uid=" + (uid == null ? currentUid : uid);
            request.setUrl(url);
            // With no callback, the reply comes to this class, whose onResult stores it as the
            // joined list.
            if (callback == null) {
                request.setListener(this);
            } else {
                request.setListener(callback);
            }
            RequestStarter.startGet(request);
        }
    }

    public List getGroups() {
        // An empty list triggers a reload into this service. onResult then assigns a new list to
        // the field, so a reference returned before that reply does not see it.
        if (groups.size() == 0) {
            loadRelatedGroups(null, this);
        }
        return groups;
    }

    public void loadTopPosts(String groupId, ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2012);
        String url = "http://backend.example/index.php/community/content/top?id=" + groupId + "&size=3";
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    public GroupInfoBean getCurrentGroup() {
        return currentGroup;
    }

    public void setCurrentGroup(GroupInfoBean currentGroup) {
        this.currentGroup = currentGroup;
    }

    /**
     * The group joins the list before the cache write. A failure while building the JSON is only
     * printed, which leaves the group in memory but not on disk.
     */
    public void addGroup(GroupInfoBean group) {
        groups.add(group);
        // 重新写缓存
        try {
            JSONObject object = new JSONObject();
            object.put("master_uid", group.getMaster_uid());
            object.put("master_name", group.getMaster_name());
            object.put("uid", group.getMaster_uid());
            object.put("name", group.getName());
            object.put("icon_url", group.getIcon_url());
            object.put("introduce", group.getIntroduce());
            object.put("community_type", group.getCommunity_type());
            object.put("member_counts", group.getMember_counts());
            object.put("master_icon_url", group.getMaster_icon_url());
            object.put("community_id", group.getCommunity_id());
            appendGroupCache(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean removeGroup(String communityId) {
        // The disk copy is updated first. If no group matches, findGroup yields null and the list
        // is asked to remove a null element.
        removeFromCache(communityId);
        return groups.remove(findGroup(communityId, groups));
    }

    /**
     * Clears first, then marks each incoming bean with status "1" (the value onResult also sets),
     * and adds those bean objects themselves.
     */
    public void replaceGroups(List list) {
        groups.clear();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            ((GroupInfoBean) it.next()).setStatus("1");
        }
        groups.addAll(list);
    }

    public void exitGroup(String communityId, ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2007);
        String url = "http://backend.example/index.php/community/index/exit_community?uid=" + currentUid + "&community_id="
                + communityId;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    public void joinGroup(String communityId, ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2006);
        String url = "http://backend.example/index.php/community/index/to_community?uid=" + currentUid + "&community_id="
                + communityId;
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * begin is a page index with 30 per page: begin 2 sends begin=60&size=30. The uid is read from
     * AccountService at call time rather than from currentUid.
     */
    public void loadCommunityUsers(String communityId, ResultCallback callback, int begin) {
        ApiRequest request = new ApiRequest();
        request.setType(2006);
        String url = "http://backend.example/index.php/community/index/community_user_info?&begin=" + begin * 30 + "&size=30"
                + "&community_id=" + communityId + "&uid=" + AccountService.getInstance().getUserId();
        request.setUrl(url);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    @Override
    public void onResult(int type, ApiResponse response) {
        try {
            // Only a zero status is handled, and only for type 2001, the reply requested by
            // loadRelatedGroups; other replies are ignored.
            if (response.getStatus() == 0) {
                switch (type) {
                    case 2001:
                        JSONArray array = (JSONArray) response.getData();
                        // The field gets a new list object. The cache is then rewritten from the
                        // same array, and every bean is marked with status "1".
                        groups = AppUtils.jsonArrayToList(GroupInfoBean.class, array);
                        saveGroupsCache(array);
                        for (Iterator it = groups.iterator(); it.hasNext(); ) {
                            ((GroupInfoBean) it.next()).setStatus("1");
                        }
                        return;

                    default:
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get topic posts
     *
     * @param topicId  id of the community
     * @param callback callback
     * @param lastId   last loaded post id, or null for the first page
     */
    public void loadContent(String topicId, ResultCallback callback, String lastId) {
        ApiRequest request = new ApiRequest();
        request.setType(2010);
        String url = "";
        // A null lastId requests the first page, giving index?&size=10&id=topicId. A cursor such
        // as 42 gives index?last=42&size=10&id=topicId.
        if (lastId != null) {
            url = "http://backend.example/index.php/community/content/index?last=" + lastId;
        } else {
            url = "http://backend.example/index.php/community/content/index?";
        }

        url += "&size=" + "10" + "&id=" + topicId;
        request.setUrl(url);
        // the cursor goes back with the reply: none means a first page
        request.setExtra(lastId);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    public void saveGroupsCache(JSONArray result) {
        // Requires a current account, since its uid names the file. The array is stored only when
        // that file already exists.
        File file = new File(AccountService.ACCOUNT_DIR + AccountService.getInstance().getCurrentAccount().getUid());
        if (file.exists()) {
            JSONObject jsonObject = JsonFileUtil.readJson(file);
            try {
                jsonObject.put("group", result);
                JsonFileUtil.writeJson(jsonObject.toString(0), file);
                JsonFileUtil.writeJson(result.toString(0), new File(myGroupsCachePath));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends to the existing group array. If the account file has no group key, getJSONArray
     * throws, the exception is printed, and neither file is written.
     */
    public void appendGroupCache(JSONObject object) {
        try {
            File file = new File(AccountService.ACCOUNT_DIR + AccountService.getInstance().getCurrentAccount().getUid());
            if (file.exists()) {
                JSONObject jsonObject = JsonFileUtil.readJson(file);
                // put returns the same array it was called on, so the following put stores that
                // array back under group.
                JSONArray array = jsonObject.getJSONArray("group").put(object);
                jsonObject.put("group", array);
                JsonFileUtil.writeJson(jsonObject.toString(0), file);
                JsonFileUtil.writeJson(array.toString(0), new File(myGroupsCachePath));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void removeFromCache(String groupId) {
        try {
            File file = new File(AccountService.ACCOUNT_DIR + AccountService.getInstance().getCurrentAccount().getUid());
            if (file.exists()) {
                JSONObject jsonObject = JsonFileUtil.readJson(file);
                JSONArray array = jsonObject.getJSONArray("group");
                // Only the first entry with the id is dropped: with entries A, B, C and a match at
                // index 1, rest becomes A, C. Both files are rewritten even when nothing matched.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String id = AppUtils.getJsonString(object, "community_id");
                    if (id.equals(groupId)) {
                        // JSONArray.remove needs API 19; the app runs from API 14
                        JSONArray rest = new JSONArray();
                        for (int j = 0; j < array.length(); j++) {
                            if (j != i) {
                                rest.put(array.get(j));
                            }
                        }
                        array = rest;
                        break;
                    }
                }
                jsonObject.put("group", array);
                JsonFileUtil.writeJson(jsonObject.toString(0), file);
                JsonFileUtil.writeJson(array.toString(0), new File(myGroupsCachePath));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers from the in-memory list only, so it stays false until that list has been loaded or
     * added to.
     */
    public boolean isJoined(String communityId) {
        return findGroup(communityId, groups) != null;
    }

    /**
     * page counts pages of 10 from zero: page 0 sends begin=0 and page 3 sends begin=30. The page
     * is also stored in the request's flags.
     */
    public void loadTopicArticles(int topicId, ResultCallback callback, int page) {
        ApiRequest request = new ApiRequest();
        request.setType(2011);
        request.setFlags(page);
        request.setUrl("http://backend.example/index.php/topic/articles?topic_id=" + topicId
                + "&begin=" + page * 10 + "&size=" + 10);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }

    /**
     * The callback must be a BaseThemeActivity, because it is cast to one to start the POST; any
     * other callback throws ClassCastException.
     */
    public void applyToGroup(Map params, ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setType(2008);
        request.setUrl("http://backend.example/index.php/community/index/apply?");
        request.setParamsFromMap(params);
        request.setListener(callback);
        RequestStarter.startPostWithActivity(request, (BaseThemeActivity) callback);
    }

    /**
     * Empties the in-memory list only; the account file and the myGroups cache are left as they
     * are.
     */
    public void clearGroups() {
        groups.clear();
    }
}
