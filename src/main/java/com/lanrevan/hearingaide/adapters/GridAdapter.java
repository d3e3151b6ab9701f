/*
 * Turns a list of SoundItem objects into icon cells for an AdapterView. The ArrayAdapter base
 * keeps the list and supplies getItem, and getView only sets the gridViewImage ImageView inside a
 * cell inflated from the layout id given at construction, so that layout must contain that id.
 */
package com.lanrevan.hearingaide.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;

import java.util.ArrayList;

/**
 * One cell per stored sound, built from the given layout, showing the sound's icon.
 */
public class GridAdapter extends ArrayAdapter<SoundItem> {

	Context context;
	int layoutResourceId;

	public GridAdapter(Context context, int layoutResourceId,
			ArrayList<SoundItem> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is, and only its image is replaced. Inflating with
		// attachToRoot false leaves it to the parent to add the cell.
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(layoutResourceId, parent,
					false);
		}
		ImageView image = (ImageView) row.findViewById(R.id.gridViewImage);
		image.setImageResource(getItem(position).getImageResource());
		return row;
	}
}
