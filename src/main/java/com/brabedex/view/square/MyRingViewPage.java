/*
 * Lists the downloaded ringtones read from the download database and previews them with one shared
 * MediaPlayer. A chosen tone can be applied as the phone ringtone, the SMS notification sound, or
 * both. The adapter calls onPlay and onSetRing; onSetRing opens RingOptionsDialog, whose
 * checkboxes feed onCheckChanged and whose buttons feed onRingClick. A RingListPoller thread
 * rereads the database every two seconds until release() sets destroyed, and it hands list changes
 * to refreshHandler.
 */
package com.brabedex.view.square;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.adapter.square.RingToneActionListener;
import com.brabedex.adapter.square.RingToneAdapter;
import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.util.FileUtils;
import com.brabedex.util.download.DownloadDatabaseUtil;
import com.brabedex.util.download.RingToneConstants;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.star.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyRingViewPage implements View.OnClickListener, RingToneActionListener,
		RingClickListener, CheckChangeListener {

	/**
	 * Package-private so PlayCompletionListener can look up row views by tag.
	 */
	MyRingListView ringListView;
	private TextView titleView;
	private RelativeLayout slideLayout;
	private LinearLayout menuLayout;
	private TTHomeViewPager viewPager;
	private MediaPlayer player;
	private SharedPreferences prefs;
	private Context context;
	/**
	 * ringTones is also rewritten by RingListPoller on the UI thread, and ringFiles only grows.
	 */
	List ringTones = new ArrayList();
	/**
	 * ringFiles holds only files found on disk.
	 */
	List ringFiles = new ArrayList();
	/**
	 * Last row passed to onPlay; PlayCompletionListener uses it to find which play icon to reset
	 * when playback ends.
	 */
	int selectedIndex;
	RingToneAdapter adapter;
	boolean destroyed = false;
	private boolean ready = false;
	private String logTag = "MyRingViewPage----";
	private Animation showAnim;
	private Animation hideAnim;
	private boolean panelOpen = false;
	/**
	 * Built in a field initializer, so it runs its messages and posts on the Looper of the thread
	 * that constructs this page.
	 */
	Handler refreshHandler = new AdapterRefreshHandler(this);
	DownloadDatabaseUtil ringStore;
	private RingOptionsDialog optionsDialog;
	/**
	 * Row chosen through onSetRing; onRingClick applies it when the confirm button is pressed.
	 */
	private int pendingIndex;
	/**
	 * Row whose file the player last loaded; it is -1 until the first play, so the first onPlay of
	 * any row loads a new file.
	 */
	private int playingIndex = -1;
	/**
	 * Row currently marked as set, restored from preferences in initViews; -1 means no row is
	 * marked.
	 */
	private int ringSetIndex = -1;
	/**
	 * Both flags start true, so confirming before either checkbox changes sets the file as both
	 * ringtone and notification.
	 */
	private boolean ringEnabled = true;
	private boolean smsEnabled = true;
	private View rootView;

	public MyRingViewPage(View v, Context context) {
		rootView = v;
		this.context = context;
		initViews();
	}

	private void initViews() {
		ringListView = (MyRingListView) rootView.findViewById(R.id.ring_list);
		titleView = (TextView) rootView.findViewById(R.id.ring_title);
		player = new MediaPlayer();
		ringStore = new DownloadDatabaseUtil(context);
		optionsDialog = new RingOptionsDialog(context);
		prefs = context
				.getSharedPreferences("ring_pos_info", Context.MODE_PRIVATE);
		// savePosition stores row 0 as -1 because 0 is also getInt's default for a missing key. A
		// stored -1 therefore reads back as row 0, while a missing key or a stored 0 leaves
		// ringSetIndex at -1. Any other value is the row itself, so a saved 3 reads back as 3.
		if (prefs.getInt("ringpos", 0) == -1) {
			ringSetIndex = 0;
		} else if (prefs.getInt("ringpos", 0) == 0
				|| prefs.getInt("ringpos", 0) == -1) {
		} else {
			ringSetIndex = prefs.getInt("ringpos", 0);
		}
		// The database list replaces the initial empty list, and the adapter below is given this
		// same object, which the poller later edits in place.
		ringTones = ringStore.getLoadedRingTones(1, 0);
		for (int i = 0; i < ringTones.size(); i++) {
			String ringName = ((RingTonesBean) ringTones.get(i)).getName();
			File file = new File(RingToneConstants.ringTonesDir,
					ringName);
			if (file.exists()) {
				ringFiles.add(file);
			}
		}
		adapter = new RingToneAdapter(context, ringTones);
		adapter.setListener(this);
		ringListView.setAdapter(adapter);
		optionsDialog.setRingClickListener(this);
		optionsDialog.setCheckListener(this);
		new Thread(new RingListPoller(this)).start();
	}

	private void savePosition(int position) {
		// Row 0 is encoded as -1 so it can be told apart from a missing key on reload; commit
		// writes synchronously.
		if (position == 0) {
			prefs.edit().putInt("ringpos", -1).commit();
		} else {
			prefs.edit().putInt("ringpos", position).commit();
		}

	}

	private void playFile(String filePath) {
		// reset returns the player to its idle state whatever it was doing, and setDataSource
		// needs that state before a new file can be loaded.
		player.reset();

		// prepare loads the file synchronously on the calling thread. Any failure is only printed
		// and leaves the player not started, while the caller still switches the row icon to
		// playing.
		try {
			player.setDataSource(filePath);
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.setOnCompletionListener(new PlayCompletionListener(this));
	}

	public void release() {
		destroyed = true;
		if (player != null) {
			player.release();
		}
	}

	/**
	 * Only remembers the row and opens the dialog; nothing is applied until confirm reaches
	 * onRingClick.
	 */
	@Override
	public void onSetRing(int position) {
		pendingIndex = position;
		optionsDialog.show();
	}

	@Override
	public void onPlay(View v, int position) {
		selectedIndex = position;
		// Row views are found by the tag "<position>playring"; a position with no matching view
		// yields null.
		final ImageView imageView = (ImageView) ringListView
				.findViewWithTag(position + "playring");
		final ImageView oldImageView = (ImageView) ringListView
				.findViewWithTag(playingIndex + "playring");

		switch (v.getId()) {
		case R.id.play_ring:
			// Tapping the same row again toggles between pause and resume. After playback has
			// completed, start() plays the file again from the beginning.
			if (playingIndex == position) {
				if (player.isPlaying()) {
					player.pause();
					imageView.setBackgroundResource(R.drawable.ring_play);
				} else {
					player.start();
					imageView.setBackgroundResource(R.drawable.ring_play_pressed);
				}
			} else {
				// For a different row, the current file is stopped, this row's file is loaded and
				// the icons are swapped. For example, with row 2 playing, tapping row 5 loads
				// ringTones[5], marks row 5 as playing and row 2 as idle, and sets playingIndex to
				// 5.
				if (player.isPlaying()) {
					player.stop();
				}
				// The position is an index into ringTones, the list the adapter shows.
				String ringPath = new File(RingToneConstants.ringTonesDir,
						((RingTonesBean) ringTones.get(position)).getName())
						.getAbsolutePath();
				playFile(ringPath);
				imageView.setBackgroundResource(R.drawable.ring_play_pressed);
				if (oldImageView != null) {
					oldImageView.setBackgroundResource(R.drawable.ring_play);
				}

			}
			playingIndex = position;

			break;

		default:
			break;
		}

	}

	/**
	 * Mirrors the dialog's two checkboxes into ringEnabled and smsEnabled, which onRingClick reads
	 * on confirm.
	 */
	@Override
	public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.ring_check_ring:
			ringEnabled = isChecked;
			break;
		case R.id.ring_check_sms:
			smsEnabled = isChecked;
			break;

		default:
			break;
		}

	}

	/**
	 * Inserts a new MediaStore audio row flagged only as a ringtone, in the store that
	 * getContentUriForPath picks for the file's location. It copies the file's bytes into that row
	 * and makes it the default ringtone, and every call adds another row. The MIME type is guessed
	 * from the file name.
	 */
	public void setAsRingtone(String ringPath) {
		File file = new File(ringPath);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		Uri newUri = context.getContentResolver().insert(uri, values);
		writeInto(newUri, file);
		RingtoneManager.setActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_RINGTONE, newUri);
	}

	/**
	 * Same steps as setAsRingtone, but the row is flagged only as a notification sound and becomes
	 * the default notification. Choosing both inserts the file twice, once per flag.
	 */
	public void setAsNotification(String ringPath) {
		File file = new File(ringPath);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		Uri newUri = context.getContentResolver().insert(uri, values);
		writeInto(newUri, file);
		RingtoneManager.setActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_NOTIFICATION, newUri);
	}

	/** Writes the file's bytes into the store's new entry. */
	private void writeInto(Uri newUri, File file) {
		try {
			OutputStream out = context.getContentResolver().openOutputStream(newUri);
			// The whole file is read into memory and written in one call. An IOException is only
			// printed, and the caller still sets the default to the new row.
			out.write(FileUtils.readFileBytes(file));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Each click flips panelOpen and hides or shows the menu, running the matching animation
		// on both the slide layout and the view pager.
		if (panelOpen) {
			panelOpen = false;
			menuLayout.setVisibility(View.GONE);
			slideLayout.startAnimation(hideAnim);
			viewPager.startAnimation(hideAnim);
		} else {
			panelOpen = true;
			menuLayout.setVisibility(View.VISIBLE);
			slideLayout.startAnimation(showAnim);
			viewPager.startAnimation(showAnim);
		}

	}

	/**
	 * Cancel just closes the dialog. Confirm applies the file of ringTones[pendingIndex] according
	 * to the checkboxes: ring only sets the ringtone, SMS only sets the notification, and both
	 * sets both. In each of these cases the old row's "setring" marker is hidden, the new row's
	 * marker is shown, and the row is saved to ringSetIndex and to preferences. With neither box
	 * checked nothing changes, and the dialog still closes.
	 */
	@Override
	public void onRingClick(View v) {
		switch (v.getId()) {
		case R.id.ring_cancel:
			optionsDialog.cancel();
			break;
		case R.id.ring_confirm:
			final ImageView imageView = (ImageView) ringListView
					.findViewWithTag(pendingIndex + "setring");
			final ImageView oldImageView = (ImageView) ringListView
					.findViewWithTag(ringSetIndex + "setring");
			if (ringEnabled && !smsEnabled) {

				if (oldImageView != null) {
					oldImageView.setVisibility(View.INVISIBLE);
				}
				imageView.setVisibility(View.VISIBLE);
				ringSetIndex = pendingIndex;
				savePosition(pendingIndex);
				String ringPosition = new File(RingToneConstants.ringTonesDir,
						((RingTonesBean) ringTones.get(pendingIndex)).getName())
						.getAbsolutePath();
				setAsRingtone(ringPosition);
				Toast.makeText(context, "设置来电铃声成功！", Toast.LENGTH_SHORT)
						.show();
			} else if (smsEnabled && !ringEnabled) {

				if (oldImageView != null) {
					oldImageView.setVisibility(View.INVISIBLE);
				}
				imageView.setVisibility(View.VISIBLE);
				ringSetIndex = pendingIndex;
				savePosition(pendingIndex);
				String ringPosition = new File(RingToneConstants.ringTonesDir,
						((RingTonesBean) ringTones.get(pendingIndex)).getName())
						.getAbsolutePath();
				setAsNotification(ringPosition);
				Toast.makeText(context, "设置短信铃声成功！", Toast.LENGTH_SHORT)
						.show();
			} else if (ringEnabled && smsEnabled) {
				if (oldImageView != null) {
					oldImageView.setVisibility(View.INVISIBLE);
				}
				imageView.setVisibility(View.VISIBLE);
				ringSetIndex = pendingIndex;
				savePosition(pendingIndex);

				String ringPosition = new File(RingToneConstants.ringTonesDir,
						((RingTonesBean) ringTones.get(pendingIndex)).getName())
						.getAbsolutePath();
				setAsRingtone(ringPosition);
				setAsNotification(ringPosition);
				Toast.makeText(context, "设置铃声成功！", Toast.LENGTH_SHORT).show();
			}
			optionsDialog.cancel();
			break;

		default:
			break;
		}

	}
}
