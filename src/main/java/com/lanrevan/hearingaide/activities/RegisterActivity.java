/*
 * Collects a name, phone number and terms acceptance, along with screen size, OS release, maker,
 * model and a location, and posts them as a form to a registration endpoint. onCreate gathers the
 * device details and the location: the last known fix, later GPS updates, or zeros after the GPS
 * prompt is refused. It then wires the form. submit validates the fields and, if a network is
 * present, runs SendData. SendData posts off the main thread and, on a "success" result, marks the
 * user as registered in LoginPreferences and moves to RegisteSuccessActivity.
 */
package com.lanrevan.hearingaide.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.utilities.KUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RegisterActivity extends Activity {

	Button btnSubmit;
	EditText editTextName, editTextNumber;
	TextView textViewToCCB, textViewToC, textViewRegister;
	CheckBox checkBox;
	Context context;
	// geting device details
	LocationManager locationManager;
	/**
	 * Starts at 0.0 and stays there until a fix arrives; submit passes whatever value is set when
	 * Submit is pressed.
	 */
	double longitude;
	double latitude;
	/**
	 * Screen size in pixels as width*height, e.g. "1080*1920".
	 */
	String display1;
	String build;
	String manufactor;
	String model;
	/**
	 * Kept so onDestroy can remove the GPS updates registered in getLatLong.
	 */
	LocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		context = this;

		// Geting Device Details...
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		display1 = Integer.toString(width) + "*" + Integer.toString(height);
		build = Build.VERSION.RELEASE;
		manufactor = android.os.Build.MANUFACTURER;
		model = android.os.Build.MODEL;

		locationManager = (LocationManager) getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
		Log.d("hadley", "GPS:" + isGPSEnabled());
		// With GPS on, location is read now; otherwise the dialog offers the settings screen and
		// onActivityResult tries again.
		if (isGPSEnabled()) {
			getLatLong();
		} else {
			show();
		}

		// Must run before the listeners below, which use the views it looks up.
		setUIAndFonts();

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				submit();
				
				

			}

		});

		// Tapping the terms label toggles the checkbox through setChecked.
		textViewToCCB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setChecked();

			}
		});

		textViewToC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://registration.example/tandc.html"));
				startActivity(myIntent);

			}
		});
	}

	public void setUIAndFonts() {
		editTextName = (EditText) findViewById(R.id.editTextName);
		editTextNumber = (EditText) findViewById(R.id.editTextNumber);
		btnSubmit = (Button) findViewById(R.id.btnRegister);
		checkBox = (CheckBox) findViewById(R.id.checkBoxTerms);
		textViewToCCB = (TextView) findViewById(R.id.textViewTerms);
		textViewToC = (TextView) findViewById(R.id.textViewTerms2);
		textViewRegister = (TextView) findViewById(R.id.textViewRegister);
		// Clears the terms error as soon as the box becomes checked.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					textViewToC.setError(null);
				}

			}
		});
	}

	private void submit() {

		String name = editTextName.getText().toString().trim();
		String number = editTextNumber.getText().toString().trim();
		Boolean isVaild = true;
		// All three checks always run so every invalid field shows its error at once, e.g. a
		// three-letter name fails here.
		if (name.length() < 4) {
			editTextName.setError(Html.fromHtml("<font color='red'>"
					+ getString(R.string.NameError) + "</font>"));
			isVaild = false;
		}

		// The trimmed number must be 6 to 12 characters long: "12345" fails and "123456" passes.
		if (number.length() < 6 || number.length() > 12) {
			editTextNumber.setError(Html.fromHtml("<font color='red'>"
					+ getString(R.string.NumberError) + "</font>"));
			isVaild = false;
		}

		if (!checkBox.isChecked()) {
			textViewToC.setError(Html.fromHtml("<font color='red'>"
					+ getString(R.string.TOSError) + "</font>"));
			isVaild = false;
		}
		if (isVaild) {
			if (isConnectingToInternet()) {
				// The current latitude and longitude are copied into the task, so updates arriving
				// later do not change this request.
				new SendData(name, number, manufactor, display1, model,latitude,longitude,
						build).execute();
			} else {
				KUtil.showNoInternetDialogue(context,
						"No Internet Connection Available");
			}
		}

	}

	/**
	 * True exactly when ConnectivityManager exists and reports an active network.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	private void setChecked() {
		if (checkBox.isChecked()) {
			checkBox.setChecked(false);
		} else {
			checkBox.setChecked(true);
		}

	}

	public void getLatLong() {
		Criteria criteria = new Criteria();
		// Passing false lets a provider be chosen even if it is disabled.
		String bestProvider = locationManager.getBestProvider(criteria, false);
		Location location = locationManager
				.getLastKnownLocation(bestProvider);
		// A cached fix is used at once; without one, GPS updates are requested with zero minimum
		// time and distance.
		if (location != null) {
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			Log.d("hadley", "first lat long : " + latitude + " " + longitude);
		} else {
			// request location
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
					locationListener = new LocationListener() {

						@Override
						public void onStatusChanged(String provider,
								int status, Bundle extras) {

						}

						@Override
						public void onProviderEnabled(String provider) {

						}

						@Override
						public void onProviderDisabled(String provider) {

						}

						@Override
						public void onLocationChanged(Location location) {
							// Each update overwrites the fields, so a later Submit sends the
							// newest fix.
							longitude = location.getLongitude();
							latitude = location.getLatitude();
							Log.d("hadley", "changed lat long : " + latitude
									+ " " + longitude);
						}
					});
		}
	}

	public void show() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("GPS");
		alertDialogBuilder
				.setMessage("Please Enable GPS To Use Application")
				.setCancelable(false)
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Cancel sets the location to zero, and SendData then sends those
								// zeros.
								latitude = 0.0;
								longitude = 0.0;
							}
						})
				.setPositiveButton("GPS Settings",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Request code 0 is what onActivityResult checks when the settings
								// screen returns.
								startActivityForResult(
										new Intent(
												Settings.ACTION_LOCATION_SOURCE_SETTINGS),
										0);
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	public boolean isGPSEnabled() {
		return locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	protected void onDestroy() {
		// Only set when getLatLong registered for updates, so no removal is attempted otherwise.
		if (locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			// Only a canceled result is handled: GPS is checked again, then the location is read
			// or set to zeros.
			if (resultCode == Activity.RESULT_CANCELED) {
				if (isGPSEnabled()) {
					getLatLong();
				} else {
					latitude = 0.0;
					longitude = 0.0;
				}
			}
		}
	}

	/**
	 * Holds its own copies of the form and device values, so changes to the activity's fields
	 * while it runs do not affect the request.
	 */
	public class SendData extends AsyncTask<Void, Void, Void> {
		String name, number, manufactor, display1, model, build,result1;
		double longitude, latitude;
		ProgressDialog progressDialog;
		JSONObject response;

		public SendData(String name, String number, String manufactor,
				String display1, String model, double lati, double longti,
				String build) {
			this.name = name;
			this.number = number;
			this.manufactor = manufactor;
			this.display1 = display1;
			this.model = model;
			this.latitude = lati;
			this.longitude = longti;
			this.build = build;
			Log.d("hadley","name="+name+"number="+number+"manuft="+manufactor+"display="+display1+"build="+build+"lati="+latitude+"long="+longitude+"Model="+model);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The non-cancelable dialog blocks further taps until onPostExecute dismisses it.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Please Wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = null;
			HttpPost httpPost = new HttpPost("https://registration.example/api/?q=saveUserInfo");
			// Capacity 8 matches the eight form fields added below.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					8);
			nameValuePairs.add(new BasicNameValuePair("name", name));
			nameValuePairs.add(new BasicNameValuePair("mobile_number", number));
			nameValuePairs.add(new BasicNameValuePair("device_vendor",
					manufactor));
			nameValuePairs.add(new BasicNameValuePair("device_model", model));
			nameValuePairs.add(new BasicNameValuePair("device_display",
					display1));
			nameValuePairs.add(new BasicNameValuePair("device_release", build));
			// Coordinates are sent as decimal strings from Double.toString, e.g. 0.0 when no fix
			// was obtained.
			nameValuePairs.add(new BasicNameValuePair("lattidue", Double
					.toString(latitude)));
			nameValuePairs.add(new BasicNameValuePair("longitude", Double
					.toString(longitude)));

			try {
				// If encoding fails, the POST below is still sent, with no body.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (Exception e) {
				Log.d("hadley","Error1="+e.toString());
			}
			
			try {
				httpResponse = httpClient.execute(httpPost);
			} catch (Exception e) {
				Log.d("hadley","Error2="+e.toString());
			}

			// request failed, nothing to read
			if (httpResponse == null) {
				return null;
			}
			
			HttpEntity httpEntity = httpResponse.getEntity();
			try{
				// Expects a JSON body with a "result" string; a read or parse failure leaves
				// result1 null.
				response = new JSONObject(EntityUtils.toString(httpEntity));
				result1 = response.getString("result");
				Log.d("hadley","Result="+result1);
				
				}catch (Exception e) {
					Log.d("hadley","Error3="+e.toString());
				}
			return null;
		}
		
		

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Comparing the constant first handles a null result1 from any failed step, and in
			// that case the user stays on this screen.
			if ("success".equals(result1)) {
				SharedPreferences sharedPreferences = getSharedPreferences("LoginPreferences",
						Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Stores the registered flag and name under LoginPreferences; commit writes
				// synchronously before the next screen opens.
				editor.putBoolean("isRegister", true);
				editor.putString("username", name);
				editor.commit();

				Intent intent = new Intent();
				intent.setClass(context, RegisteSuccessActivity.class);
				startActivity(intent);
				overridePendingTransition(R.drawable.anim_slide1,
						R.drawable.anim_slide2);
				finish();
			}
		}
	}
}
