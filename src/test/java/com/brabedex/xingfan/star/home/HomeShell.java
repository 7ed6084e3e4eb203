package com.brabedex.xingfan.star.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The main shell of user 7 (star 101) once its news feed shows, its square menu, rows and carousel, and a finger's drag over a view. */
public final class HomeShell {
	private HomeShell() {
	}

	/**
	 * Logs in user 7 of star 101 and waits until the news feed shows 林星新歌发布.
	 */
	public static MainTabActivity start(FanBackend backend) throws Exception {
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "林星新歌发布");
			}
		});
		return main;
	}

	/** Opens the square menu of user 7's shell and taps its grid item: the intent of the screen it starts. */
	public static Intent openSquareItem(FanBackend backend, String name) throws Exception {
		MainTabActivity main = start(backend);
		main.findViewById(R.id.search_icon).performClick();
		tapRow((AbsListView) main.findViewById(R.id.square_list), name);
		return shadowOf(main).getNextStartedActivity();
	}

	/** The screen that the news tab's carousel opens for the item with the id, as the launcher shows it to user 7. */
	public static Intent fromCarousel(FanBackend backend, String id) throws Exception {
		tapBanner((AbsListView) start(backend).findViewById(R.id.information_pulllist), id);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Taps the banner of the item with the id in the carousel over the list (the carousel loads each of its banners). */
	public static void tapBanner(AbsListView list, String id) {
		HomeViewFlow flow = (HomeViewFlow) list.findViewById(R.id.viewflow);
		// The adapter position of child 0: the selected position minus the selected view's child
		// index. Selected item 5 shown as child 1 gives first = 4.
		int first = flow.getSelectedItemPosition() - flow.indexOfChild(flow.getSelectedView());
		for (int i = 0; i < flow.getChildCount(); i++) {
			if (id.equals(((HomeTopBean) flow.getAdapter().getItem(first + i)).getId())) {
				flow.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no banner of " + id);
	}

	/** Taps the list's row that holds the text. */
	public static void tapRow(AbsListView list, String text) {
		View row = row(list, text);
		// Only visible rows have child views, so the row's adapter position is the first visible
		// position plus its child index.
		list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
	}

	/** The list's row that holds the text. */
	public static View row(AbsListView list, String text) {
		// Only rows on screen are searched; the first that holds the text is returned.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (holds(list.getChildAt(i), text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static boolean holds(View view, String text) {
		// Matches text that contains the given text, so part of a label is enough.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (holds(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Down at x 100, ten moves 20 ms apart, then up 20 ms after the last move. From 800 to 200
	 * each step moves 60: 740, 680, down to 200.
	 */
	static void drag(View view, int fromY, int toY) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int step = 1; step <= 10; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
