/*
 * Click handler for the About Us screen that asks an installed market app to show the page for
 * this app's own package name. When no app on the device can take that intent, it shows a short
 * toast instead.
 */
package com.brabedex.xingfan.star.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens this app's page in the market app, so the user can rate it.
 */
class AboutUsLinkClickListener2
      implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsLinkClickListener2(AboutUsActivity aboutusactivity) {
        activity = aboutusactivity;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws ActivityNotFoundException when nothing handles the market scheme,
        // so catching it keeps the tap from crashing the screen.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException activitynotfoundexception) {
            Toast.makeText(activity.getApplicationContext(), "没有找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
