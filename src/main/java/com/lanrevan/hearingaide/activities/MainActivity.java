/*
 * Hosts three tab fragments and keeps the recorder service's running state in line with a stored
 * preference. onCreate first shows a dialog for any SoundItem passed in the launching Intent. It
 * then starts or stops BackgroundRecoderService according to Constants.SERVICE_STATUS_KEY,
 * treating a missing value as on and saving it. Radio tab changes map button ids to list positions
 * and replace the content frame with the fragment at that position. AnimationFragment fills the
 * frame at startup.
 */
package com.lanrevan.hearingaide.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.fragments.AnimationFragment;
import com.lanrevan.hearingaide.fragments.GridFragment;
import com.lanrevan.hearingaide.fragments.RecordFragment;
import com.lanrevan.hearingaide.fragments.SettingFragment;
import com.lanrevan.hearingaide.utilities.Constants;
import com.lanrevan.hearingaide.utilities.KUtil;
import com.lanrevan.hearingaide.utilities.NotificationCustonDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

	public RadioGroup radioGroupTabs;
	Context context;
	/**
	 * Built once per activity; positions 0, 1 and 2 hold the grid, record and setting fragments,
	 * matching btn1 to btn3.
	 */
	List<Fragment> fragments;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragments = getFragments();
		// Must be set before the service checks below, which use it for system services and
		// preferences.
		context = this;
		Intent intent = getIntent();
		if (intent != null) {
			// A SoundItem under the "soundItem" extra is shown at once in a dialog with its name,
			// description and image.
			SoundItem soundItem = (SoundItem) intent
					.getSerializableExtra("soundItem");
			if (soundItem != null) {
				NotificationCustonDialog dialog = new NotificationCustonDialog(
						context, soundItem.getFileName(),
						soundItem.getFileDescription(),
						soundItem.getImageResource());
				dialog.show();
			}
		}

		String statusString = KUtil.gettSharedPreference(context, Constants.SERVICE_STATUS_KEY);
		if (statusString != null) {
			// Boolean.valueOf gives false for any text other than "true" (ignoring case), so such
			// a value stops the service.
			Boolean status = Boolean.valueOf(statusString);
			if (status) {
				if (!isMyServiceRunning())
					startService();
			} else {
				if (isMyServiceRunning())
					stopService();
			}
		} else {
			// No stored status means the first run: the service is started and the status saved as
			// "true".
			if (!isMyServiceRunning())
				startService();
			KUtil.setSharedPreference(context, Constants.SERVICE_STATUS_KEY,
					Boolean.toString(true));

		}
		addRadioTabsListner();
		addAnimationFragments();

	}

	private void addRadioTabsListner() {
		radioGroupTabs = (RadioGroup) findViewById(R.id.radioGroupTabs);
		radioGroupTabs
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any other checked id falls back to position 0.
						int pos = 0;
						if (checkedId == R.id.btn1) {
							pos = 0;
						} else if (checkedId == R.id.btn2) {
							pos = 1;
						} else if (checkedId == R.id.btn3) {
							pos = 2;
						}
						selectedItemChange(pos);
					}
				});

	}

	void selectedItemChange(int position) {
		try {
			// setChecked on an already checked button fires no new change callback, so this does
			// not loop back through the listener; a missing child is caught and logged, and then
			// no fragment loads.
			RadioButton radioButton = (RadioButton) radioGroupTabs
					.getChildAt(position);
			radioButton.setChecked(true);
			loadFragment(position);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void loadFragment(int position) {

		// The position doubles as the fragment tag, e.g. "1" for the record fragment.
		replaceFragment(fragments.get(position), R.id.HomeFramLayout, position
				+ "");
	}

	public void replaceFragment(Fragment replacementfragment,
			int replaceResourceId, String fragmentStringName) {
		try {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// Pops the whole back stack first so tab switches never build up history.
			fragmentManager.popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentTransaction.replace(replaceResourceId, replacementfragment,
					fragmentStringName);
			fragmentTransaction.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service; a match on this service's class name
		// ends the scan.
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (BackgroundRecoderService.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	private void startService() {
		try {
			context.startService(new Intent(context,
					BackgroundRecoderService.class));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// Add Main Fragment
	public void addAnimationFragments() {
		// Added rather than replaced, so it stays in HomeFramLayout until the first tab selection
		// replaces it.
		Fragment nextFragment = new AnimationFragment();
		FragmentManager f = getSupportFragmentManager();
		FragmentTransaction ft = f.beginTransaction();
		ft.add(R.id.HomeFramLayout, nextFragment, "HomeFramLayout");

		ft.commit();

	}

	private List<Fragment> getFragments() {
		List<Fragment> fList = new ArrayList<Fragment>();
		fList.add(new GridFragment());
		fList.add(new RecordFragment());
		fList.add(new SettingFragment());
		return fList;
	}

	private void stopService() {
		try {
			context.stopService(new Intent(context,
					BackgroundRecoderService.class));
		} catch (Exception ex) {
			Log.d("hadley","Error="+ex.toString());
		}
	}

}
