/*
 * Shared client that issues GET requests to the route, wallpaper, ringtone and sns endpoints. Each
 * method builds a fresh ApiRequest with its own type number from 2000 to 2006, a query URL and the
 * caller's ResultCallback, then hands it to RequestStarter.startGet, so results arrive through the
 * callback rather than a return value. Most URLs carry AppConfig.defaultPageCount as appid, while
 * the wallpaper download and share calls carry the current AccountService user id instead.
 */
package com.brabedex.services.square;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.RequestStarter;

public class StarApiClient {
	
	/**
	 * Created eagerly when the class loads, and getInstance always returns this one object.
	 */
	private static StarApiClient instance = new StarApiClient();
	
	public static StarApiClient getInstance() {
		return instance;
	}
	
	public void requestRoutes(ResultCallback callback){
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.setType(2001);
		// Fetches only the first 20 routes, from offset 0.
		apiRequest.setUrl("http://api.service.example/index.php/star_route/index?appid="+AppConfig.defaultPageCount+"&begin=0&size=20");
		apiRequest.setListener(callback);
		
		RequestStarter.startGet(apiRequest);
	}
	
	public void requestWallpapers(ResultCallback callback,int pageNum){
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.setType(2000);
		// Pages hold 20 items, so pageNum 2 gives begin=40, which is items 40 to 59; the page
		// number also rides along in the request flags.
		apiRequest.setUrl("http://api.service.example/index.php/wallpaper/index?appid="+AppConfig.defaultPageCount+"&begin="+(20*pageNum)+"&size=20&width=640&height=960");
		apiRequest.setListener(callback);
		apiRequest.setFlags(pageNum);
		
		RequestStarter.startGet(apiRequest);
	}
	
	public void requestWallpaperDownload(ResultCallback callback,String wallpaperId){
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.setType(2004);
		apiRequest.setUrl("http://api.service.example/index.php/wallpaper/down?uid="+AccountService.getInstance().getUserId()+"&wallpaper_id="+wallpaperId);
		apiRequest.setListener(callback);
		
		RequestStarter.startGet(apiRequest);
	}
	
	public void requestRingtones(ResultCallback callback){
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.setType(2003);
		// One request for up to 200 ringtones from offset 0, with no paging.
		apiRequest.setUrl("http://api.service.example/index.php/ringtone/index?appid="+AppConfig.defaultPageCount+"&begin=0&size=200&platform=1");
		apiRequest.setListener(callback);
		
		RequestStarter.startGet(apiRequest);
	}
	
	public void requestRingtoneDownload(ResultCallback callback,int ringtoneId){
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.setType(2005);
		// Only the ringtone id is sent, with no user id.
		apiRequest.setUrl("http://api.service.example/index.php/ringtone/down?ringtone_id="+ringtoneId);
		apiRequest.setListener(callback);
		
		RequestStarter.startGet(apiRequest);
	}
	
	public void requestWallpaperShare(ResultCallback callback,String wallpaperId){
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.setType(2002);
		apiRequest.setUrl("http://api.service.example/index.php/wallpaper/share?uid="+AccountService.getInstance().getUserId()+"&wallpaper_id="+wallpaperId);
		apiRequest.setListener(callback);
		
		RequestStarter.startGet(apiRequest);
	}

    public void requestSnsView(ResultCallback callback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setType(2006);
        apiRequest.setUrl("http://api.service.example/index.php/sns/view?appid="+AppConfig.defaultPageCount);
        apiRequest.setListener(callback);

        RequestStarter.startGet(apiRequest);
    }
}
