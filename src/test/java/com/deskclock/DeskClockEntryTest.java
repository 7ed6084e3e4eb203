package com.deskclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The square's clock entry (type 26) opens the alarm clock. */
@RunWith(RobolectricTestRunner.class)
public class DeskClockEntryTest {

	@Test
	public void clockEntryOpensTheClock() throws Exception {
		FanBackend backend = FanBackend.start();
		backend.state.getJSONArray("square").put(new JSONObject().put("type", "26").put("url", "").put("name", "闹钟")
				.put("icon", "http://content.example/img/star1.png"));
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.search_icon) != null;
			}
		});
		main.findViewById(R.id.search_icon).performClick();
		final GridView grid = (GridView) main.findViewById(R.id.square_list);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() == 6;
			}
		});
		assertEquals("闹钟", ((TextView) grid.getChildAt(5).findViewById(R.id.square_name)).getText().toString());
		grid.performItemClick(grid.getChildAt(5), 5, 0);
		android.content.Intent clock = shadowOf(main).getNextStartedActivity();
		assertEquals(DeskClockMainActivity.class.getName(), clock.getComponent().getClassName());
		Robolectric.buildActivity(DeskClockMainActivity.class, clock).setup();
	}
}
