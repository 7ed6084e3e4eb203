/*
 * Lists gallery image paths once in onCreate and shows them in a grid whose tick marks follow
 * checkedPaths. A tap toggles a path, but a new tick is allowed only while the paths already in
 * SelectedImages.imagePaths plus the ones ticked here stay below MAX_COUNT. The done button
 * appends the ticked paths to the shared SelectedImages.imagePaths and closes the screen. Leaving
 * through back() adds nothing.
 */
package com.brabedex.util.multipleImageSelector;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.xingfan.star.R;
import com.brabedex.util.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the gallery, newest first; "done" adds the ticked ones to SelectedImages.
 */
public class TestPicActivity extends Activity {
	/** The camera result of the composer also stops at nine images. */
	private static final int MAX_COUNT = 9;

	/**
	 * Gallery file paths in query order; grid positions index straight into this list.
	 */
	private List<String> galleryPaths = new ArrayList<String>();
	/**
	 * Paths ticked on this screen, in tick order; they reach SelectedImages only when done is
	 * tapped.
	 */
	private List<String> checkedPaths = new ArrayList<String>();
	private BaseAdapter adapter;
	private TextView doneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		loadGallery();
		GridView grid = (GridView) findViewById(R.id.image_grid);
		doneButton = (TextView) findViewById(R.id.image_grid_done);
		adapter = new GalleryAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = galleryPaths.get(position);
				// A second tap on a ticked path unticks it, even when the limit is reached.
				if (checkedPaths.contains(path)) {
					checkedPaths.remove(path);
				} else if (SelectedImages.imagePaths.size() + checkedPaths.size() < MAX_COUNT) {
					// Reached only below the limit: with 4 images already selected and 4 ticked
					// here, 8 < 9 allows a fifth tick, and the next tap finds 9 < 9 false and
					// shows the toast.
					checkedPaths.add(path);
				} else {
					Toast.makeText(TestPicActivity.this, "最多选择" + MAX_COUNT + "张图片",
							Toast.LENGTH_SHORT).show();
				}
				// The label counts only the paths ticked here, not those already in
				// SelectedImages.
				doneButton.setText("完成(" + checkedPaths.size() + ")");
				// Redraws the grid so getView shows the new tick state.
				adapter.notifyDataSetChanged();
			}
		});
		doneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Appends after any paths picked earlier rather than replacing them.
				SelectedImages.imagePaths.addAll(checkedPaths);
				finish();
			}
		});
	}

	public void back(View view) {
		finish();
	}

	private void loadGallery() {
		// Reads only the DATA column, the file path, with the newest additions first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// The query can return null, and then the grid stays empty.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			galleryPaths.add(cursor.getString(0));
		}
		cursor.close();
	}

	private class GalleryAdapter extends BaseAdapter {

		public int getCount() {
			return galleryPaths.size();
		}

		public Object getItem(int position) {
			return galleryPaths.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(TestPicActivity.this).inflate(
						R.layout.item_image_grid, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.image);
			View checked = convertView.findViewById(R.id.isselected);
			String path = galleryPaths.get(position);
			ImageLoadHelper.displayImage(image, "file://" + path);
			// Set on every call, so a recycled view never keeps the tick of the row it showed
			// before.
			checked.setVisibility(checkedPaths.contains(path) ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}
