/*
 * Lists every stored sound in a grid and opens the carousel at the tapped position. The list
 * loaded from SoundDAO is the same object the adapter shows. Because of this, onResume refreshes
 * the grid by replacing the list's contents and notifying the adapter, for example after the
 * carousel deletes or renames an item and pops back.
 */
package com.lanrevan.hearingaide.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.adapters.GridAdapter;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.buisnesobjects.TransferObject;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.KUtil;

import java.util.ArrayList;

public class GridFragment extends Fragment {

	GridView gridView;

	View view;
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = getActivity();
		view = inflater.inflate(R.layout.grid_fragment, container, false);

		gridView = (GridView) view.findViewById(R.id.gridView1);
		loadGridView();
		return view;
	}

	// reload
	@Override
	public void onResume() {
		super.onResume();
		// adapter is set in onCreateView, so this is skipped only when no view has been built.
		if (adapter != null) {
			SoundDAO dao = new SoundDAO(context);
			// refilled in place: the adapter shows this same list
			data.clear();
			data.addAll(dao.selectAllFilesFromDB());
			adapter.notifyDataSetChanged();
		}
	}

	GridAdapter adapter;
	ArrayList<SoundItem> data;

	private void loadGridView()
	{
		// load soundItems from db
		SoundDAO dao = new SoundDAO(context);
		data = dao.selectAllFilesFromDB();
		adapter = new GridAdapter(context, R.layout.grid_item, data);
		gridView.setAdapter(adapter);

		// The GridView shows this TextView whenever the adapter has no items.
		TextView emptyView = (TextView) view.findViewById(android.R.id.empty);
		emptyView.setText(getString(R.string.emptyString));
		gridView.setEmptyView(emptyView);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// send selected grid position to the carousel fragment

				TransferObject data = new TransferObject();
				// position indexes the list as shown at tap time; the carousel receives only this
				// number, not the item.
				data.setPosition(position);
				KUtil.replaceFragment(new CarouselFragment(),
						R.id.HomeFramLayout, GridFragment.this, data,
						"GridFragment", true);

			}
		});

	}
}
