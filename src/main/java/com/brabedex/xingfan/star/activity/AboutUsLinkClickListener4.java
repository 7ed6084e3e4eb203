/*
 * Click handler that starts EasyBrowseActivity with the site address and its header, both read
 * from string resources, under the extra keys "URL" and "title".
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.star.R;

/**
 * Opens the official web site in the plain browser screen.
 */
class AboutUsLinkClickListener4
      implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsLinkClickListener4(AboutUsActivity aboutusactivity) {
        activity = aboutusactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EasyBrowseActivity.class);
        // The resources are read at click time, so the address and title follow the current
        // configuration.
        intent.putExtra("URL", activity.getString(R.string.about_us_office_website_content));
        intent.putExtra("title", activity.getString(R.string.about_us_office_website_header));
        activity.startActivity(intent);
    }
}
