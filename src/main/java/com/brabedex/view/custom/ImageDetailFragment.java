package com.brabedex.view.custom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.brabedex.view.photoview.PhotoViewAttacher;
import com.brabedex.xingfan.star.R;

/**
 * Full-screen image page that shows one URL with pinch zoom and a loading spinner.
 */
public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    public ImageView imageView;
    PhotoViewAttacher photoViewAttacher;
    ProgressBar progressBar;
    String tag = "ImageDetailFragment";
    private d_2 displayOptions;
    com.d.a.b.h loaderConfig;
    protected com.d.a.b.g imageLoader = null;

    /**
     * The URL goes in the arguments bundle under "url", so it is kept when the fragment is
     * recreated.
     */
    public static ImageDetailFragment newInstance(String strUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", strUrl);
        fragment.b(args);
        return fragment;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // With no arguments the URL is left null.
        this.imageUrl = b() != null ? b().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        this.imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher wraps the image view once it is inflated; the loading listener calls update
        // on it after the bitmap arrives.
        this.photoViewAttacher = new PhotoViewAttacher(this.imageView);
        this.photoViewAttacher.setOnViewTapListener(new ImageDetailPhotoTapListener(this));
        this.progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
        // Loader setup runs here, after the views exist, because the load needs imageView and the
        // listener uses progressBar.
        this.imageLoader = com.d.a.b.g.a();
        this.loaderConfig = com.d.a.b.h.a(c());
        this.imageLoader.a(this.loaderConfig);
        // Bitmaps are decoded as RGB_565, with two bytes per pixel and no alpha channel.
        this.displayOptions = new f_2().a(true).b(true).a(Bitmap.Config.RGB_565).a();
        this.imageLoader.a(this.imageUrl, this.imageView, this.displayOptions, new ImageDetailImageLoadingListener(this));
    }
}
