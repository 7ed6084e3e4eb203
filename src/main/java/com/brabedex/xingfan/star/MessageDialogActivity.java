/*
 * Root of the activity chain: it applies a translucent no-title theme and opens five preference
 * files for subclasses. It also shows a simple message dialog whose close icon dismisses it
 * through DialogCloseListener.
 */
package com.brabedex.xingfan.star;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageDialogActivity extends Activity {
    AlertDialog dialog;
    private ImageView dialogCloseIcon;
    private TextView dialogMessage;
    protected SharedPreferences settingsPrefs;
    protected SharedPreferences accountPrefs;

    public SharedPreferences splashPrefs;
    protected SharedPreferences versionPrefs;
    protected SharedPreferences guidePrefs;

    /**
     * show() comes before setContentView because AlertDialog installs its own layout when it is
     * first shown, and setting the content afterward replaces that layout. The close and message
     * views are then looked up in the dialog, not in the activity.
     */
    public void showMessageDialog(String message) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_message);
        dialogCloseIcon = (ImageView) dialog.findViewById(R.id.close);
        dialogCloseIcon.setOnClickListener(new DialogCloseListener(this));
        dialogMessage = (TextView) dialog.findViewById(R.id.message);
        dialogMessage.setText(message);
    }

    public void showMessageDialogRes(int resId) {
        // Dispatches virtually, so a subclass override of showMessageDialog is the one used.
        this.showMessageDialog(getString(resId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place before any view is
        // inflated.
        this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        settingsPrefs = getSharedPreferences("settings", 0);
        accountPrefs = getSharedPreferences("settings_account", 0);
        splashPrefs = getSharedPreferences("settings_splash", 0);
        versionPrefs = getSharedPreferences("version", 0);
        guidePrefs = getSharedPreferences("guide", 0);
    }

}
