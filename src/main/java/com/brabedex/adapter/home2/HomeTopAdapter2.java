/*
 * Shows a list of HomeTopBean titles, one row per bean, each labelled with its one-based position.
 * The beans live in items2: replaceItems swaps the whole list and appendItems2 extends it, and
 * each then notifies the list. getView inflates a row layout only when no row is offered for
 * reuse, keeps its TextView in a TitleViewHolder tag, and rebinds the text on every call. getBean
 * is the bounds-checked way to read a bean, because getItem returns 0 rather than a bean.
 */
package com.brabedex.adapter.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeTopAdapter2 extends DataListAdapter {

	//以下是私有化变量
	private Context context;
	private LayoutInflater inflater3;
	/**
	 * Overwritten by every getView call, so it holds only the bean bound last.
	 */
	private HomeTopBean currentItem;

	protected ImageLoader imageLoader = null;


	//定义一个列表，用于存放HomeTopbean
	public List items2;



	public HomeTopAdapter2(Context context) {
		this.context = context;
		inflater3 = LayoutInflater.from(context);
		items2 = new ArrayList();
	}



	public HomeTopBean getBean(int position) {
		// A negative or too-large position yields null instead of throwing.
		if (position < 0 || items2 == null || position >= items2.size()) {
			return null;
		}
		return (HomeTopBean) items2.get(position);
	}

	/**
	 * 设置顶部的header view.
	 */
	@Override
	public void setHeaderView(View header) {
		if (header != null) {
			headerView = header;
			selectable = true;
			notifyDataSetChanged();
		}
	}


	//删除旧的内容，添加新的内容
	public synchronized void replaceItems(List items) {
		// If items is null, addAll throws after the clear has already emptied the list.
		this.items2.clear();
		this.items2.addAll(items);
		notifyDataSetInvalidated();
	}


	public synchronized void appendItems2(List items) {
		this.items2.addAll(items);
		notifyDataSetChanged();
	}

	//重写baseadapter的getCount方法，返回列表的数量
	public int getCount() {
		return items2 != null ? items2.size()
				: 0;
	}

	//重写Baseadpater的getItem方法，固定返回0
	public Object getItem(int arg0) {
		return 0;
	}

	//重写Baseadpater的getItemId方法，固定返回0
	public long getItemId(int position) {
		return 0L;
	}

	//重写getview方法，将数据显示到view上面
	public View getView(int position, View convertView, ViewGroup parent) {


		TitleViewHolder holder = null;
		if (convertView == null) {
			//获取自定义布局xml资源，成为view对象
			convertView = this.inflater3.inflate(R.layout.p22_title_item_home,
					null);
			holder = new TitleViewHolder(this);
			//设置相应item内容 findviewbyid
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.tab_top_p222_title));
			convertView.setTag(holder);
		} else {
			// A reused row must carry the TitleViewHolder tag set above, or this cast fails.
			holder = (TitleViewHolder) convertView.getTag();
		}

		//从列表中取出第几个HometopBean,将其设置到TextView上
		currentItem = (HomeTopBean) this.items2.get(position);
		// For example, position 0 with the title "News" shows "News(1)".
		holder.titleView.setText(currentItem.getTitle() + "(" + (position+1) + ")");

		return convertView;
	}

}
