package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.FanBackend;

/** The groups tab, opened from the side menu: all groups with the banner, my groups, leaving one. */
@RunWith(RobolectricTestRunner.class)
public class GroupMainFragmentTest {

	@Test
	public void groupsTabShowsGroupsAndLeavesOne() throws Exception {
		FanBackend backend = FanBackend.start();
		// The server's own entry, read again after leaving to check its member count.
		JSONObject group = backend.state.getJSONArray("groups").getJSONObject(0);
		final MainTabActivity main = openGroupsTab(backend);
		// The banner request must be answered before the tab is used.
		AppTestSupport.settleRequest(backend, "community/index/community_turns");

		// The tab's right tab switches to my groups, which asks for user 7's groups.
		main.tabFragment.getView().findViewById(R.id.right_tab).performClick();
		AppTestSupport.settleRequest(backend, "community/index/relate?uid=7");
		final ViewGroup mine = (ViewGroup) main.tabFragment.getView().findViewById(R.id.grouplist);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// Rows are made as the list fills, so this waits for the named row and not just
				// for any child.
				return mine.getChildCount() > 0 && row(mine, "林星后援会") != null;
			}
		});
		// In my groups the row's button leaves the group once the dialog is confirmed.
		row(mine, "林星后援会").findViewById(R.id.group_list_join_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "退出星团成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Leaving brings the server's count to 1, and the tab shows the new count.
		assertEquals("1", group.getString("member_counts"));
		assertEquals(true, AppTestSupport.shows(main, "成员1人"));
	}

	@Test
	public void groupsTabOutlivesTurningThePhone() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		ActivityController<MainTabActivity> shell = Robolectric.buildActivity(MainTabActivity.class).setup();
		final MainTabActivity main = shell.get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "林星新歌发布");
			}
		});
		// Here right_tab is the side menu's, which opens the groups tab.
		main.menuFragment.getView().findViewById(R.id.right_tab).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "林星后援会");
			}
		});
		// the system rebuilds the shell with the fragments it holds
		final MainTabActivity turned = shell.recreate().get();
		// Passes only if the rebuilt shell shows the home feed again.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(turned, "林星新歌发布");
			}
		});
	}

	/**
	 * The launcher's shell of user 7 (star 101): once the home feed shows, the side menu's 星团 opens the
	 * groups tab, whose lists show and whose requests are answered.
	 */
	public static MainTabActivity openGroupsTab(FanBackend backend) throws Exception {
		final MainTabActivity main = HomeShell.start(backend);
		main.menuFragment.getView().findViewById(R.id.right_tab).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "周星同好") && AppTestSupport.shows(main, "林星后援会");
			}
		});
		// Both lists showing does not mean every request was answered; settleTasks waits for those
		// still queued.
		settleTasks();
		return main;
	}

	/** Lets the app's requests started so far finish, and runs their replies on the main thread. */
	public static void settleTasks() throws Exception {
		final AtomicBoolean reached = new AtomicBoolean();
		// the app's requests run one after another on this executor
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				// The executor is serial, so this runs only after every task queued before it has
				// finished.
				reached.set(true);
			}
		});
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return reached.get();
			}
		});
		// The replies are posted to the main looper; idling it runs them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list's row that holds a text view with the name. */
	static View row(ViewGroup list, String name) {
		// Only rows present as children are searched. Null when none shows the name, so callers
		// can wait on it.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			View found = row.findViewById(R.id.group_list_name);
			// A row without the name view is skipped, not an error.
			if (found instanceof TextView && ((TextView) found).getText().toString().equals(name)) {
				return row;
			}
		}
		return null;
	}
}
