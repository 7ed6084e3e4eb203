package com.brabedex.xingfan.star.activity.personalCenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** What the personal-centre tests share: opening the login hub, logging in from it or opening the centre, clicking a shown control by its text, following a started screen. */
final class Ui {
	private Ui() {
	}

	/** Clicks the shown control whose text is the given one. */
	static void click(Activity activity, String text) {
		// Depth-first, so the first match wins. Only visible TextViews with a click listener
		// count, so a plain label with the same text is never clicked.
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no control " + text);
		}
		view.performClick();
	}

	private static View find(View view, String text) {
		// A hidden view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && view.hasOnClickListeners() && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the list row (or other clickable box) around the text shown. */
	static void clickRow(Activity activity, String text) {
		// The label is found whatever its visibility. The climb stops at the nearest ancestor with
		// a click listener, or fails at the window's root, whose parent is not a View.
		View view = label(activity.getWindow().getDecorView(), text);
		while (view != null && !view.hasOnClickListeners()) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		if (view == null) {
			throw new AssertionError("no row " + text);
		}
		view.performClick();
	}

	/** The TextView that shows exactly the text. */
	static View label(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = label(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Types into the input of the id. */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The message of the message dialog shown last. */
	static String dialogMessage() {
		java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		// Newest first. Dialogs without the R.id.message view are skipped, and null means none had
		// one.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).findViewById(R.id.message) != null) {
				return ((TextView) shown.get(i).findViewById(R.id.message)).getText().toString();
			}
		}
		return null;
	}

	/** The login hub, as the launcher opens it for a new user on a launch after the first. */
	static PersonalCenterLoginActivity hub() {
		// a new process has no login; this JVM keeps the one that an earlier test of the class made
		AccountService.getInstance().logout();
		// Together with the logout above, this makes the shell start the hub, which must be the
		// next started screen.
		AppTestSupport.launchedBefore();
		Robolectric.buildActivity(MainTabActivity.class).setup();
		return next(PersonalCenterLoginActivity.class);
	}

	/** The main shell after a login with account and password from the launcher's login hub, for a user who has a star. */
	static MainTabActivity login(String account, String password) throws Exception {
		PersonalCenterLoginActivity hub = hub();
		click(hub, "手机/邮箱登录");
		final PersonalDaiaobaoLoginActivity login = next(PersonalDaiaobaoLoginActivity.class);
		type(login, R.id.account, account);
		type(login, R.id.login_password, password);
		click(login, "登录");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// Robolectric does not route the login's result, so it is handed to the hub, which then
		// starts the shell.
		shadowOf(hub).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The shell may be started after the result is handled, so wait for it.
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		return next(MainTabActivity.class);
	}

	/** The personal centre of a saved login of user 7 (star 101), as the user opens it from the main shell. */
	static ActivityController<PersonalMainActivity> centre(FanBackend backend) throws Exception {
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		return centre(Robolectric.buildActivity(MainTabActivity.class).setup().get());
	}

	/** The personal centre, from the square menu of the main shell: the menu, then its title. */
	static ActivityController<PersonalMainActivity> centre(final MainTabActivity main) throws Exception {
		// The shell may add search_icon only after it settles. Clicking before that would throw on
		// a null view.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.search_icon) != null;
			}
		});
		main.findViewById(R.id.search_icon).performClick();
		// The menu must be open first. The title click starts the centre, which started then takes
		// from the queue.
		main.findViewById(R.id.personal_title_layout).performClick();
		return started(PersonalMainActivity.class);
	}

	/** The next screen the app started, which must be of the class; built with its intent. */
	static <T extends Activity> T next(Class<T> type) {
		return started(type).get();
	}

	/** The same, as a controller for a test that pauses and resumes the screen. */
	static <T extends Activity> ActivityController<T> started(Class<T> type) {
		// getNextStartedActivity takes the intent off the queue, so each started screen can be
		// built only once.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Fails naming what was actually started, instead of building the wrong screen.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
		}
		// setup runs the screen from create through resume.
		return Robolectric.buildActivity(type, intent).setup();
	}
}
