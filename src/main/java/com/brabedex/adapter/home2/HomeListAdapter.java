/*
 * Lists HomeTopBean articles with an optional header row before them, loading each row's first
 * image through Universal Image Loader. When a header is set, list positions shift down by one in
 * both getItem and getView. getView reads the list's first and last visible positions into fields
 * inherited from RecyclableAdapter. It requests images only for items within twenty positions of
 * that window; rows outside it have their pending load cancelled and show the default picture.
 * setItems calls recycleBitmaps before swapping the list.
 */
package com.brabedex.adapter.home2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brabedex.beans.HomeTopBean;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class HomeListAdapter extends  RecyclableAdapter {
    ImageLoaderConfiguration imageLoaderConfig;
    private ListView nListView;
    private View headerView2;
    private List items;
    private boolean hasHeader2;
    private HomeTopBean currentBean;
    /**
     * Image loader
     */
    protected ImageLoader imageLoader = null;
    private DisplayImageOptions displayOptions;
    private Context context;
    /**
     * Initializes the shared ImageLoader singleton with a default configuration and builds one set
     * of display options that every row reuses.
     */
    public HomeListAdapter(ListView nListView,List items) {
		super();
        this.nListView = nListView;
	    if(nListView != null) {
		    this.context = nListView.getContext();
	    }

        this.items=items;
        this.hasHeader2 = false;
	    imageLoader = ImageLoader.getInstance();
	    imageLoaderConfig = ImageLoaderConfiguration.createDefault(nListView.getContext());
	    imageLoader.init(imageLoaderConfig);
	    // The same default drawable covers loading, an empty URL and failure. Images are cached in
	    // memory and on disc and decoded as RGB_565.
	    displayOptions = new DisplayImageOptions.Builder()
	                .showStubImage(R.drawable.bg_home_photo_default)
	                .showImageForEmptyUri(R.drawable.bg_home_photo_default)
	                .showImageOnFail(R.drawable.bg_home_photo_default)
	                .cacheInMemory(true)
	                .cacheOnDisc(true)
	                .bitmapConfig(Bitmap.Config.RGB_565)
	                .build();
	}
    /**
     * A null header is ignored. Once a header is set, hasHeader2 stays true and the header takes
     * position 0.
     */
    @Override
    public void setHeaderView(View headerView) {
        if (headerView != null) {
            this.headerView2 = headerView;
            this.hasHeader2 = true;
            notifyDataSetChanged();
        }
    }

    /**
     * items must be a non-null list that supports addAll. A null argument is ignored, but an empty
     * one still triggers a refresh.
     */
    public void appendItems(List list) {
        if (list != null) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // For example, a header and 10 items give 11.
        return (this.hasHeader2 ? 1 : 0) + (this.items != null ? this.items.size() : 0);
    }

    @Override
    public Object getItem(int i) {
        // The header row holds no item.
        if (this.hasHeader2) {
            i--;
        }
        // For example, with a header, position 3 becomes index 2, and position 0 becomes -1, which
        // yields null.
        return i >= 0 && this.items != null && i < this.items.size() ? this.items.get(i) : null;
    }

	/**
	 * Bitmaps are recycled before the old list is dropped, and then the view is told to redraw.
	 */
	public void setItems(List items) {
	   recycleBitmaps();

		this.items=items;
		this.notifyDataSetChanged();
	}

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

		// The visible range is refreshed on each call. Without a list view, the previous values
		// are kept.
		if(nListView!=null) {
			firstVisible = nListView.getFirstVisiblePosition();
			lastVisible = nListView.getLastVisiblePosition();
		}
        ListItemHolder listItemHolder;
        if (this.hasHeader2) {
            i--;
        }
        // A recycled view with no holder tag is not reused, and a fresh row is inflated instead.
        if (view == null || view.getTag() == null) {
           view = LayoutInflater.from(this.context).inflate(R.layout.topic_article_list_item, null);
            listItemHolder = new ListItemHolder();
            listItemHolder.iconView = (ImageView) view.findViewById(R.id.topic_article_icon);
            listItemHolder.titleView = (TextView) view.findViewById(R.id.topic_article_title);
            listItemHolder.authorView = (TextView) view.findViewById(R.id.topic_article_author);
            listItemHolder.countView = (TextView) view.findViewById(R.id.topic_article_count);
            view.setTag(listItemHolder);
        } else {
            listItemHolder = (ListItemHolder) view.getTag();
        }
        // Nothing is bound for the header position (i is -1) or for an index past the end of the
        // list.
        if (i >= 0 && this.items != null && i < this.items.size()) {
            this.currentBean = (HomeTopBean) this.items.get(i);
            listItemHolder.titleView.setText(Html.fromHtml(this.currentBean.getTitle()));
            listItemHolder.authorView.setText(this.currentBean.getUser().getName());
            listItemHolder.countView.setText(this.currentBean.getActionMsg().getComment_times() + "评论 ");
	        // Images load only within twenty positions of the visible range, as converted by
	        // toDataPosition. For example, with visible rows 30 to 40, positions 10 through 60
	        // qualify before conversion.
	        if(i >= toDataPosition(firstVisible - 20) && i <= toDataPosition(lastVisible+20) && this.currentBean.getImages() != null && this.currentBean.getImages().length != 0) {
		        String imgUrl = this.currentBean.getImages()[0].getImgUrl();

		        imageLoader.displayImage(imgUrl, listItemHolder.iconView, displayOptions);
	        } else {
		        // Cancelling stops a load started for an earlier item from landing in this reused
		        // image view.
		        imageLoader.cancelDisplayTask(listItemHolder.iconView);
		        listItemHolder.iconView.setImageResource(R.drawable.bg_home_photo_default);
	        }
        }
        // The header position returns the header view itself, and the row view inflated or
        // recycled above goes unused.
        return i < 0 ? this.headerView2 : view;
    }
}
