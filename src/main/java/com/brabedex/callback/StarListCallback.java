/*
 * Callback that delivers a StarListBean together with an int error code.
 */
package com.brabedex.callback;

import com.brabedex.beans.StarListBean;

/**
 * 明星列表回调
 */
public interface StarListCallback {
    void onStarList(StarListBean starList, int errorCode);
}
