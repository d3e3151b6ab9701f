/*
 * Feeds a fixed array of drawable ids to a GridView. A position serves both as the array index and
 * as the item id, and each cell is a plain ImageView built in code, not inflated from a layout.
 */
package com.lanrevan.hearingaide.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * One cell per drawable id, for the icon page of the wizard.
 */
public class ImageAdapter extends BaseAdapter {

	Context context;
	Integer[] imageIds;

	public ImageAdapter(Context context, Integer[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is a view this adapter returned earlier, and getView only returns
		// ImageViews, so the cast holds. A null means a new cell must be built.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// Cells are 64 density-independent pixels square. At density 2.0 the size is (int)(64
			// * 2.0) = 128 px, and the cast drops any fraction, so density 1.33 gives 85 px.
			int size = (int) (64 * context.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		imageView.setImageResource(imageIds[position]);
		return imageView;
	}
}
