/*
 * Starts an email to the support address on click, with the feedback title string as subject,
 * through a SENDTO intent launched from the held AboutUsActivity.
 */
package com.brabedex.xingfan.star.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import com.brabedex.xingfan.star.R;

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
            intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.sub_settings_feedback_title));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException activitynotfoundexception) {
            // ActivityNotFoundException means no app can handle the mailto intent, so the user
            // gets a long toast saying the email could not start.
            Toast.makeText(activity.getApplicationContext(), R.string.info_email_start_failed, 1).show();
        }
    }
}
