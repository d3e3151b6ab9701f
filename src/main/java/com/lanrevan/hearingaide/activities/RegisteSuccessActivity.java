/*
 * Shows a registration success screen, then after Constants.SPLASH_TIME milliseconds opens
 * MainActivity with a slide transition and finishes itself so it leaves the back stack.
 */
package com.lanrevan.hearingaide.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.utilities.Constants;

public class RegisteSuccessActivity extends Activity {

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registe_success);
		context = this;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(context, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.drawable.anim_slide1,
						R.drawable.anim_slide2);
				finish();
			}
		}, Constants.SPLASH_TIME);

	}

	/**
	 * The empty body disables Back, so the screen stays until the timed switch.
	 */
	@Override
	public void onBackPressed() {
	}


}
