package com.brabedex.xingfan.star.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens a mail app addressed to support with a preset subject.
 */
class AboutUsMailListener
      implements android.view.View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsMailListener(AboutUsActivity aboutusactivity) {
        activity = aboutusactivity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:support@contact.example"));
            intent.putExtra("android.intent.extra.SUBJECT", activity.getString(0x7f0b002c));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException activitynotfoundexception) {
            Toast.makeText(activity.getApplicationContext(), 0x7f0b000f, 1).show();
        }
    }
}
