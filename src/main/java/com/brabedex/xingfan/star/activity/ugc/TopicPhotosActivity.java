/*
 * Full-screen swipeable viewer for a list of image URLs passed as the "data" extra, opening at
 * "page_index". onCreate turns each URL into a page: an image already in ImageLoadHelper's cache
 * is shown at once, and any other image is loaded asynchronously with a progress bar that
 * PhotoLoadCallback receives. Every page can be zoomed through PhotoViewAttacher, and saveImage
 * copies the cached file of the current image to storage.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.StoragePaths;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;

public class TopicPhotosActivity extends BaseThemeActivity
{

    private ViewPager pager;
    int currentIndex;
    private PhotoPagerAdapter2 pagerAdapter;

    private ArrayList pageViews = null;

    /**
     * Holds one item per URL in imageUrls order: a cached Bitmap when one exists, otherwise the
     * URL string itself.
     */
    public List loadedItems = new ArrayList();

    ArrayList imageUrls;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_photos);

        imageUrls = (ArrayList) this.getIntent().getSerializableExtra("data");

        currentIndex = getIntent().getIntExtra("page_index", 0);

        // A missing "data" extra leaves loadedItems empty, so no pages are added.
        if (imageUrls != null)
            for (int i = 0; i < imageUrls.size(); i++)
            {
                Bitmap cachedBitmap = ImageLoadHelper.getCachedBitmap((String) imageUrls.get(i));

                if (cachedBitmap != null)
                    loadedItems.add(cachedBitmap);
                else
                    loadedItems.add(imageUrls.get(i));
            }

        pager = (ViewPager) findViewById(R.id.viewpager);

        pager.setOnPageChangeListener(pageListener);

        for (int i = 0; i < loadedItems.size(); i++)
            addPage(loadedItems.get(i), i);

        pagerAdapter = new PhotoPagerAdapter2(this, pageViews);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentIndex);
    }

    /**
     * Null items are skipped. A Bitmap item hides the progress bar at once; a URL item passes the
     * page index, progress bar and view to PhotoLoadCallback for the async load.
     */
    private void addPage(Object object, int pageIndex)
    {
        if (object != null)
        {
            if (pageViews == null)
                pageViews = new ArrayList();

            View addPage = this.getLayoutInflater().inflate(R.layout.content_photo, null);

            ImageView imageView = (ImageView) addPage.findViewById(R.id.full_scroll_imageview);
            ProgressBar prog = (ProgressBar) addPage.findViewById(R.id.full_scroll_pb);
            prog.setVisibility(View.VISIBLE);

            imageView.setBackgroundColor(Color.BLACK);

            if (object instanceof Bitmap)
            {
                imageView.setImageBitmap((Bitmap) object);
                prog.setVisibility(View.GONE);
            }
            else
                ImageLoadHelper.displayImageWithCallback(imageView, object.toString(), new PhotoLoadCallback(this, pageIndex, prog, imageView));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            imageView.setLayoutParams(params);

            // Attaches pinch-zoom and pan handling to the page's image view.
            new PhotoViewAttacher(imageView);

            pageViews.add(addPage);
        }
    }

    private ViewPager.OnPageChangeListener pageListener = new PhotoPageChangeListener(this);

    public void back(View view)
    {
        onBackPressed();
    }

    public void saveImage(View view)
    {
        // currentIndex starts at "page_index". The extension depends on whether the URL ends in
        // ".gif", and the file is named by the URL's hashCode, e.g. -12345.jpg.
        String string = (String) imageUrls.get(currentIndex);

        if (string.endsWith(".gif"))
        {
            Toast toast = Toast.makeText(this, "下载成功，图片已保存至:star/" + string.hashCode() + ".gif", Toast.LENGTH_LONG);
            FileUtils.copyFile(ImageLoadHelper.getCachedFilePath(string), StoragePaths.legacyRootDir + string.hashCode() + ".gif");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        else
        {
            Toast toast = Toast.makeText(this, "下载成功，图片已保存至:star/" + string.hashCode() + ".jpg", Toast.LENGTH_LONG);
            FileUtils.copyFile(ImageLoadHelper.getCachedFilePath(string), StoragePaths.legacyRootDir + string.hashCode() + ".jpg");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
