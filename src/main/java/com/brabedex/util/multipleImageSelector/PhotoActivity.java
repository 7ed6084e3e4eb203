package com.brabedex.util.multipleImageSelector;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brabedex.xingfan.star.R;

/**
 * Shows one picked photo, the one at index "ID" of SelectedImages; a tap closes it.
 */
public class PhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		ImageView photo = (ImageView) findViewById(R.id.photo_view);
		// A missing "ID" shows the first image; an index past the decoded bitmaps throws.
		photo.setImageBitmap(SelectedImages.bitmaps.get(getIntent().getIntExtra("ID", 0)));
		photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
