/*
 * Dialog that collects a line of text and, on confirm, writes it into the TextView given at
 * construction. onCreate inflates the layout, finds the edit field, title and three buttons, and
 * points all three buttons at one shared InputDialogClickListener. That listener reads
 * inputEditText and targetTextView and closes the dialog through dismissDialog.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;

public class InputDialog extends Dialog {
    public TextView actionButton;
    public TextView cancelButton;
    public TextView confirmButton;
    LinearLayout buttonLayout;
    /**
     * One listener instance serves all three buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new InputDialogClickListener(this);
    public Context context;
    public EditText inputEditText;
    /**
     * Receives the entered text when the confirm button is pressed.
     */
    TextView targetTextView;
    public TextView titleTextView;

    public InputDialog(Context context, int theme, TextView targetTextView) {
        super(context, theme);
        this.context = context;
        this.targetTextView = targetTextView;
    }

    final void dismissDialog() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inputdialog);
        this.inputEditText = (EditText) findViewById(R.id.edit_view);
        this.titleTextView = (TextView) findViewById(R.id.title);
        this.confirmButton = (TextView) findViewById(R.id.button_confirm);
        this.cancelButton = (TextView) findViewById(R.id.button_cancel);
        this.actionButton = (TextView) findViewById(R.id.button_action);
        // These view fields stay null until onCreate runs, which Dialog does when it is first
        // shown or created. Code that sets a title or text must run after that.
        this.confirmButton.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.actionButton.setOnClickListener(this.clickListener);
        this.buttonLayout = (LinearLayout) findViewById(R.id.button_linearlayout);
    }
}
