/*
 * Shows every stored sound as an icon in a horizontal Gallery, opens on the position passed in,
 * and replaces itself with a detail fragment on tap. It needs an arguments bundle holding a
 * TransferObject under the key "serializable". It reloads the sound list from SoundDAO each time
 * its view is created.
 */
package com.lanrevan.hearingaide.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.adapters.GridAdapter;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.buisnesobjects.TransferObject;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.KUtil;

import java.util.ArrayList;

/**
 * The stored sounds side by side, the one tapped in the grid selected. A tap opens its detail page.
 */
public class CarouselFragment extends Fragment {

	Context context;
	ArrayList<SoundItem> data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.carousel_fragment, container, false);

		TransferObject transferObject = (TransferObject) getArguments()
				.getSerializable("serializable");
		// The passed position is applied to this freshly loaded list unchanged. It selects the
		// same sound only while the list keeps the order it had where the position was taken.
		data = new SoundDAO(context).selectAllFilesFromDB();

		Gallery fancyCoverFlow = (Gallery) view.findViewById(R.id.fancyCoverFlow);
		fancyCoverFlow.setAdapter(new GridAdapter(context, R.layout.grid_item, data));
		fancyCoverFlow.setSelection(transferObject.getPosition());
		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped SoundItem is taken from the same list the Gallery shows, so the
				// position and item agree.
				KUtil.replaceFragment(new CarouselItemViewFragment(),
						R.id.HomeFramLayout, CarouselFragment.this,
						data.get(position), "CarouselFragment", true);
			}
		});
		return view;
	}
}
