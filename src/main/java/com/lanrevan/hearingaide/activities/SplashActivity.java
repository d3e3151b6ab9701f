/*
 * On first launch it copies the bundled sample sounds into the app directory and seeds matching
 * rows. On every launch it first removes leftover temporary files. After Constants.SPLASH_TIME
 * milliseconds it opens MainActivity or RegisterActivity, chosen by the saved registration flag,
 * and finishes itself.
 */
package com.lanrevan.hearingaide.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.Constants;
import com.lanrevan.hearingaide.utilities.KUtil;

public class SplashActivity extends Activity {

	Context context;
	Boolean isRegister = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		context = this;
		SharedPreferences sp = getSharedPreferences("LoginPreferences",	MODE_PRIVATE);

		// Exceptions from the cleanup are only logged, so startup continues.
		try {
			// delete old temp files
			KUtil.deleteFilesStartWith(Constants.UNIQUE_SYMBOL_ID,Constants.SD_PATH + "/" + Constants.APP_DIR_PATH);

		} catch (Exception e) {
			Log.e("Sound App", e.toString());
		}
		if (KUtil.isFirstIme(context)) {
			// first time execute
			KUtil.createDirIfNotExists(Constants.APP_DIR_PATH);
			// The sounds are copied before the rows are inserted, because playback looks up each
			// row by its file name plus ".wav" in this directory.
			KUtil.copyAssetFolderToSDCard(context, "SampleSounds",Constants.APP_DIR_PATH);
			InsertDataIntoDB();
		}

		// create download directory
		KUtil.createDirIfNotExists("Download");
		// create application main sound directory
		if (KUtil.createDirIfNotExists(Constants.APP_DIR_PATH) == false) {
			Toast.makeText(context, "App directory Missing...",Toast.LENGTH_SHORT).show();
		}
		isRegister = sp.getBoolean("isRegister", false);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();

				if (isRegister) {
					intent.setClass(context, MainActivity.class);
				} else {
					intent.setClass(context, RegisterActivity.class);
				}
				startActivity(intent);
				SplashActivity.this.overridePendingTransition(R.drawable.anim_slide1, R.drawable.anim_slide2);
				// Finishing keeps the splash off the back stack.
				SplashActivity.this.finish();
			}
		}, Constants.SPLASH_TIME);

	}

	/**
	 * Because super is not called, Back does nothing during the delay.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Image names are stored as text and turned into drawable ids by KUtil.getImageNameResource
	 * when SoundDAO reads the rows.
	 */
	public void InsertDataIntoDB() {
		SoundDAO dao = new SoundDAO(context);
		dao.insertIntoDB("Ambulance", "There may be near by Ambulance...","ambulance");
		dao.insertIntoDB("Fire Alarm Beeps","There may be near by  fire brigade...", "fire_truck2");
		dao.insertIntoDB("Fire Alarm", "There may be near by  fire brigade...","file_alarm");
		dao.insertIntoDB("Police Siren", "There may be near by Police cars.","police");
		dao.insertIntoDB("Smoke Detector", "There is an alert for fire...","no_smoke");
	}
}
