/*
 * Runs a cache-clearing flow behind a centred loading popup and then reports completion in a
 * dialog. The constructor inflates the popup and loads a rotation animation. showPopup shows the
 * popup, starts the spinner and launches ClearCacheTask, which clears caches in the background and
 * posts messages 1 and 2 to handler to stop the spinner and dismiss the popup. The task then calls
 * showDialog on the UI thread with the finished message. The dialog's close icon uses
 * DismissOnClickListener, which reads context and alertDialog from this object.
 */
package com.brabedex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.xingfan.R;
import com.brabedex.xingfan.star.activity.FeedBackIdeaActivity;

public class CacheCleaner {

    Context context;
    PopupWindow popupWindow;
    ImageView loadingImage;
    AlertDialog alertDialog;
    public boolean cleared = false;
    /**
     * When false, showDialog does nothing, so the completion message is suppressed.
     */
    public boolean dialogEnabled = true;
    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the cleaner; ClearCacheTask posts its messages from the background thread to it.
     */
    Handler handler = new CacheCleanerHandler(this);
    private Animation animation;
    private View contentView;

    private TextView loadingText;

    private TextView dialogText;
    private ImageView dialogImage;

    public CacheCleaner(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {

        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);

        // 使用LinearInterpolator实现匀速旋转
        LinearInterpolator lin = new LinearInterpolator();

        animation.setInterpolator(lin);

        this.popupWindow = new PopupWindow(this.context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.loading_small_style_v2, null);

        this.loadingImage = (ImageView) contentView
                .findViewById(R.id.loading_small_image);
        this.loadingText = (TextView) contentView
                .findViewById(R.id.loading_small_text);

        this.popupWindow.setContentView(contentView);
        this.popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(false);
    }

    public void openFeedback() {
        Intent intent = new Intent(context, FeedBackIdeaActivity.class);
        context.startActivity(intent);
    }

    /**
     * The popup and animation are created in the constructor; the cache task is started even if
     * popupWindow is null.
     */
    public void showPopup(View parent) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            if (animation != null) {
                loadingImage.startAnimation(animation);
            }

            loadingText.setText(R.string.loading_cleaning_cache);
        }

        // An AsyncTask instance can execute only once, so each call creates a new task.
        ClearCacheTask task = new ClearCacheTask(this);
        task.execute();

    }

    protected void showDialog(String message) {
        if (dialogEnabled) {
            alertDialog = new AlertDialog.Builder(context).create();

            // The content view is set after show(), so the custom layout replaces the dialog's
            // default content; the views below are looked up in R.layout.loading_small_style.
            alertDialog.show();
            alertDialog.setContentView(R.layout.loading_small_style);

            dialogImage = (ImageView) alertDialog
                    .findViewById(R.id.dialog_close_image);
            dialogImage.setOnClickListener(new DismissOnClickListener(this));

            dialogText = (TextView) alertDialog
                    .findViewById(R.id.dialog_message_text);

            dialogText.setText(message);
        }
    }
}
