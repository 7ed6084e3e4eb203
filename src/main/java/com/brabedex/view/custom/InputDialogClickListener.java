/*
 * Handles the InputDialog buttons. Confirm copies the typed text to the dialog's target view and
 * closes the dialog, and cancel only closes it. The action button falls to the default case and
 * does nothing.
 */
package com.brabedex.view.custom;

import android.view.View;

import com.brabedex.xingfan.star.R;

class InputDialogClickListener implements View.OnClickListener {
    final InputDialog dialog;

    InputDialogClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm:
                // Concatenating with "" turns the Editable into a String.
                this.dialog.targetTextView.setText(this.dialog.inputEditText.getText() + "");
                dialog.dismissDialog();
                return;
            case R.id.button_cancel:
                dialog.dismissDialog();
                return;
            default:
                return;
        }
    }
}
