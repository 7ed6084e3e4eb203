/*
 * Shows the media slots of a post being written. A still image shows its stored bitmap, while a
 * GIF is decoded from its raw bytes into a still bitmap; tapping either asks to delete it. A null
 * slot shows an error image, and tapping it asks the activity to pick media for that position
 * again.
 */
package com.brabedex.feed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ant.liao.GifView2;
import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.UGCMediaFileBean;
import com.brabedex.util.FileType;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ugc.UGCMainActivity;

public class MediaAdapter extends DataListAdapter {
    UGCMainActivity activity;

    public MediaAdapter(UGCMainActivity activity) {
        this.activity = activity;
    }

    private void bindMedia(View view, int position) {
        try {

            MediaViewHolder holder = (MediaViewHolder) view.getTag();
            // Both views are hidden first so a reused row keeps nothing from its previous item;
            // only the thumbnail is made visible again below.
            holder.thumb.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.GONE);

            UGCMediaFileBean picBean = (UGCMediaFileBean) getItems().get(position);

            if (null != picBean) {
                FileType fileType = picBean.getFileType();
                // A null file type throws here; the catch then only logs it, leaving the row blank
                // and keeping its old listener.
                switch (fileType) {
                    case JPEG:
                    case PNG:
                    case BMP:
                        holder.thumb.setImageBitmap(picBean.getBitMap());
                        holder.thumb.setVisibility(View.VISIBLE);
                        break;
                    case GIF:
                        Bitmap bitmap = BitmapFactory.decodeByteArray(picBean.getFileData(),
                                0,
                                picBean.getFileData().length);
                        holder.thumb.setImageBitmap(bitmap);
                        holder.thumb.setVisibility(View.VISIBLE);
                        break;
                    // Other types leave both views hidden but still get the delete listener below.
                    default:
                        break;
                }

                view.setOnClickListener(new DeleteClickListener(this, position));
            } else {
                holder.thumb.setVisibility(View.VISIBLE);
                holder.thumb.setImageResource(R.drawable.add_error);
                view.setOnClickListener(new RetryClickListener(this, position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MediaViewHolder holder = null;
        if (null == view) {
            view = getInflater().inflate(R.layout.media_item, null);
            // The holder is tagged only on a fresh row; bindMedia reads it back from the tag on
            // every bind.
            holder = new MediaViewHolder();
            holder.thumb = (ImageView) view.findViewById(R.id.image);
            holder.gifView = (GifView2) view.findViewById(R.id.gif_image);
            holder.gifView.setKeepScreenOn(true);
            view.setTag(holder);
        }

        bindMedia(view, position);
        return view;
    }

}
