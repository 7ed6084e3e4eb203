/*
 * Fragment that shows one zoomable image loaded from a URL. newInstance stores the URL in the
 * arguments and onCreate reads it back. onCreateView inflates the layout and attaches a
 * PhotoViewAttacher with a tap listener to the image view. onActivityCreated then sets up the
 * shared ImageLoader and starts the display. ImageDetailImageLoadingListener reads the progress
 * bar, attacher, tag and loader fields while the image loads.
 */
package com.brabedex.view.custom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.brabedex.xingfan.star.R;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    public ImageView imageView;
    PhotoViewAttacher photoViewAttacher;
    ProgressBar progressBar;
    /**
     * Tag passed to the debug log when loading fails.
     */
    String tag = "ImageDetailFragment";
    private DisplayImageOptions displayOptions;
    ImageLoaderConfiguration loaderConfig;
    /**
     * Null until onActivityCreated. The loading listener calls clearMemoryCache on it after a
     * failure.
     */
    protected ImageLoader imageLoader = null;

    public static ImageDetailFragment newInstance(String strUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle, which Android restores when it re-creates the fragment; a
        // constructor field would be lost.
        args.putString("url", strUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL stays null, and displayImage later receives null.
        this.imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        this.imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher adds zoom and pan to the image view. The loading listener calls update on
        // it once the bitmap is set.
        this.photoViewAttacher = new PhotoViewAttacher(this.imageView);
        this.photoViewAttacher.setOnViewTapListener(new ImageDetailPhotoTapListener(this));
        this.progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.imageLoader = ImageLoader.getInstance();
        this.loaderConfig = ImageLoaderConfiguration.createDefault(getActivity());
        // ImageLoader.getInstance returns a process-wide singleton, so this default configuration
        // is shared with any other user of the loader.
        this.imageLoader.init(this.loaderConfig);
        // Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel against four for ARGB_8888.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Runs after onCreateView, so imageView and progressBar are already set when the
        // listener's callbacks use them.
        this.imageLoader.displayImage(this.imageUrl, this.imageView, this.displayOptions, new ImageDetailImageLoadingListener(this));
    }
}
