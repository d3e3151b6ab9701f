/*
 * Settings screen for the logged-in user: it greets the stored user name, logs out, opens the
 * terms page, sets a similarity threshold and switches the background recording service. The user
 * name and logout work on the "LoginPreferences" file. The threshold and the service status are
 * saved through KUtil under Constants keys. onResume reloads the picker and re-syncs the toggle
 * with the actual service state each time the screen returns. Service start and stop each show a
 * non-cancelable dialog for two seconds.
 */
package com.lanrevan.hearingaide.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.activities.BackgroundRecoderService;
import com.lanrevan.hearingaide.activities.RegisterActivity;
import com.lanrevan.hearingaide.utilities.Constants;
import com.lanrevan.hearingaide.utilities.KUtil;

@SuppressLint("DefaultLocale")
public class SettingFragment extends Fragment {

	View view;
	Context context;
	NumberPicker np;
	Button logout ;
	Button terms ;
	ToggleButton serviceToggleButton;
	TextView WelcomText;
	
	/**
	 * Static so the static ClearSharedPreference can reach it; it is assigned in onCreateView,
	 * which must have run before any call to ClearSharedPreference.
	 */
	static SharedPreferences sharedPreferences;

	public SettingFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		
		sharedPreferences =  context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);

		View rootView = inflater.inflate(R.layout.newsetting_fragment,container, false);
		
		setUI(rootView);
		
		return rootView;
	}

	private void setUI(View view) {
		
		np = (NumberPicker) view.findViewById(R.id.npForSimilarity);
		serviceToggleButton = (ToggleButton) view.findViewById(R.id.serviceToggleButton);
		
		WelcomText = (TextView)view.findViewById(R.id.txtsettingUserName);
		// With no saved name the text reads "WELCOME, GUEST".
		WelcomText.setText("WELCOME, "+sharedPreferences.getString("username", "Guest").toUpperCase());
		
		logout = (Button)view.findViewById(R.id.logoutbtn);
		logout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Clears login data before opening RegisterActivity; finishing the host keeps Back
				// from returning to this screen.
				ClearSharedPreference();
				
				Intent intent = new Intent(context, RegisterActivity.class);
				startActivity(intent);
				getActivity().finish();
			}
		});
		
		terms = (Button)view.findViewById(R.id.termsncondbtn);
		terms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_VIEW with an http Uri hands the page to whatever browser handles it.
				Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://terms.example/tandc.html"));
				startActivity(myIntent);
				
			}
		});

	}
	
	@Override
	public void onResume() {
		
		
		setNumberPicker();
		setServiceStatus();
		
		super.onResume();
		
	}

	private void setServiceStatus() {
		
		// The listener of an earlier resume must not take this state change for a user's.
		serviceToggleButton.setOnCheckedChangeListener(null);
		// Same logic as in RecordFragment: the listener is set only after syncing, so only user
		// taps start or stop the service and save the status.
		if (isMyServiceRunning()) {
			serviceToggleButton.setChecked(true);
		}else{
			
			serviceToggleButton.setChecked(false);
		}

		serviceToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if (isChecked) {
					startService();
					KUtil.setSharedPreference(context, Constants.SERVICE_STATUS_KEY, Boolean.toString(true));
				}else{
					stopService();
					KUtil.setSharedPreference(context, Constants.SERVICE_STATUS_KEY, Boolean.toString(false));
				}

		}
		});


		
	}
	
	private void setNumberPicker() {
		np.setMaxValue(100);
		
		// The threshold is saved as a decimal string, e.g. 45 as "45"; null means nothing was
		// saved yet and the picker keeps its own value.
		String value = KUtil.gettSharedPreference(context, Constants.TRESHOLD_KEY);
		
		if (value != null) {
			np.setValue(Integer.valueOf(value));	
			
		}

		np.setMinValue(20);
		np.setWrapSelectorWheel(false);

		np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker arg0, int oldValue,
					int newValue) {

				// Each change of the wheel is written at once, so no separate save step exists.
				KUtil.setSharedPreference(context, Constants.TRESHOLD_KEY, ""+newValue);
			}
		});
	}

	private void startService() {

		// A fresh dialog per call, declared final so the delayed runnable can dismiss that same
		// instance two seconds later.
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Starting service...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		try {
			getActivity().startService(new Intent(getActivity(), BackgroundRecoderService.class));
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		      // Using handler with postDelayed called runnable run method

		      @Override
		      public void run() {
		       
		    	  progressDialog.dismiss();
		      }
		   }, 2*Constants.SECOND);
	}

	private void stopService() {
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Stoping service...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		try {
			getActivity().stopService(new Intent(getActivity(), BackgroundRecoderService.class));
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		      // Using handler with postDelayed called runnable run method

		      @Override
		      public void run() {
		       
		    	  progressDialog.dismiss();
		      }
		   }, 2*Constants.SECOND); 
	}

	/**
	 * Checks every running service by class name, the same way RecordFragment does.
	 */
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (BackgroundRecoderService.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes every key in LoginPreferences, the user name included; commit writes synchronously
	 * before the logout handler opens RegisterActivity.
	 */
	public static void ClearSharedPreference()
    {
        SharedPreferences.Editor pref = sharedPreferences.edit();
        pref.clear();
        pref.commit();
    }


}
