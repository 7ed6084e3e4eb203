/*
 * Performs GET and form POST requests and parses each response body as JSON. Every request shares
 * one static HttpContext, so all of them send and receive cookies through the same cookie store.
 * Login and registration calls made while logged out start from an empty store, and on success
 * they save the resulting cookies to the "cookie" preferences under the returned uid. loadCookies
 * later rebuilds the store from that entry, syncCookiesToWebView copies it into the WebView, and
 * clearSession discards it. A synchronized list of running URLs turns a concurrent duplicate
 * request into a null result.
 */
package com.brabedex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brabedex.services.account.AccountService;
import com.brabedex.util.net.AppCookieStore;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {
	/**
	 * Shared by every request and by the cookie methods. Its COOKIE_STORE attribute is replaced
	 * whole, not merged, by loadCookies and the login paths, and clearSession removes it.
	 */
	private static HttpContext httpContext = new BasicHttpContext();

	/**
	 * postJsonObject reloads saved cookies only while this is false, whereas getJsonObject reloads
	 * them on every call made while logged in.
	 */
	private static boolean cookieLoaded = false;
	// URLs of requests that are still running; a second request for the same URL is skipped
	public static List pendingUrls = Collections.synchronizedList(new ArrayList());

	/**
	 * Returns the parsed body, or null when the same URL is already running, the request throws,
	 * or the body is not a JSON object. The path is removed from pendingUrls on both success and
	 * exception, so a later call for it can proceed.
	 */
	public static JSONObject getJsonObject(String path) {
		JSONObject jsonObject = null;
		// Creates the store lazily, for example on the first call or after clearSession removed
		// it.
		if (null == httpContext.getAttribute(ClientContext.COOKIE_STORE)) {
			httpContext.setAttribute(ClientContext.COOKIE_STORE,new AppCookieStore());
		}

		if (AccountService.getInstance().isLoggedIn()) {
			loadCookies();
			cookieLoaded = true;
		}
		// Locking the list makes the contains check and the add a single step, so two threads
		// asking for one URL cannot both get past it.
		synchronized (pendingUrls) {
		if (pendingUrls.contains(path)) {
			AppLog.print("repeat request URL::::::" + path);
			return jsonObject;
		} else {
			pendingUrls.add(path);
		}
		}
		AppLog.logDebug("getJsonObjectFromServer", path);

		// A new client is made for each call, with a 10 s connect timeout and a 15 s socket
		// timeout. Only the cookie store in httpContext carries state from one call to the next.
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter("http.connection.timeout", 10000);
		httpClient.getParams().setParameter("http.socket.timeout", 15000);
		httpClient.getParams().setParameter("http.protocol.cookie-policy",
				CookiePolicy.BEST_MATCH);
		StringBuilder baseRes = new StringBuilder();
		BufferedReader reader;
		try {

			HttpGet request = new HttpGet(path);
			// For login or phone registration while logged out, an empty store replaces the old
			// one. No earlier session cookie is sent, and the response's cookies land in a clean
			// store.
			if (path.contains("user_login")
					|| path.contains("phone_register2_1")) {// Empty cookies
				if (!AccountService.getInstance().isLoggedIn()) {
					AppCookieStore cookieStore = new AppCookieStore();
					httpContext.setAttribute(ClientContext.COOKIE_STORE,
							cookieStore);
				}
			}
			HttpResponse response = httpClient.execute(request, httpContext);

			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));
			String readLine = reader.readLine();

			// Lines are joined without separators, which is enough for JSON because line breaks
			// between tokens carry no meaning.
			while (readLine != null) {
				baseRes.append(readLine);
				readLine = reader.readLine();
			}

			AppLog.print(path + "========baseRes length========" + baseRes.length());
			// The URL is removed before parsing, so a body that fails to parse still frees it.
			pendingUrls.remove(path);
			jsonObject = new JSONObject(baseRes.toString());
			if (path.contains("user_login")
					|| path.contains("phone_register2_1")) {//save cookies
				// One map collects every cookie's name and value, but the date and domain keys are
				// overwritten by each cookie in turn. Only the last cookie's domain is therefore
				// kept, and loadCookies applies it to all cookies.
				BasicCookieStore bcss = (BasicCookieStore) httpContext
						.getAttribute(ClientContext.COOKIE_STORE);
				if (null != bcss) {
					HashMap cookie = new HashMap();
					List<Cookie> cs = bcss.getCookies();
					if (null != cs) {
						for (Cookie c : cs) {
							 cookie.put(c.getName(), c.getValue());
							 cookie.put("date", c.getExpiryDate());
							 cookie.put("domain", c.getDomain());
						}
					}
					// Cookies are saved only when the response carries meta.login, keyed by its
					// uid string. Otherwise nothing is stored.
					if (jsonObject.has("meta")) {
						if (jsonObject.getJSONObject("meta").has("login")) {
							saveCookies(cookie, AppUtils.getJsonString(jsonObject.getJSONObject("meta").getJSONObject("login"), "uid"));
						}
					}
				}
			}
		} catch (Exception e) {
			pendingUrls.remove(path);
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Follows the same flow as getJsonObject but sends nameValuePairs as a UTF-8 form body, with a
	 * 60 s socket timeout. It loads saved cookies only when none have been loaded yet.
	 */
	public static JSONObject postJsonObject(String path, List nameValuePairs) {
		if (null == httpContext.getAttribute(ClientContext.COOKIE_STORE)) {
			httpContext.setAttribute(ClientContext.COOKIE_STORE,
					new AppCookieStore());
		}
		if (AccountService.getInstance().isLoggedIn() && !cookieLoaded) {
			loadCookies();
		}
		
		JSONObject jsonObject = null;
		synchronized (pendingUrls) {
		if (pendingUrls.contains(path)) {
			AppLog.print("repeat request URL::::::" + path);
			return jsonObject;
		} else {
			pendingUrls.add(path);
		}
		}
		HttpClient httpClient = new DefaultHttpClient();

		httpClient.getParams().setParameter("http.connection.timeout", 10000);
		httpClient.getParams().setParameter("http.socket.timeout", 60000);
		httpClient.getParams().setParameter("http.protocol.cookie-policy",
				CookiePolicy.BEST_MATCH);
		StringBuilder baseRes = new StringBuilder();
		BufferedReader reader;
		try {

			HttpPost request = new HttpPost(path);
			// Logs only the parameter names, never their values.
			for (Iterator iterator = nameValuePairs.iterator(); iterator
					.hasNext();) {
				NameValuePair type = (NameValuePair) iterator.next();
				AppLog.print(type.getName() + ":::::");
			}
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));

			// Social bind, email registration and phone registration made while logged out start
			// with an empty store, like the login path in getJsonObject.
			if ((path.equals("http://api.app.example/index.php/member/social_bind_register"))
					|| (path
							.contains("email_register") || path
							.contains("phone_register2_1"))) {
				if (!AccountService.getInstance().isLoggedIn()) {
					AppCookieStore cookieStore = new AppCookieStore();
					httpContext.setAttribute(ClientContext.COOKIE_STORE,
							cookieStore);
				}
			}
			HttpResponse response = httpClient.execute(request, httpContext);
			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));
			String readLine = reader.readLine();
			while (readLine != null) {
				baseRes.append(readLine);
				readLine = reader.readLine();
			}
			AppLog.print("base_response length:" + baseRes.length());
			pendingUrls.remove(path);
			jsonObject = new JSONObject(baseRes.toString());
			if (path
					.equals("http://api.app.example/index.php/member/social_bind_register")
					|| (path
							.contains("email_register") || path
							.contains("phone_register2_1"))) {
				// Unlike getJsonObject, the logged-out state is checked again after the response,
				// and the uid is read from data.uid instead of meta.login.
				if (!AccountService.getInstance().isLoggedIn()) {
					BasicCookieStore bcss = (BasicCookieStore) httpContext
							.getAttribute(ClientContext.COOKIE_STORE);
					if (null != bcss) {
						HashMap cookie = new HashMap();
						List<Cookie> cs = bcss.getCookies();
						if (null != cs) {
							for (Cookie c : cs) {
								 cookie.put(c.getName(), c.getValue());
								 cookie.put("date", c.getExpiryDate());
								 cookie.put("domain", c.getDomain());
							}
						}
						if (jsonObject.has("data")) {
							saveCookies(cookie, AppUtils.getJsonString(
									jsonObject.getJSONObject("data"), "uid"));
						}
					}
				}
			}
		} catch (Exception e) {
			pendingUrls.remove(path);
			e.printStackTrace();
		}

		return jsonObject;
	}

	private static boolean cookieSyncStarted = false;

	/**
	 * Rebuilds the store from the current user's JSON entry in the "cookie" preferences, as
	 * written by saveCookies. The date and domain keys are not cookie names; each other key
	 * becomes a cookie carrying that shared date and domain. When no entry exists the parse
	 * throws, the exception is caught, and the context keeps its previous store.
	 */
	public static void loadCookies() {
		try {
			SharedPreferences app = WeMediaApplication.appContext
					.getSharedPreferences("cookie", Context.MODE_PRIVATE);
			String userId = AccountService.getInstance().getUserId();
			String json = app.getString(userId, null);
			AppLog.print(AccountService.getInstance().getUserId()
					+ "==json============");
			JSONObject obj = new JSONObject(json);
			BasicClientCookie cookie;
			AppCookieStore cookieStore = new AppCookieStore();
			for (Iterator iterator = obj.keys(); iterator.hasNext();) {
				String name = (String) iterator.next();
				if (!name.equals("domain") && !name.equals("date")) {
					if (name.equals("aid")) {
						cookie = new BasicClientCookie(name, AppConfig.defaultPageCount);
					} else {
						cookie = new BasicClientCookie(name, (String) obj.get(name));
					}
					cookie.setExpiryDate(DateUtil.parseDate(obj.getString("date")));
					cookie.setDomain((String) obj.get("domain"));
					cookieStore.addCookie(cookie);
				}
			}

			// The new store is swapped in only after every cookie is built, so a failure partway
			// through leaves the old store in place.
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			cookieLoaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * CookieSyncManager is created and started only on the first call in the process; later calls
	 * only sync.
	 */
	public static void syncCookiesToWebView(Context context,
			String url) {
		if (!cookieSyncStarted) {
			CookieSyncManager.createInstance( context);
			CookieSyncManager.getInstance().startSync();
			cookieSyncStarted = true;
		}

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		org.apache.http.client.CookieStore cookieStore = (org.apache.http.client.CookieStore) httpContext
				.getAttribute(ClientContext.COOKIE_STORE);
		if (null != cookieStore) {
			Set cookieNames = new HashSet();
			StringBuilder sb = new StringBuilder();

			for (Cookie cookie : cookieStore.getCookies()) {
				String cookieName = cookie.getName();
				// Set.add returns false for a repeated name, so only the first cookie with each
				// name, in store order, is copied. For example, two sid cookies for different
				// domains produce one WebView cookie.
				boolean first = cookieNames.add(cookieName);
				if (first) {
					sb.setLength(0);
					sb.append(cookie.getName()).append('=')
							.append(cookie.getValue()).append("; path=")
							.append(cookie.getPath()).append("; domain=")
							.append(cookie.getDomain());
					// Each cookie is set for the given url as a "name=value; path=...; domain=..."
					// string.
					cookieManager.setCookie(url, sb.toString());
				}
			}
			CookieSyncManager.getInstance().sync();
		}
	}

	/**
	 * Changes the caller's map: its date entry is overwritten with a constant before serialising,
	 * so the stored expiry never comes from the server. The JSON is committed synchronously under
	 * the uid key and replaces any earlier entry for that uid.
	 */
	public static void saveCookies(HashMap cookies, String uid) {
		cookies.put("date", "2035-12-12");
		JSONObject obj = new JSONObject(cookies);
		try {
			 AppLog.print("uid===="+ uid);
			 WeMediaApplication.appContext
			 .getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString(uid, obj.toString(0)).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * The preference entry is keyed by the current user id, so this only removes it while the
	 * account still reports that id. Once the store attribute is removed, the next request creates
	 * a fresh empty store. The "star" preferences are wiped completely, and the WebView loses
	 * expired and session cookies while persistent ones stay.
	 */
	public static void clearSession() {
		httpContext.removeAttribute(ClientContext.COOKIE_STORE);
		SharedPreferences app = WeMediaApplication.appContext
				.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		app.edit().remove(AccountService.getInstance().getUserId()).commit();

		SharedPreferences app1 = WeMediaApplication.appContext
				.getSharedPreferences("star", Context.MODE_PRIVATE);
		app1.edit().clear().commit();

		CookieSyncManager.createInstance(WeMediaApplication.appContext);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeExpiredCookie();
		cookieManager.removeSessionCookie();
		CookieSyncManager.getInstance().sync();
	}
}
