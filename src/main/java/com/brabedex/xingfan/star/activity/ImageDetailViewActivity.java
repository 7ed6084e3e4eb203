/*
 * Shows a single local image file, whose path comes from the "data" extra, full screen. When the
 * "type" extra is true the file is played as a GIF sized to the screen width and the static image
 * view is hidden. Otherwise the file is decoded to a bitmap, scaled down when too tall, and given
 * pinch-zoom through PhotoViewAttacher. Any error while loading is printed and leaves the screen
 * as far as it got.
 */
package com.brabedex.xingfan.star.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ant.liao.GifView2;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.io.File;
import java.io.FileInputStream;

public class ImageDetailViewActivity extends BaseThemeActivity {

	ImageView imageView;
    GifView2 gifView;
	String imagePath;
	boolean isGif ;
	public void back(View view){
		this.onBackPressed();
	}
	private PhotoViewAttacher photoViewAttacher;
	
	@Override
    public void onWindowFocusChanged(boolean hasFocuc) { 
        // Runs on every focus change, both gaining and losing focus, and shows the ToastUtils2
        // popup only for GIFs.
        if(isGif){
            ToastUtils2.showPopup(this);
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail_view);
		applyTitleSkin();
		try {
			imageView = (ImageView) findViewById(R.id.picture);
			gifView = (GifView2) findViewById(R.id.gif);
			imagePath = this.getIntent().getStringExtra("data");
			isGif = this.getIntent().getBooleanExtra("type", false)  ;
            if(isGif){
              imageView.setVisibility(View.GONE);
              gifView.setVisibility(View.VISIBLE);
              gifView.setShowDimension(ScreenUtils.screenWidth, 0);
              gifView.setListener(new ImageDetailDismissListener(this));
              gifView.setGifImage(new FileInputStream(new File(imagePath)), false);
              
              
            }else{

			Bitmap bitmap = JsonFileUtil.readBitmapFile(new File(imagePath));
			// scale down images taller than 4096 px, keeping the aspect ratio
			if(bitmap.getHeight()>4096){
				 // Width is scaled by the same ratio as the height, e.g. a 1000x8192 bitmap
				 // becomes 500x4096.
				 bitmap  = Bitmap.createScaledBitmap(bitmap,(int)(4096.0F / (float)bitmap.getHeight() * (float)bitmap.getWidth()), 4096, true);
				 }

			imageView.setImageBitmap(bitmap);
			photoViewAttacher = new PhotoViewAttacher(imageView);
			photoViewAttacher.setOnViewTapListener(new ImageDetailTapListener(this));
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
