/*
 * Shows wallpaper images as a grid of fixed-size cells that are reused through the holder tag. On
 * every bind a cell gets a placeholder background, loads its ImageBean path, and gets a click
 * listener tied to its position.
 */
package com.brabedex.adapter.square;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.ImageBean;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.xingfan.star.R;

import java.util.List;

public class WallpaperAdapter extends DataListAdapter {
    /**
     * Static hand-off filled by WallpaperClickListener just before it starts the photo screen.
     */
    public static List selectedPhotos;

    public View getView(int position, View convertView, ViewGroup parent) {
        IconHolder iconHolder;
        if (convertView == null) {
            iconHolder = new IconHolder();
            convertView = getInflater().inflate(R.layout.wallpaper_square_item, null);
            iconHolder.icon = (ImageView) convertView.findViewById(R.id.wallpaper_icon);
            // The cell is a third of the screen width wide and half of it tall; a 1080-pixel-wide
            // screen gives 360 by 540 pixels.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ScreenUtils.screenWidth / 3,
                    ScreenUtils.screenWidth / 2);
            iconHolder.icon.setLayoutParams(param);
            convertView.setTag(iconHolder);
        } else {
            iconHolder = (IconHolder) convertView.getTag();
        }
        String imgUrl = ((ImageBean) getItems().get(position)).getPath();

        iconHolder.icon.setBackgroundResource(R.drawable.square_flash);
        ImageLoadHelper.displayImage(iconHolder.icon, imgUrl);
        convertView.setOnClickListener(new WallpaperClickListener(this, position));
        return convertView;
    }
}
