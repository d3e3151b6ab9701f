/*
 * Records a fixed-length WAV clip while a progress wheel fills, then asks the user to name it and
 * either keeps it or deletes it. A kept clip is renamed on storage and stored in the database
 * through SoundDAO. It also works with BackgroundRecoderService: starting the fragment stops the
 * service, and stopping the fragment restarts it if the saved status asks for it. A toggle
 * switches the service and saves that status. FILENAME, progress and running are shared by the tap
 * handler, the recording task, the dialog callbacks and onPause, so a recording must go through
 * task creation, start, stop and dialog in that order.
 */
package com.lanrevan.hearingaide.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.activities.BackgroundRecoderService;
import com.lanrevan.hearingaide.activities.MainActivity;
import com.lanrevan.hearingaide.buisnesobjects.DialogResult;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.Constants;
import com.lanrevan.hearingaide.utilities.CustomErrorDialog;
import com.lanrevan.hearingaide.utilities.CustomeDailog;
import com.lanrevan.hearingaide.utilities.KUtil;
import com.lanrevan.hearingaide.utilities.NotificationCustonDialog;
import com.lanrevan.hearingaide.utilities.WavAudioRecorder;
import com.todddavies.components.progressbar.ProgressWheel;

public class RecordFragment extends Fragment {

	Context context;
	Button btnStartRecoding;
	RadioGroup radioGroup;
	ProgressWheel pw_two;
	/**
	 * Kept in a field so onPause can close the naming dialog when the screen goes away.
	 */
	public CustomeDailog dailog;
	/**
	 * Shared by startService and stopService; onPause nulls it after dismissing, and later calls
	 * then skip the dialog.
	 */
	public ProgressDialog progressDialog;
	WavAudioRecorder mRecorder;
	String completeFilePath;
	/**
	 * Count of wheel steps done, from 0 to 360; onPause sets it past the end.
	 */
	int progress = 0;
	/**
	 * True only while the background loop runs; taps on the record button are ignored meanwhile.
	 */
	boolean running;
	/**
	 * Base name of the current clip, set when a task is created and read by startRecording and by
	 * both dialog callbacks.
	 */
	private String FILENAME;
	FrameLayout frameLayout;
	ToggleButton serviceToggleButton;
	TextView txtTapToAdd;

