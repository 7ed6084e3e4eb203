/*
 * Waits for the avatar bitmap, then fills the activity: a loaded or fallback bitmap is kept in the
 * activity's static avatar, the pending-load flag is cleared, the card is bound and the JSON items
 * are appended to the list. A null bitmap while the adapter exists does nothing.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.graphics.Bitmap;

import com.brabedex.beans.personalCenter.PersonalDynamicBean;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.BitmapCallback;
import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.xingfan.star.R;

import org.json.JSONArray;

class DynamicBitmapCallback implements BitmapCallback {
    final PersonalOtherDynamicActivity activity;
    /**
     * Items held until an avatar is available, then converted to PersonalDynamicBean entries.
     */
    private final JSONArray array;

    DynamicBitmapCallback(PersonalOtherDynamicActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        //没取到头像而列表还没建好时，用传来的或默认的头像
        if(bitmap == null && activity.dynamicAdapter == null) {
            bitmap = PersonalOtherDynamicActivity.avatarBitmap != null ? PersonalOtherDynamicActivity.avatarBitmap : BitmapUtil.drawableToBitmap(activity.getResources().getDrawable(R.drawable.iconccc));
        }
        //有了头像
        if(bitmap != null) {
            // Static, so it outlives this callback and is reused as the fallback above.
            PersonalOtherDynamicActivity.avatarBitmap = bitmap;

            //有了之后就可以填充了
            activity.needsAvatarLoad = false;
            //填充用户名片信息
            activity.bindCardInfo();

            //填充数据，更新列表
            activity.dynamicAdapter.appendItems(AppUtils.jsonArrayToList(PersonalDynamicBean.class, array));
        }
    }
}
