/*
 * Static Android helpers used across the app, with no shared state of their own beyond stored
 * preferences and files. They read and write string settings in the default preferences and a
 * first-run flag in a separate "AppPref" file. They copy bundled assets to external storage and
 * list, rename and delete files there. They swap fragments, decode and scale drawables, and post
 * notifications that can vibrate and open an activity with a detected sound attached.
 */
package com.lanrevan.hearingaide.utilities;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KUtil {

	/**
	 * Stores the value under the key in the default preferences; commit writes it before
	 * returning, so a read right after sees it.
	 */
	public static void setSharedPreference(Context context, String name,
			String values) {
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString(name, values);
		prefsEditor.commit();
	}

	public static boolean getUserServiceStatus(Context context) {
		String statusString = gettSharedPreference(context,
				Constants.SERVICE_STATUS_KEY);
		// Boolean.valueOf gives true only for "true" in any letter case, so a missing key (null)
		// or any other text reads as false.
		Boolean userStatus = Boolean.valueOf(statusString);
		return userStatus;
	}

	public static String gettSharedPreference(Context context, String prefName) {
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns null when the key was never stored, which callers must allow for.
		String prefData = myPrefs.getString(prefName, null);
		return prefData;

	}

	public static <T extends Comparable<T>> T maximum(T x, T y, T z) {
		// Uses strict greater-than, so ties keep the earlier argument; maximum(3, 7, 7) returns
		// the second argument.
		T max = x; // assume x is initially the largest
		if (y.compareTo(max) > 0)
			max = y; // y is the largest so far
		if (z.compareTo(max) > 0)
			max = z; // z is the largest now
		return max; // returns the largest object
	}

	/**
	 * Copies every file listed directly under the asset folder into a folder of the same depth
	 * under the external storage root. It returns true whenever storage is mounted, even if some
	 * single copies failed and were only logged, and false when storage is read-only or not
	 * mounted.
	 */
	public static boolean copyAssetFolderToSDCard(Context context,
			String srcFoldername, String destFoldername) {
		boolean res;
		AssetManager assetManager = context.getAssets();
		String[] files = null;

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			try {
				files = assetManager.list(srcFoldername);
			} catch (IOException e) {
				Log.e("ERROR", "Failed to get asset file list.", e);
			}
			for (String filename : files) {
				InputStream in = null;
				OutputStream out = null;
				File folder = new File(
						Environment.getExternalStorageDirectory() + "/"
								+ destFoldername);
				boolean success = true;
				// mkdir makes only the last folder, so destFoldername's parent must already exist;
				// the check repeats for each file but only the first can create it.
				if (!folder.exists()) {
					success = folder.mkdir();
				}
				if (success) {
					try {
						in = assetManager.open(srcFoldername + "/"
								+ filename);
						out = new FileOutputStream(
								Environment.getExternalStorageDirectory()
										+ "/" + destFoldername + "/"
										+ filename);
						Log.i("Coping Data",
								Environment.getExternalStorageDirectory()
										+ "/" + destFoldername + "/"
										+ filename);
						copyFile(in, out);
						// The input is closed and the output flushed and closed here, since
						// copyFile leaves both streams open.
						in.close();
						out.flush();
						out.close();
					} catch (IOException e) {
						Log.e("ERROR", "Failed to copy asset file: "
								+ filename, e);
					}
				}
			}
			res = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			res = false;
		} else {
			res = false;
		}
		return res;
	}

	/**
	 * Moves data in chunks of up to 1024 bytes until read returns -1 at end of stream; the streams
	 * stay open for the caller to close.
	 */
	private static void copyFile(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public static Drawable getImageNameDrawable(Context context, String nameOfPath) {
		// getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
		// Resources.NotFoundException.
		return context.getResources().getDrawable(context.getResources().getIdentifier(
				nameOfPath, "drawable", context.getPackageName()));

	}
	
	public static int getImageNameResource(Context context, String nameOfPath) {
		// Returns 0 when no drawable of that name exists in this package.
		return context.getResources().getIdentifier(nameOfPath, "drawable",
				context.getPackageName());

	}
	public static void replaceFragment(Fragment replacementfragment,
			int replaceResourceId, Fragment fragmentContext,
			Serializable putParcelableExtra, String fragmentStringName,
			Boolean isAddToBackStack) {
		// Arguments are set only when an extra is given, stored under the key "serializable" for
		// the new fragment to read back.
		if (putParcelableExtra != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("serializable", putParcelableExtra);
			replacementfragment.setArguments(bundle);
		}
		try {
			FragmentManager fragmentManager = fragmentContext.getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(replaceResourceId, replacementfragment,
					fragmentStringName);
			if (isAddToBackStack) {
				fragmentTransaction.addToBackStack(null);
			}
			// Any failure in the transaction is caught and printed, so the caller gets no sign
			// that the swap did not happen.
			fragmentTransaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @param context
	 * @return is first time or not.
	 * @return boolean
	 */
	public static boolean isFirstIme(Context context) {
		// Uses its own "AppPref" file, apart from the default preferences used by the methods
		// above.
		SharedPreferences preferences = context.getSharedPreferences(
				"AppPref", Context.MODE_PRIVATE);
		// Defaults to true when the preference doesn't exist yet
		boolean isFirstTime = preferences.getBoolean("isFirstTime", true);
		// Only the first call ever returns true: it stores false at once, so every later call
		// reads false.
		if (isFirstTime) {
			// This is first time we are running
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isFirstTime", false);
			editor.commit();
		}
		return isFirstTime;
	}

	/**
	 * check if there is a file resideing on the sd card specified by file path
	 * 
	 * @param filePath
	 *            : the path of the file
	 * @return boolean : true or false if file exist or not
	 */
	public static boolean isExistFile(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	public static boolean createDirIfNotExists(String path) {
		boolean ret = true;

		// The path is relative to the external storage root; mkdirs also makes any missing
		// parents, and an existing folder counts as success.
		File file = new File(Environment.getExternalStorageDirectory(), path);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				Log.e("TravellerLog :: ", "Problem creating" + path
						+ "folder");
				ret = false;
			}
		}
		return ret;
	}

	public static String getResNameOfID(Context context, int id) {
		return context.getResources().getResourceEntryName(id);
	}

	/**
	 * rename file on place on external storage
	 * 
	 * @param folderPath
	 *            path of current folder
	 * @param fromName
	 *            name of current file
	 * @param toName
	 *            new file name
	 * @return true or false if file renamed seccussfull
	 */
	public static boolean renameFile(String folderPath, String fromName,
			String toName) {
		File SDfolderPath = new File(folderPath);
		// Both names are taken inside the same folder, so this renames in place and cannot move a
		// file elsewhere.
		File from = new File(SDfolderPath, fromName);
		File to = new File(SDfolderPath, toName);
		return from.renameTo(to);
	}

	/**
	 * hide sofy keyboard when the view is present on screen.
	 * 
	 * @param context
	 * @param view
	 */
	public static void hideSoftKeybord(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

	}

	public static List<String> getListOfFiles(String path, final String extentions) {
		File dirFiles = new File(path);
		
		FileFilter filter = new FileFilter() {
			public boolean accept(File pathname) {
				String path = pathname.getPath();
				// The extension is the text after the last dot, matched case-sensitively;
				// "music/a.wav" gives "wav", and a path with no dot gives the whole path.
				String ext = path.substring(path.lastIndexOf(".") + 1);
				// Files with the given extension or with "wave" are both accepted.
				final List<String> exts  = Arrays.asList(extentions,"wave");
				return exts.contains(ext);
			}
		};
		File[] sdDirListing = dirFiles.listFiles(filter);
		List<String> filenames = new ArrayList<String>();
		// Only bare file names are returned, not full paths; a missing folder or no matches gives
		// an empty list.
		if (sdDirListing != null && sdDirListing.length > 0) {
			for (File aFile : sdDirListing) {
				filenames.add(aFile.getName());
			}
		} else {
			return filenames;
		
		}
		return filenames;
	}

	/**
	 * Returns the index of the first largest value, or 0 for an empty list; for [0.2, 0.9, 0.9] it
	 * returns 1 since a later equal value does not replace it.
	 */
	public static int getMaxIndex(List<Float> mylist) {
		Float highest = 0f;
		int highestIndex = 0;
		if (mylist.size() > 0) {
			highest = mylist.get(0);
			for (int s = 1; s < mylist.size(); s++) {
				Float curValue = mylist.get(s);
				if (curValue > highest) {
					highest = curValue;
					highestIndex = s;
				}
			}
			Log.e("Results", "highest Result = " + highest * 100 + " indoexOf = "
					+ highestIndex);
			Log.e("Result", mylist.get(highestIndex) + "");
		} else
			Log.e("Result", "Error something in results");

		return highestIndex;
	}

	public static void generatNotification(String title, Context context, int image) {
		NotificationManager myNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence NotificationTicket = title;
		CharSequence NotificationTitle = title;
		CharSequence NotificationContent = title;
		long when = System.currentTimeMillis();
		// Builds the notification with the title as ticker, title and text, and no tap action.
		Notification notification = new Notification(image, NotificationTicket, when);
		notification.setLatestEventInfo(context, NotificationTitle, NotificationContent, null);
		final int NOTIFICATION_ID = 1;
		// The fixed id 1 means each call replaces the notification left by the previous call.
		myNotificationManager.notify(NOTIFICATION_ID, notification);

	}

	public static boolean deleteFile(String path) {
		File fdelete = new File(path);
		Boolean isDeleted = fdelete.delete();
		Log.e("File Deleted ", isDeleted.toString());
		return isDeleted;

	}

	/**
	 * Decodes the resource at full size, then scales it to exactly 200 by 200, ignoring the aspect
	 * ratio.
	 */
	public static Bitmap convertSize(Context context,int icon) {
		return Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(context.getResources(), icon), 200, 200,
				true);
	}

	public static Bitmap converToBitmap(Context context,Integer sourcepath) {
		// Target dimensions
		int targetW = 200;
		int targetH = 200;

		// Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The first decode reads only the image size, without loading pixels.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), sourcepath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		// Determine how much to scale down the image
		int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

		// Decode the image into a downsampled Bitmap
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), sourcepath,
				bmOptions);
		return bitmap;
	}

	public static void genrateNotification(Context context, String title, String msg,
			int icon, Class sorceClass, int notfyCode, int count,
			SoundItem soundDetected, int position) {
		// The tapped notification opens sorceClass with the list position and the detected sound
		// in the extras.
		Bundle valuesForActivity = new Bundle();
		valuesForActivity.putInt("position", position);
		valuesForActivity.putSerializable("soundItem", soundDetected);

		Intent intent = new Intent(context, sorceClass);
		intent.putExtras(valuesForActivity);

		// The activity's declared parent stack is built so that going back from it leads to its
		// parents.
		TaskStackBuilder mStackBuilder = TaskStackBuilder.create(context);
		mStackBuilder.addParentStack(sorceClass);
		mStackBuilder.addNextIntent(intent);
		// Request code 0 with FLAG_UPDATE_CURRENT means later calls reuse the same pending intent
		// and replace its extras with the newest values.
		PendingIntent pendingIntent = mStackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
// Constructs the Builder object.
		NotificationCompat.Builder mBuilder =
		    new NotificationCompat.Builder(context.getApplicationContext())
		        .setAutoCancel(true)
		        .setContentIntent(pendingIntent) // Allows the PendingIntent to be invoked when the notification is tapped
		        .setContentText(String.format(msg, count))
		        .setContentTitle(title)
		        .setNumber(count)
		        .setSmallIcon(icon);

		NotificationManager mNotificationManager =(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with the same notfyCode replaces that notification instead of adding a new
		// one.
		mNotificationManager.notify(notfyCode, mBuilder.build());
			VibratePattern(context);
	}

	public static void VibratePattern(Context context) {
		Vibrator mVibrator;
		mVibrator=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = {
			0, 250, 200, 250, 150, 150, 75, 150, 75, 150,
			0, 250, 200, 250, 150, 150, 75, 150, 75, 150};
		// The array gives alternating off and on times in milliseconds, starting with a delay, and
		// -1 plays the pattern once without repeating.
		mVibrator.vibrate(pattern,-1);
	}

	public static void deleteFilesStartWith(final String old, String path) throws IOException
	{
	      File folder = new File(path);
	      File[] filenamestemp = folder.listFiles();

	      // A missing folder lists null and deletes nothing.
	      for (int i = 0; filenamestemp != null && i < filenamestemp.length; i++)
	      {
	         // Matches only names that start with the text. Delete results are ignored.
	         if (filenamestemp[i].getName().startsWith(old))
	         {
	            filenamestemp[i].delete();
	         }
	      }
	}
	public static void showNoInternetDialogue(final Context context,String msg)
	{
		new AlertDialog.Builder(context)
		.setIcon(R.drawable.error)
		.setTitle("Error")
	    .setMessage(msg)
	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            // Pressing OK ends the whole process, not just the dialog.
	            System.exit(0);
	        }

	     })
	    .create()
	    .show();
	 }
}
