/*
 * Opens the groups tab, starts CreateGroupActivity from its add button, and checks that an empty
 * form only shows a toast. It then chooses an avatar through the gallery and crop results and
 * waits for the upload. The typed form must survive the upload's reply. Two applications are then
 * submitted: the first must carry the uploaded avatar's address and the second must carry none.
 * The server's group_applications list is the record of what was sent.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Applying for a new group from the groups tab's add button, with an avatar from the gallery, then another without one. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {

	@Test
	public void applicationReachesServerWithAvatar() throws Exception {
		final FanBackend backend = FanBackend.start();
		// The groups tab of user 7 (star 101), with its lists shown and its requests answered.
		MainTabActivity main = GroupMainFragmentTest.openGroupsTab(backend);
		main.tabFragment.getView().findViewById(R.id.header_add).performClick();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, opened).setup().get();
		// An empty name stops the submit with a toast, before any request.
		ChatActivityTest.clickRow(create.getWindow().getDecorView(), "提交申请");
		assertEquals("星团名不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) create.findViewById(R.id.iv_xingtuan_name)).setText("林星应援团");
		((EditText) create.findViewById(R.id.iv_xingtuan_introduction)).setText("一起应援");
		((EditText) create.findViewById(R.id.iv_xingtuan_contact)).setText("13800000007");
		// The avatar row opens a dialog whose negative button leads to the gallery, as the
		// ACTION_PICK check below shows.
		ChatActivityTest.clickRow(create.getWindow().getDecorView(), "设置头像");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the queued main-thread work, so the button's handler has started its activity
		// before the result is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returning a gallery image URI makes the screen start a crop request.
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
		// The crop returns a 150 by 150 bitmap under "data", which the screen uploads.
		shadowOf(create).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		// Waits for the avatar upload POST to member/alter_message.
		AppTestSupport.settleRequest(backend, "POST /index.php/member/alter_message avatar=");
		// Lets the upload's reply run on the main thread before the form is checked.
		GroupMainFragmentTest.settleTasks();
		// the avatar's reply is not the application's: the form stays as typed
		assertEquals("林星应援团", ((EditText) create.findViewById(R.id.iv_xingtuan_name)).getText().toString());
		// The upload alone has sent no application.
		assertEquals(0, backend.state.getJSONArray("group_applications").length());

		ChatActivityTest.clickRow(create.getWindow().getDecorView(), "提交申请");
		// The wait ends once the server holds one application and the screen has cleared the name
		// field.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return backend.state.getJSONArray("group_applications").length() == 1
						&& ((EditText) create.findViewById(R.id.iv_xingtuan_name)).getText().length() == 0;
			}
		});
		JSONObject application = backend.state.getJSONArray("group_applications").getJSONObject(0);
		assertEquals("林星应援团", application.getString("name"));
		// The uid is the logged-in user 7 from openGroupsTab.
		assertEquals("7", application.getString("uid"));
		// the address the server gave the uploaded avatar
		assertEquals(true, application.optString("avatar").startsWith("http://img.cdn.example/avatar"));

		// a second application, with no avatar chosen, goes without one
		((EditText) create.findViewById(R.id.iv_xingtuan_name)).setText("林星读书会");
		((EditText) create.findViewById(R.id.iv_xingtuan_introduction)).setText("一起读书");
		((EditText) create.findViewById(R.id.iv_xingtuan_contact)).setText("13800000007");
		ChatActivityTest.clickRow(create.getWindow().getDecorView(), "提交申请");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return backend.state.getJSONArray("group_applications").length() == 2;
			}
		});
		// The second application has no avatar key, so the first one's address is not reused.
		assertEquals(false, backend.state.getJSONArray("group_applications").getJSONObject(1).has("avatar"));
	}
}
