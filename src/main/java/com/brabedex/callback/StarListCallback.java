package com.brabedex.callback;

import com.brabedex.beans.StarListBean;

/**
 * 明星列表回调
 */
public interface StarListCallback {
    void onStarListComplete(StarListBean starList, int errorCode);
}