	public RecordFragment() {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart() {
		// The background service is stopped each time this screen becomes visible; onStop starts
		// it again.
		if (isMyServiceRunning()) {
			stopService();
		}

		super.onStart();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onStop() {

		// Restarts the service only when it is not already running and the saved user status is
		// on; a failure to start is logged, not rethrown.
		if (!isMyServiceRunning() && KUtil.getUserServiceStatus(context)) {
			try {
				getActivity().startService(
						new Intent(getActivity(),
								BackgroundRecoderService.class));
			} catch (Exception e) {

				Log.d("hearingaide", "Error=" + e.toString());
			}
		}
		super.onStop();
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Stored first, because setButtons builds the ProgressDialog and later SoundDAO from it.
		context = getActivity();

		View view = inflater
				.inflate(R.layout.record_fragment, container, false);

		pw_two = (ProgressWheel) view.findViewById(R.id.progressBarTwo);
		serviceToggleButton = (ToggleButton) view
				.findViewById(R.id.RecServiceToggleButton);

		setButtons(view);

		setProgressbarCode();

		return view;

	}

	@Override
	public void onResume() {

		// Runs on every resume so the toggle reflects the real service state after any change made
		// elsewhere.
		setServiceButtonStatus();
		super.onResume();

	}

	private void setServiceButtonStatus() {
		// The listener of an earlier resume must not take this state change for a user's.
		serviceToggleButton.setOnCheckedChangeListener(null);
		if (isMyServiceRunning()) {
			serviceToggleButton.setChecked(true);
		} else {

			serviceToggleButton.setChecked(false);
		}

		serviceToggleButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							startService();
							// Stored as the string "true" or "false" under SERVICE_STATUS_KEY;
							// onStop reads it back through KUtil.getUserServiceStatus.
							KUtil.setSharedPreference(context, Constants.SERVICE_STATUS_KEY, Boolean.toString(true));
						} else {
							stopService();
							KUtil.setSharedPreference(context, Constants.SERVICE_STATUS_KEY, Boolean.toString(false));
						}

					}
				});

	}

	private void setButtons(View view) {

		progressDialog = new ProgressDialog(context);

		progressDialog.setMessage("Please Wait...");

		progressDialog.setCancelable(false);

		// The tab bar of the host; the cast needs MainActivity as host, and the task disables
		// these tabs while recording.
		radioGroup = ((MainActivity) getActivity()).radioGroupTabs;

		btnStartRecoding = (Button) view.findViewById(R.id.startRecodingBtn);
		frameLayout = (FrameLayout) view.findViewById(R.id.frameLayoutRecoding);
		txtTapToAdd = (TextView)view.findViewById(R.id.txtTapToAdd);

		btnStartRecoding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (running == false) {
					progress = 0;
					pw_two.resetCount();

					SoundDAO sDao = new SoundDAO(context);
					// The file count limit is checked before the service state, so a full database
					// shows the limit message even if the service runs.
					if (sDao.selectAllFilesFromDB().size() < Constants.SOUNDFILES_LIMIT) {

						if (!isMyServiceRunning()) {
							new RoundProgressRecoderTask().execute();
						} else {

							CustomErrorDialog dialog = new CustomErrorDialog(
									context, "Listening Alert!",
									"Background recording is active kindly turn off the recording first.",
									0);

							dialog.show();

						}

					} else {

						CustomErrorDialog dialog = new CustomErrorDialog(
								context,
								"File Limits !",
								"Sorry, you reached recording limit, please delete any previous file.",
								0);

						dialog.show();
					}

				}

			}
		});

	}

	private void setProgressbarCode() {

		pw_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * The constructor runs on the calling UI thread, onPreExecute starts the recorder,
	 * doInBackground only waits out the wheel, and onPostExecute stops the recorder and opens the
	 * naming dialog.
	 */
	private class RoundProgressRecoderTask extends
			AsyncTask<Integer, Integer, Void> {

		public RoundProgressRecoderTask() {
			btnStartRecoding.setVisibility(View.GONE);
			// Milliseconds since the epoch, e.g. 1234567890123 gives the file 1234567890123.wav,
			// so each new recording gets a fresh name.
			FILENAME = ""+System.currentTimeMillis();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			for (int i = 0; i < radioGroup.getChildCount(); i++) {
				radioGroup.getChildAt(i).setEnabled(false);
			}

			txtTapToAdd.setText(getString(R.string.Recording));
			serviceToggleButton.setEnabled(false);

				// Started just before the background loop, so the clip lasts about as long as the
				// wheel, 360 × 14 ms ≈ 5 s.
				startRecording();

		}

		@Override
		protected Void doInBackground(Integer... params) {
			running = true;

			// 360 steps of 14 ms fill the wheel once
			while (progress < 360) {

				pw_two.incrementProgress();
				progress++;
				try {
					Thread.sleep(14);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			running = false;
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			
			// Stopped before the controls come back, so a new tap cannot start a second recording
			// on the same recorder.
			stopRecording();
			
			for (int i = 0; i < radioGroup.getChildCount(); i++) {
				radioGroup.getChildAt(i).setEnabled(true);
			}
			btnStartRecoding.setVisibility(View.VISIBLE);
			txtTapToAdd.setText(getString(R.string.TapToAdd));
			serviceToggleButton.setEnabled(true);
			// The dialog decides whether the file is kept or deleted.
			openDialog();

		}
	}

	@Override
	public void onPause() {
		super.onPause();

		Log.d("hearingaide", "On Pause");

		if (dailog != null) {

			if (dailog.isShowing()) {
				dailog.AllDismiss();
				dailog = null;

			}
		}
		
		if (progressDialog != null) {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		// stops a running recording task at its next step
		progress = 361;
		// Clears the wheel so the next recording starts from an empty ring.
		pw_two.stopSpinning();
		pw_two.resetCount();
	}
	
	void stopRecording()
	{
		// Does nothing if no recording was ever started.
		if (mRecorder != null) {
		
			
			mRecorder.stop();
			mRecorder.reset();
			mRecorder.release();
		}
	}
	void startRecording()
	{
		mRecorder = WavAudioRecorder.getInstanse();
		// Same path that openDialog later renames or deletes.
		String mRcordFilePath = Constants.SD_PATH+"/"+Constants.APP_DIR_PATH+"/"+FILENAME+".wav";
		mRecorder.setOutputFile(mRcordFilePath);
		mRecorder.prepare();
		mRecorder.start();
	}

	protected void openDialog() {
		dailog = new CustomeDailog(context,
				context.getString(R.string.newalert), "");
		dailog.setDialogExitListner(new CustomeDailog.DialogExitListner() {

			@Override
			public void dialogExitWithDone(DialogResult dialogResult) {

				
				// The rename keeps the directory and swaps the timestamp name for the user's name;
				// the database row and success notice are added only if the rename returned true.
				if (KUtil.isExistFile(Constants.SD_PATH+"/"+Constants.APP_DIR_PATH+"/"+FILENAME+".wav")) {
					
					boolean res = KUtil.renameFile(Constants.SD_PATH+"/"+Constants.APP_DIR_PATH+"/", 
												FILENAME+".wav", 
												dialogResult.getFileName()+".wav");
					
					if (res) {
						SoundDAO sDao = new SoundDAO(context);
						sDao.insertIntoDB(dialogResult.getFileName(),
								dialogResult.getDescription(),
								dialogResult.getImageName());

						NotificationCustonDialog dialog = new NotificationCustonDialog(
								context,
								"Hearing aide",
								"Sound file " + dialogResult.getFileName()
										+ " stored successfully.",
								KUtil.getImageNameResource(context,
										dialogResult.getImageName()));
						dialog.show();
					}
				}	
				
			}

			@Override
			public void dialogExitWithDismisOrCancel() {

				// Cancel or dismiss removes the recorded file; the toast appears only when
				// deletion succeeded.
				boolean deleted =  KUtil.deleteFile(Constants.SD_PATH+"/"+Constants.APP_DIR_PATH+"/"+FILENAME+".wav");
				if (deleted) {
					Toast.makeText(context, "Cancel", Toast.LENGTH_LONG).show();	
				}

			}
		});

		dailog.show();
	}

	/**
	 * Scans every running service, with no count cap, for one whose class name matches
	 * BackgroundRecoderService.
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

	private void stopService() {
		try {
			// The wait dialog is closed after a fixed 2 × Constants.SECOND delay, whether or not
			// the service has stopped by then.
			if (progressDialog != null) {
				progressDialog.show();
			}
			getActivity().stopService(
					new Intent(getActivity(), BackgroundRecoderService.class));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Created on the UI thread, so the delayed runnable runs there and may touch the dialog.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			// Using handler with postDelayed called runnable run method

			@Override
			public void run() {

				if (progressDialog != null) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
		}, 2 * Constants.SECOND);
	}

	@SuppressLint("InlinedApi")
	private void startService() {

		// Same pattern as stopService: show the wait dialog, request the start, close it after 2 ×
		// Constants.SECOND.
		if (progressDialog != null) {
			progressDialog.show();
		}
		try {
			getActivity().startService(
					new Intent(getActivity(), BackgroundRecoderService.class));
		} catch (Exception e) {

			Log.d("hearingaide", "Error=" + e.toString());
		}
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			// Using handler with postDelayed called runnable run method

			@Override
			public void run() {

				if (progressDialog != null) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
		}, 2 * Constants.SECOND);

	}

}
