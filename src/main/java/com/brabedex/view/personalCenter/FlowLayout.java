/*
 * Places children left to right in rows that wrap at the layout's width, with fixed dp gaps.
 * onMeasure measures each visible child at its preferred size and counts rows to set the height;
 * onLayout walks the children again, moving to a new row when the next right edge would pass the
 * width, and uses each child's own height to find its row's bottom.
 */
package com.brabedex.view.personalCenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brabedex.util.AppLog;
import com.brabedex.util.ScreenUtils;

public class FlowLayout extends ViewGroup {

	private static final int verticalSpacing = ScreenUtils.dpToPx(15.0F);
	private static final int horizontalSpacing = ScreenUtils.dpToPx(15.0F);
	private static final int verticalPadding = ScreenUtils.dpToPx(10.0F);
	private int totalHeight = 0;

	public FlowLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int currentRow = 0;
		int currentChildDimen = 0;

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			
			AppLog.print(childHeight+">>>>>>>>>>>>>>>>>>");
			// Running right edge: each child adds its width plus one gap, and is placed so the gap
			// sits on its left.
			currentChildDimen += childWidth + horizontalSpacing;

			// Row bottom example: with a 15 px gap and a 40 px tall child, row 1 ends at 55 * 1 +
			// 15 + 40 = 110.
			t = (verticalSpacing + childHeight) * currentRow + verticalSpacing + childHeight;
			// When the next right edge passes the layout width, the child starts a new row at the left edge.
			if (currentChildDimen > r - l) {
				currentChildDimen =  childWidth + horizontalSpacing;
				currentRow++;
				t = (verticalSpacing + childHeight) * currentRow + verticalSpacing + childHeight;
			}

			child.layout(currentChildDimen - childWidth, t - childHeight, currentChildDimen, t);
		}

		// The last child's bottom is kept; with no children t is still the bottom edge passed in.
		totalHeight = t;

		measure(0, totalHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);

		int childCount = getChildCount();
		int totalViewHeight = 0;
		int row = 0;
		int allWidth = 0;
		
		for (int index = 0; index < childCount; index++) {
			final View view = getChildAt(index);
			
			if (view.getVisibility() != GONE) {
				// Zero specs are unspecified, so each child reports its preferred size.
				view.measure(0, 0);
				// width including the horizontal spacing
				int childW = view.getMeasuredWidth() + horizontalSpacing;
				int childH = view.getMeasuredHeight();

				if (allWidth + childW + horizontalSpacing > width) {
					row++;
					allWidth = childW;
				} else {
					allWidth += childW;
				}
				totalViewHeight =  childH + childH * row;
			}
			
		}
		int totalHeight=totalViewHeight+verticalPadding*2;
		setMeasuredDimension(width, totalHeight+(row+1)*verticalSpacing);
	}

}
