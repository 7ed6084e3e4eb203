/*
 * A full-screen popup for choosing an image source. It builds, animates and shows itself at the
 * bottom of the given parent entirely inside its constructor, so callers only need to create it.
 * Its three buttons get listeners that hold this popup. The upload and camera listeners reach the
 * activity through the activity field and then dismiss the popup. Cancel only dismisses it.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brabedex.xingfan.star.R;

// 编辑页底部图片来源选择弹窗。
public class NewUGCMainPhotoPickerPopup extends PopupWindow {
    /**
     * Read by the button listeners to start activities or call takePhoto.
     */
    final NewUGCMainActivity activity;


    public NewUGCMainPhotoPickerPopup(NewUGCMainActivity activity, Context mContext, View parent) {
        this.activity = activity;
        View view = View.inflate(mContext, R.layout.ugc_dialog_photo_picker, null);
        // The whole view fades in while the inner ll_popup panel slides up from the bottom.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background combined with focusable and outside-touchable lets a tap outside
        // the content or the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);

        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button button_upload = (Button) view.findViewById(R.id.button_upload);
        Button button_camera = (Button) view.findViewById(R.id.button_camera);
        Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        // The wiring goes by the code, not the names: button_upload calls takePhoto, while
        // button_camera opens TestPicActivity.
        button_upload.setOnClickListener(new PickerUploadClickListener(this));
        button_camera.setOnClickListener(new PickerCameraClickListener(this));
        button_cancel.setOnClickListener(new PickerCancelClickListener(this));
    }
}
