package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The groups tab, opened from the side menu: all groups with the banner, my groups, leaving one. */
@RunWith(RobolectricTestRunner.class)
public class GroupMainFragmentTest {

	@Test
	public void groupsTabShowsGroupsAndLeavesOne() throws Exception {
		FanBackend backend = FanBackend.start();
		JSONObject group = backend.state.getJSONArray("groups").getJSONObject(0);
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return main.menuFragment.getView() != null;
			}
		});
		main.menuFragment.getView().findViewById(R.id.right_tab).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "周星同好") && AppTestSupport.shows(main, "林星后援会");
			}
		});
		AppTestSupport.settleRequest(backend, "community/index/community_turns");

		main.tabFragment.getView().findViewById(R.id.right_tab).performClick();
		AppTestSupport.settleRequest(backend, "community/index/relate?uid=7");
		final ViewGroup mine = (ViewGroup) main.tabFragment.getView().findViewById(R.id.grouplist);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return mine.getChildCount() > 0 && row(mine, "林星后援会") != null;
			}
		});
		row(mine, "林星后援会").findViewById(R.id.group_list_join_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "退出星团成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("1", group.getString("member_counts"));
		assertEquals(true, AppTestSupport.shows(main, "成员1人"));
	}

	/** The list's row that holds a text view with the name. */
	private static View row(ViewGroup list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			View found = row.findViewById(R.id.group_list_name);
			if (found instanceof TextView && ((TextView) found).getText().toString().equals(name)) {
				return row;
			}
		}
		return null;
	}
}
