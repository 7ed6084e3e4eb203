/*
 * A ListView that measures its height as if it had room for every row, so it lays out at full
 * content height instead of scrolling.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ReplyList extends ListView {

    public ReplyList(Context context) {
        super(context);
    }

    public ReplyList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits carry the mode; AT_MOST lets ListView add up its rows' heights within that limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
