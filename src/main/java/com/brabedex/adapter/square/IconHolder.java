/*
 * Holds a single ImageView reference, the icon field.
 */
package com.brabedex.adapter.square;

import android.widget.ImageView;

public class IconHolder {

	ImageView icon;

}
