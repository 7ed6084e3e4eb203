/*
 * Shows thumbnails of the chosen images in a strip whose width grows with the count, plus an add
 * button after them. The bitmaps live in the static SelectedImages lists. loadImages decodes
 * pending paths on a background thread, and PickerHandler turns each result into a call to
 * notifyDataSetChanged, which also resizes the activity's grid to one thumbWidth per slot.
 */
package com.brabedex.feed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.multipleImageSelector.SelectedImages;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ugc.NewUGCMainActivity;

@SuppressLint("HandlerLeak")
public class ImagePickerAdapter extends DataListAdapter {
    private LayoutInflater layoutInflater;
    NewUGCMainActivity activity;
    private int lastPosition = -1;

    /**
     * Width of one slot in pixels; 60dp is converted once, when the class loads.
     */
    static int thumbWidth = ScreenUtils.dpToPx(60.0F);

    /**
     * Made with the no-argument Handler constructor, so it delivers messages on the thread that
     * built the adapter.
     */
    Handler handler = new PickerHandler(this);

    public ImagePickerAdapter(NewUGCMainActivity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Only starts another background load; the strip updates later, as PickerHandler receives
     * messages.
     */
    public void refresh() {
        loadImages();
    }

    // One extra slot for the "add" button, at most 6 slots in total
    public int getCount() {
        // For example, 3 bitmaps give 4 slots, 5 give 6, and 6 or more give 6, which leaves no
        // room for the add slot.
        int size = SelectedImages.bitmaps.size();
        // With no images the strip is empty, without even the add button.
        if (size == 0) {
            return 0;
        } else if (size < 6) {
            size = SelectedImages.bitmaps.size() + 1;
        } else {
            size = 6;
        }

        return size;
    }

    /**
     * Items are not kept in the adapter; getView reads SelectedImages.bitmaps by position
     * directly.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PickerViewHolder holder = null;
        View view = convertView;
        if (null == view) {
            view = layoutInflater.inflate(R.layout.new_selected_pic, parent, false);

            holder = new PickerViewHolder(this);
            holder.image = (ImageView) view.findViewById(R.id.photo);
            view.setTag(holder);
        } else {
            holder = (PickerViewHolder) view.getTag();
        }

        if (position == SelectedImages.bitmaps.size()) {
            // the last slot shows the "add" button
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.add);
            holder.image.setImageBitmap(bitmap);
            if (position == 6) {
                holder.image.setVisibility(View.GONE);
            }

        } else {
            holder.image.setImageBitmap((Bitmap) SelectedImages.bitmaps.get(position));
        }

        return view;
    }

    public void loadImages() {
        // Each call starts a new thread; LoadImagesTask resumes from SelectedImages.loadedCount,
        // so paths already decoded are skipped.
        new Thread(new LoadImagesTask(this)).start();
    }

    /**
     * Overridden so that every refresh also resizes the grid to the new slot count.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // If the grid does not exist yet, only the list refresh happens; otherwise 4 slots, for
        // example, give a width of four times thumbWidth.
        if (activity.picGrid != null) {
            int count = getCount();
            ViewGroup.LayoutParams lp = activity.picGrid.getLayoutParams();
            lp.width = count * thumbWidth;
        }
    }
}
