/*
 * Holds a public position index and an ImageView field named more, set and read directly.
 */
package com.brabedex.beans;

import android.widget.ImageView;

public class BaseHolderView {
    public int position;
    public ImageView more;
}
