package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brabedex.AppTestSupport;
import com.brabedex.services.GroupService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** More circles (my groups), and the search screen's way back to a class of groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupMoreCircleActivityTest {

	@Test
	public void moreCirclesListsMyGroupsAndSearchLeadsToGroupClass() throws Exception {
		FanBackend backend = FanBackend.start();
		// User 8 here; the wait below expects two groups for this login.
		AppTestSupport.saveLogin(backend, "8", "101");
		AppTestSupport.startApp();
		// my groups as the groups tab leaves them in the group service
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return GroupService.getInstance().getGroups().size() == 2;
			}
		});
		// Built only once the service holds both groups, which this screen lists.
		final GroupMoreCircleActivity circles = Robolectric.buildActivity(GroupMoreCircleActivity.class).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(circles, "林星后援会") && AppTestSupport.shows(circles, "周星同好");
			}
		});

		GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
		// The back handler is called directly, with no view.
		search.back(null);
		// back returns to the class of groups beneath, starting no new one
		assertTrue(search.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
