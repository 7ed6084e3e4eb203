/*
 * Builds HTTP requests for post and topic actions (praise toggles, praise-user and topic
 * pagination, owner articles, image checks, publishing and sharing) and hands each to
 * RequestStarter as a GET or POST. Every method creates a fresh ApiRequest, usually tags it with a
 * type number, and sets the caller's ResultCallback as its listener, so responses go to that
 * callback and its onResult can tell them apart by type. Query values are joined into the URL as
 * given. The only shared state read here is the selected-image list that checkFiles walks and the
 * logged-in user id that publishPost and sharePost take from AccountService.
 */
package com.brabedex.services;

import android.text.TextUtils;
import android.util.Base64;

import com.brabedex.beans.FileInfo;
import com.brabedex.beans.UGCDataBean;
import com.brabedex.beans.UGCMediaFileBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.FileType;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageEncoder;
import com.brabedex.util.multipleImageSelector.SelectedImages;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.view.custom.BitmapUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PostService2 implements ResultCallback {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static PostService2 INSTANCE = new PostService2();
    private PostService2(){
    }

    public static PostService2 getInstance() {
        return INSTANCE;
    }

    public void addPraise(String oid,ResultCallback callback){
        ApiRequest request = new ApiRequest();
        request.setUrl("http://content.example/index.php/post/add_praise?object_id="+oid);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }
    public void deletePraise(String oid,ResultCallback callback){
        ApiRequest request = new ApiRequest();
        request.setUrl("http://content.example/index.php/post/del_praise?object_id="+oid);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }
    public void loadPraiseUsers(String oid,int page,ResultCallback callback){
        ApiRequest request = new ApiRequest();
        // The type travels back to the listener's onResult(int type, ...), letting one callback
        // handle several of these requests.
        request.setType(3008);
        // Pages are 30 users long and begin is the offset: page 0 asks for users 0–29, and page 2
        // gives begin=60, users 60–89.
        request.setUrl("http://content.example/index.php/topic/praise_user_info?topic_id="+oid+"&size=30&begin="+page*30);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }
    public void loadOwnerArticles(String oid,String oidN,int begin,ResultCallback callback){
        ApiRequest request = new ApiRequest();
        request.setType(3006);
        request.setUrl("http://content.example/index.php/topic/get_owner_article?uid="+oid+"&topic_id="+oidN);
        // The begin offset is not part of the URL; it is carried only in the request flags.
        request.setFlags(begin);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }
    public void loadTopicNewer(String oid,String topicNew,int page,int flag,ResultCallback callback){
        ApiRequest request = new ApiRequest();
        request.setType(3004);
        // order carries the page argument as is, and size fixes 20 posts per request.
        String url ="http://content.example/index.php/post/topic?topic_id="+oid+"&size=20&order="+page;
        // A null or empty topicNew leaves the new parameter out, so the request pages by order
        // alone.
        if(!TextUtils.isEmpty(topicNew)){
            url+="&new="+topicNew;
        }
        request.setUrl(url);
        request.setFlags(flag);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }
    public void loadTopicOlder(String oid,String topicNew,int page,int flag,ResultCallback callback){
        ApiRequest request = new ApiRequest();
        // Same URL as loadTopicNewer except that the cursor goes into old instead of new, and type
        // 3007 keeps the two responses apart.
        request.setType(3007);
        String url ="http://content.example/index.php/post/topic?topic_id="+oid+"&size=20&order="+page;
        if(!TextUtils.isEmpty(topicNew)){
            url+="&old="+topicNew;
        }
        request.setUrl(url);
        request.setFlags(flag);
        request.setListener(callback);
        RequestStarter.startGet(request);
    }
    public void loadTopicLatest(String topicID,String topicOld,ResultCallback callback){
        ApiRequest request = new ApiRequest();
        request.setType(3005);
        // size=1 asks for a single post, and topicOld is joined in as the new cursor with no
        // emptiness check.
        request.setUrl("http://content.example/index.php/post/topic?topic_id="+topicID+"&new="+topicOld+"&size=1");
        request.setListener(callback);
        RequestStarter.startGet(request);
    }
    /**
     * Base64-encodes every file in SelectedImages.imagePaths as path[i] query parameters of one
     * GET request; an exception while reading or encoding any file is printed, and then no request
     * is sent at all.
     */
    public void checkFiles(ResultCallback callback){
        try{
        StringBuffer buffer = new StringBuffer();
        for(int i=0;i<SelectedImages.imagePaths.size();i++){
            FileType fileType = AppUtils.detectFileType(SelectedImages.imagePaths.get(i));
            File file = new File(SelectedImages.imagePaths.get(i));
            byte[] bytes;
            // GIF files are sent as their raw bytes; every other type goes through a bitmap decode
            // and re-encode first.
            if(fileType != FileType.GIF){
                bytes = BitmapUtil.toBytes(BitmapUtil.decodeFile(file));
            }else{
                bytes = FileUtils.readFileBytes(file);
            }
            String b64 = ImageEncoder.encode(bytes, fileType);

            buffer.append("path["+i+"]"+"="+b64);
            // The ampersand goes only between entries, so two images give path[0]=…&path[1]=…;
            // with no images the URL ends in a bare question mark and is still sent.
            if(i!=SelectedImages.imagePaths.size()-1){
                buffer.append("&");
            }
        }

        ApiRequest request = new ApiRequest();
        request.setType(3002);
        request.setUrl("http://content.example/index.php/post/check_files?"+buffer.toString());
        request.setListener(callback);

        RequestStarter.startGet(request);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Each request in this class gets the caller's callback as its listener, so none of them
     * reports here.
     */
    @Override
    public void onResult(int type, ApiResponse response) {
    }

    /**
     * Hands the data straight to the upload call; anything it throws is printed and not passed on
     * to callback.
     */
    public void uploadFile(String path,byte[] data,com.e.b.a params,JsonResponseCallback callback){
        try {
            com.e.c.a.a().upload(path, data, params, callback);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void publishPost(String title, String groupId, String articleContent, String topicId, List<FileInfo> retImages, ResultCallback callback){
        try {
            ApiRequest request = new ApiRequest();
            request.setType(3003);

            // Sent as form fields of a POST; uid is "0" when AccountService has no logged-in user.
            List<NameValuePair> phoneList = new LinkedList<NameValuePair>();
            phoneList.add(new BasicNameValuePair("community_id", groupId));
            phoneList.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));
            phoneList.add(new BasicNameValuePair("text", articleContent));
            phoneList.add(new BasicNameValuePair("topic_id", topicId));
            phoneList.add(new BasicNameValuePair("title", title));
            phoneList.add(new BasicNameValuePair("object_type", "16"));
            // A null list leaves the image field out and an empty list sends "[]"; one image gives
            // [{"path":…,"width":…,"height":…}].
            if (retImages != null) {
                JSONArray msgArr = new JSONArray();
                for (FileInfo file : retImages) {
                    JSONObject obj = new JSONObject();
                    obj.put("path",file.getPath());
                    obj.put("width",file.getWidth());
                    obj.put("height",file.getHeight());
                    msgArr.put(obj);
                }
                phoneList.add(new BasicNameValuePair("image", msgArr.toString(0)));
            }

            request.setUrl("http://content.example/index.php/post/add");
            request.setListener(callback);
            request.setParams(phoneList);

            RequestStarter.startPost(request);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void sharePost(final UGCDataBean ugcDataBean, ResultCallback callback){
        ApiRequest request = new ApiRequest();
        request.setType(3001);
        List<NameValuePair> phoneList = new LinkedList<NameValuePair>();
        // There is no try block here, so any exception while building the fields reaches the
        // caller.
        phoneList.add(new BasicNameValuePair("community_id", ugcDataBean.getGroupID()));
        phoneList.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));
        phoneList.add(new BasicNameValuePair("text", ugcDataBean.getText()));
        List<UGCMediaFileBean> medias = ugcDataBean.getMedias();
        if(medias!=null){
            for(int i=0;i<medias.size();i++){
                // Null entries are skipped but indices are kept: medias [a, null, b] yields
                // image[0] and image[2].
                if(medias.get(i)!=null) {
                    phoneList.add(new BasicNameValuePair("image["+i+"]", Base64.encodeToString(medias.get(i).getFileData(), 0)));
                }
            }
        }
        request.setUrl("http://content.example/index.php/post/share");
        request.setListener(callback);
        request.setParams(phoneList);
        RequestStarter.startPost(request);
    }
}
