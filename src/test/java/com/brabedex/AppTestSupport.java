package com.brabedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.services.account.AccountService;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.util.net.AppCookieStore;
import com.brabedex.xingfan.star.WeMediaApplication;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** What the tests share: the backend replacement, a saved login, and waiting for the app's requests. */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/** Runs the main looper and lets the app's background requests finish, until the condition holds. */
	public static void settle(Callable<Boolean> until) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		do {
			// Each turn moves the looper's clock 50 ms, so posted delays and animations advance.
			// The sleep gives background threads real time to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (until.call()) {
				return;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		// After 15 s of real time the test fails.
		throw new AssertionError("condition not reached in time");
	}

	/** Runs the main looper until the server has seen a request whose line contains the text. */
	public static void settleRequest(final FanBackend backend, final String text) throws Exception {
		settle(new Callable<Boolean>() {
			public Boolean call() {
				// Iterated under the list's lock, so other threads that synchronize on it cannot
				// change it mid-loop.
				synchronized (backend.requests) {
					for (String request : backend.requests) {
						if (request.contains(text)) {
							return true;
						}
					}
				}
				return false;
			}
		});
	}

	/** Whether a shown TextView of the activity's window holds the text. */
	public static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	public static boolean shows(View view, String text) {
		// A hidden view hides all its descendants, so the search stops here.
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Leaves the preferences that a finished phone and password login and star choice leave behind (the
	 * server's account of that user with its login type, the login flag, the session cookie the server
	 * set beside the app's own cookies, the star, the guide seen at the first launch).
	 */
	public static void saveLogin(FanBackend backend, String uid, String aid) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The server's account of the user, with login_type 0 and isLogin true added before it is
		// stored.
		JSONObject account = backend.account(backend.user(uid)).put("login_type", 0).put("isLogin", true);
		context.getSharedPreferences("account", 0).edit().putString("account", account.toString()).commit();
		HashMap<String, Object> cookies = new HashMap<String, Object>();
		// The app's existing cookies are kept; the uid and domain are added on top of them.
		for (Cookie cookie : new AppCookieStore().getCookies()) {
			cookies.put(cookie.getName(), cookie.getValue());
		}
		cookies.put("uid", uid);
		cookies.put("domain", ".example");
		HttpJsonClient.saveCookies(cookies, uid);
		context.getSharedPreferences("isLogin", 0).edit().putBoolean("isLogin", true).commit();
		context.getSharedPreferences("star", 0).edit().putString("aid", aid).commit();
		// The guide flag is set too, so a saved login never meets the first-launch guide.
		launchedBefore();
	}

	/** Leaves the mark of an earlier launch, whose guide the user has seen. */
	public static void launchedBefore() {
		RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit().putBoolean("shown", true).commit();
	}

	/** Starts the application again, as the phone does when the process starts. */
	public static void startApp() {
		// a new process initialises the app's statics anew; this one keeps the first test's context
		AccountService.context = RuntimeEnvironment.getApplication();
		((WeMediaApplication) RuntimeEnvironment.getApplication()).onCreate();
	}
}
