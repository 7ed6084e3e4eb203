/*
 * Shows RingTonesBean items as rows with a name, a formatted length, play and set-ring buttons,
 * and a selected mark. The mark comes from the "ringpos" integer in the "ring_pos_info" shared
 * preferences. Button taps go through PlayClickListener and SetRingClickListener to the
 * RingToneActionListener given to setListener, which must be set before any tap.
 */
package com.brabedex.adapter.square;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.List;

/**
 * Ring Tone List Adapter
 * 
 */
public class RingToneAdapter extends BaseAdapter {
	/**
	 * Package-private so the click listeners can reach it; null until setListener is called.
	 */
	RingToneActionListener listener;

	private SharedPreferences prefs;
	private Context context;
	private List ringTones;

	public RingToneAdapter(Context context, List ringTones) {
		this.context = context;
		this.ringTones = ringTones;
		prefs = this.context.getSharedPreferences("ring_pos_info",
				Context.MODE_PRIVATE);
	}

	public void setListener(RingToneActionListener listener) {
		this.listener = listener;

	}

	@Override
	public int getCount() {
		return ringTones.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			RingToneViewHolder holder = new RingToneViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ring_tone_item, null);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.selected_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.ring_name);
			holder.lengthText = (TextView) convertView.findViewById(R.id.ring_length);
			holder.playButton = (ImageView) convertView.findViewById(R.id.play_ring);
			holder.setRingButton = (ImageView) convertView
					.findViewById(R.id.set_ring_icon);
			convertView.setTag(holder);
		} else {
			RingToneViewHolder holder = (RingToneViewHolder) convertView.getTag();
		}
		bindView(convertView, position);
		return convertView;
	}

	private void bindView(View convertView, int position) {
		RingToneViewHolder holder = (RingToneViewHolder) convertView.getTag();
		// Tags combine the position with a suffix, e.g. "2playring" and "2setring" for row 2.
		holder.playButton.setTag(position + "playring");
		holder.selectedIcon.setTag(position + "setring");
		if (ringTones != null) {
			RingTonesBean bean = (RingTonesBean) ringTones.get(position);
			holder.nameText.setText(bean.getName());
			holder.nameText.setTextColor(Color.parseColor(ThemeManager
					.getInstance().getSkinColors().getRingTextColor()));
			holder.lengthText.setText(formatDuration(bean.getLength()));
			holder.lengthText.setTextColor(Color.parseColor(ThemeManager
					.getInstance().getSkinColors().getRingSizeColor()));
	
			// Each row is first hidden and reset to the play icon, since a recycled view may still
			// show the previous row's mark.
			holder.selectedIcon.setVisibility(View.INVISIBLE);
			holder.playButton.setBackgroundResource(R.drawable.iconplaybutton);
		}
		// Row 0 is marked only when "ringpos" holds -1, and any other row only when the value
		// equals its position. The default 0 therefore marks no row; ringpos 3 marks row 3.
		if (position == 0) {
			if (prefs.getInt("ringpos", 0) == -1) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
			}
		} else {
			if (prefs.getInt("ringpos", 0) == position) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
			}
		}
	
		holder.playButton.setOnClickListener(new PlayClickListener(this,position));
		holder.setRingButton.setOnClickListener(new SetRingClickListener(this,position));
	}
	
	/**
	 * length is seconds as a decimal string. "45" gives "00 : 45", "75" gives "01 : 15" and "65"
	 * gives "01 : 5" unpadded, while 120 or more comes back unchanged. A non-numeric string makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	private String formatDuration(String length){
		if (Integer.valueOf(length) < 60) {
			length = "00" + " : " + length;
		} else if (Integer.valueOf(length) >= 60
				&& Integer.valueOf(length) < 120) {
			int sec = Integer.valueOf(length) - 60;
			length = "01" + " : " + sec;
		}
		return length;
	}
}
