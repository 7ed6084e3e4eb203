package com.brabedex.xingfan.star.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.brabedex.util.StoragePaths;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.activity.PrivateAndNotificActivity;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import backend.FanBackend;

/** The star's skin: pictures and colours from the star's unpacked skin folder, else the bundled ones. */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {

	/** The letters, from the letters icon over the home tabs. */
	private PrivateAndNotificActivity openLetters() throws Exception {
		MainTabActivity main = HomeShell.start(FanBackend.start());
		main.findViewById(R.id.main_person_icon).performClick();
		return Robolectric.buildActivity(PrivateAndNotificActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void skinFolderOfStarGivesTitleAndTabColour() throws Exception {
		File skin = new File(StoragePaths.resZipDir + "/101/skin/");
		skin.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(skin, "bg_all_activity_title.png"));
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		out = new FileOutputStream(new File(skin, "color.json"));
		out.write(("{\"personal\":\"#111111\",\"defaultText\":\"#222222\",\"pressText\":\"#ff0000\",\"progress\":\"#333333\","
				+ "\"signCount\":\"#444444\",\"signText\":\"#555555\",\"traveLine\":\"#666666\",\"reply\":\"#777777\","
				+ "\"commentDefault\":\"#888888\",\"commentPress\":\"#999999\",\"ringText\":\"#aaaaaa\",\"ringSize\":\"#bbbbbb\"}").getBytes("UTF-8"));
		out.close();
		PrivateAndNotificActivity letters = openLetters();
		Drawable title = letters.findViewById(R.id.top_title_skin).getBackground();
		assertEquals(7, ((BitmapDrawable) title).getBitmap().getWidth());
		assertEquals(Color.RED, ((TextView) letters.findViewById(R.id.privite_letter_title)).getCurrentTextColor());
		assertEquals(Color.parseColor("#222222"), ((TextView) letters.findViewById(R.id.notificaton_title)).getCurrentTextColor());
	}

	@Test
	public void withoutSkinFolderBundledTitleAndDefaultColours() throws Exception {
		PrivateAndNotificActivity letters = openLetters();
		Drawable title = letters.findViewById(R.id.top_title_skin).getBackground();
		assertNotEquals(null, title);
		assertNotEquals(7, title.getIntrinsicWidth());
		assertEquals(Color.parseColor("#0aacf8"), ((TextView) letters.findViewById(R.id.privite_letter_title)).getCurrentTextColor());
	}
}
