package com.lanrevan.hearingaide.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevan.hearingaide.R;

/**
 * The home view MainActivity shows before a tab is chosen.
 */
public class AnimationFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aniamtion_fragment, container, false);
	}
}
