/*
 * Records audio in a background loop to a WAV file named by timestamp. Each recording is
 * fingerprinted against every sound stored through SoundDAO, and the best match raises a
 * notification. onStartCommand starts RecordAsync; when its wait ends, onPostExecute stops the
 * recorder and queues a CompareAsync on the finished file plus a fresh RecordAsync, so the two
 * keep chaining. The volatile isDestroy flag is the shared stop signal that both background loops
 * poll and that is checked again before chaining or notifying.
 */
package com.lanrevan.hearingaide.activities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.Constants;
import com.lanrevan.hearingaide.utilities.KUtil;
import com.lanrevan.hearingaide.utilities.WavAudioRecorder;
import com.musicg.fingerprint.FingerprintSimilarity;
import com.musicg.wave.Wave;

import java.util.ArrayList;
import java.util.List;

public class BackgroundRecoderService extends Service {

	private WavAudioRecorder mRecorder;
	String TAG = "RecorderService";
	Context context;
	String sdCardPath = Constants.SD_PATH + "/" + Constants.APP_DIR_PATH + "/";
	String DownloadPath = Constants.SD_PATH + "/" + Constants.APP_DIR_PATH + "/";
	/**
	 * Written on the main thread by onStartCommand and onDestroy and read on AsyncTask worker
	 * threads; volatile makes each write visible to those threads.
	 */
	volatile boolean isDestroy = false;



	@Override
	public IBinder onBind(Intent arg0) {
		throw new UnsupportedOperationException("Not yet implemented");
	}


	@Override
	public void onCreate() {
		Log.e(TAG, "################ Create Service #################");

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Cleared before the first RecordAsync so the chain below runs even if an earlier stop set
		// the flag on this instance.
		isDestroy = false;
		new RecordAsync().execute();
		// Used by CompareAsync for the DAO, preferences and notification; a CompareAsync is only
		// created after a recording ends, so this is assigned by then.
		context = getApplicationContext();
		Log.e(TAG, "*************** onStartCommand Service ********************");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		isDestroy = true;
		Log.e(TAG, "################Destroy Service#################");
		super.onDestroy();
	}




	/**
	 * Stops and resets the recorder shared with RecordAsync, logging any failure, and releases it
	 * in finally.
	 */
	void stopRecording() {
		try {
			mRecorder.stop();
			mRecorder.reset();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mRecorder != null)
				mRecorder.release();
		}
	}



	class RecordAsync extends AsyncTask<String, String, Void> {

		String mRcordFilePath;

		@Override
		protected void onPreExecute() {
			// The millisecond timestamp gives each recording its own path, so a comparison can
			// delete its file without touching the next recording.
			mRcordFilePath = DownloadPath + Constants.UNIQUE_SYMBOL_ID + System.currentTimeMillis() + ".wav";
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				mRecorder = WavAudioRecorder.getInstanse();
				mRecorder.setOutputFile(mRcordFilePath);
				mRecorder.prepare();
				mRecorder.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sleeps Constants.SECOND milliseconds up to Constants.TIME times and checks isDestroy
			// after each sleep, so a stop ends the recording within one sleep period.
			int i = 0;
			while (i < Constants.TIME) {
				i++;
				try {
					Thread.sleep(Constants.SECOND);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (isDestroy) {
					break;
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread whether the wait ran out or was cut short by isDestroy.
			stopRecording();
			if (!isDestroy) {
				// Passes the finished file to the comparison; the new RecordAsync builds its own
				// path in its onPreExecute.
				new CompareAsync().execute(mRcordFilePath);
				new RecordAsync().execute();

			}
		}

		
	}
	
	

	class CompareAsync extends AsyncTask<String, String, Void> {

		/**
		 * Set once any sound scores above the threshold and never reset during this run.
		 */
		Boolean shouldCheck = false;
		List<Float> similarityResults;
		String currentFile;
		List<SoundItem> soundItems;

		@Override
		protected void onPreExecute() {
			Log.e(TAG, "Compare Start Time " + System.currentTimeMillis());
			// Loads the stored sound list on the main thread; the background loop and
			// onPostExecute index into it.
			SoundDAO soundDAO = new SoundDAO(context);
			soundItems = soundDAO.selectAllFilesFromDB();
			similarityResults = new ArrayList<Float>();
		}

		@Override
		protected Void doInBackground(String... params) {
			String file = params[0];
			currentFile = file;
			// Default percentage threshold, replaced by the stored Constants.TRESHOLD_KEY
			// preference whenever that value is present.
			int threashold = 22;
			for (int i = 0; i < soundItems.size(); i++) {
				if (!isDestroy) {
					SoundItem item = soundItems.get(i);
					String fileName = sdCardPath + item.getFileName() + ".wav";
					// The recording is parsed again for each stored sound.
					Wave wave = new Wave(file);
					Wave wave2 = new Wave(fileName);
					try {
						FingerprintSimilarity fingerprintSimilarity = wave
								.getFingerprintSimilarity(wave2);
						Float similarty = fingerprintSimilarity
								.getSimilarity();
						String value = KUtil.gettSharedPreference(context,
								Constants.TRESHOLD_KEY);
						if (value != null) {
							threashold = Integer.valueOf(value);
						}
						similarityResults.add(similarty);
						// Similarity is scaled to a percentage before comparing, e.g. 0.25 gives
						// 25, which beats the default 22.
						if ((similarty * 100) > threashold) {
							shouldCheck = true;
						}
					} catch (Exception e) {
						// keeps each result at its sound's index
						similarityResults.add(0f);
						e.printStackTrace();
					}
				} else {
					// A stop can leave similarityResults shorter than soundItems, but
					// onPostExecute then skips matching because isDestroy is set.
					break;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The recording is deleted whether or not a match was found.
			KUtil.deleteFile(currentFile);
			Log.e(TAG, "Compare Stop Time  " + System.currentTimeMillis());
			if (shouldCheck && !isDestroy) {
				// The index of the highest score lines up with soundItems because each iteration
				// adds one entry.
				int index = KUtil.getMaxIndex(similarityResults);
				SoundItem matchSoundItem = soundItems.get(index);
				Log.e(TAG, "Similer with " + matchSoundItem.getFileName());
				KUtil.genrateNotification(context, matchSoundItem.getFileName(),
						matchSoundItem.getFileDescription(),
						matchSoundItem.getImageResource(),
						MainActivity.class, 1, 1, matchSoundItem, 1);
			}
		}

	}

}
