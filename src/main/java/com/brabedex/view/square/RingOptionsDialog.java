/*
 * Dialog with cancel and confirm buttons and ring and SMS checkboxes. It forwards button clicks to
 * a RingClickListener and checkbox changes to a CheckChangeListener, and MyRingViewPage supplies
 * both. Views are bound in the constructor and again in onCreate when the dialog is first shown.
 */
package com.brabedex.view.square;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;

public class RingOptionsDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RingClickListener ringClickListener;
	private CheckChangeListener checkListener;
	private TextView cancelButton;
	private TextView confirmButton;
	private CheckBox ringCheckBox;
	private CheckBox smsCheckBox;

	public RingOptionsDialog(Context context) {
		super(context, R.style.ring_dialog);
		setContentView(R.layout.ring_options_dialog);
		bindViews();
	}

	private void bindViews() {
		cancelButton = (TextView) findViewById(R.id.ring_cancel);
		confirmButton = (TextView) findViewById(R.id.ring_confirm);
		ringCheckBox = (CheckBox) findViewById(R.id.ring_check_ring);
		smsCheckBox = (CheckBox) findViewById(R.id.ring_check_sms);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		ringCheckBox.setOnCheckedChangeListener(this);
		smsCheckBox.setOnCheckedChangeListener(this);
	}

	public void setRingClickListener(RingClickListener listener) {
		ringClickListener = listener;
	}
	
	public void setCheckListener(CheckChangeListener listener){
		checkListener = listener;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(checkListener != null){
			checkListener.onCheckChanged(buttonView, isChecked);
		}
		
	}

	@Override
	public void onClick(View v) {
		if (ringClickListener != null) {
			ringClickListener.onRingClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looks up the same views from the content set in the constructor and attaches the same
		// listeners again.
		bindViews();
	}

}
