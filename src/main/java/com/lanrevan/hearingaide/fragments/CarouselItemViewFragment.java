/*
 * Shows one sound item passed in the fragment arguments and lets the user play, rename or delete
 * it. Playback, delete and rename all build the path as the app directory plus the item's file
 * name plus ".wav", so the name in the database and the file on storage must stay in step. Delete
 * and edit change both the row, through SoundDAO, and the file, and on success they pop the back
 * stack to return to the previous screen. A single MediaPlayer is kept in a field alongside an
 * isPlaying flag, and onPause releases it.
 */
package com.lanrevan.hearingaide.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.buisnesobjects.DialogResult;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.Constants;
import com.lanrevan.hearingaide.utilities.CustomeDailog;
import com.lanrevan.hearingaide.utilities.KUtil;

import java.io.File;

public class CarouselItemViewFragment extends Fragment {

	MediaPlayer mediaPlayer;
	SoundItem soundItem;

	TextView txt_details, txt_title;
	Button btn_delete, btn_play, btn_edit;
	ImageView Item_imageView;
	SoundDAO dao;
	boolean isPlaying = false;

	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// view is assigned before loadViews because loadViews finds every child through this
		// field.
		view = inflater.inflate(R.layout.carousel_itemview_fragment, container,false);
		context = getActivity();

		loadViews(); // load all views

		return view;
	}

	View view;

	public void loadViews() {
		dao = new SoundDAO(context);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		Item_imageView = (ImageView) view.findViewById(R.id.Item_imageView);
		txt_details = (TextView) view.findViewById(R.id.txt_details);

		btn_delete = (Button) view.findViewById(R.id.btn_delete);
		btn_play = (Button) view.findViewById(R.id.btn_play);
		btn_edit = (Button) view.findViewById(R.id.btn_edit);

		// Requires arguments holding a SoundItem under "serializable"; without them getArguments()
		// is null and this line throws.
		soundItem = (SoundItem) getArguments().getSerializable("serializable"); // get selected file

		txt_title.setText(soundItem.getFileName());
		txt_details.setText(soundItem.getFileDescription());
		Item_imageView.setImageResource(soundItem.getImageResource());

		btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Yes No dialog
				new AlertDialog.Builder(context)
				.setTitle("Delete Sound ?")
				.setMessage("Are you sure to delete "+ soundItem.getFileName()+" file.")
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						Toast.makeText(context, "cancel", Toast.LENGTH_LONG)
						.show();
					}
				})

				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						String selectedFilePath = Constants.SD_PATH + "/"
								+ Constants.APP_DIR_PATH
								+ "/"
								+soundItem.getFileName()
								+ ".wav";
						File f = new File(selectedFilePath);

						// erase from db and delete file both
						if (dao.deleteFromDB(soundItem.getId()) > 0)if (f.delete())
						new AlertDialog.Builder(context)
						.setMessage(soundItem.getFileName()+ " file deleted.")
						.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								getActivity().getSupportFragmentManager().popBackStack();
							}
						}).show();
					}
				}).show();
			}
		});

		btn_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog(soundItem.getId(),soundItem.getFileName(),	soundItem.getFileDescription());
			}
		});

		btn_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag stops a second tap from starting another player while one runs. It is
				// cleared on completion, on error and in onPause.
				if (!isPlaying)playSound();
			}
		});

	}

	// stop if already there is a stream
	@Override
	public void onPause() {
		super.onPause();
		// Only a playing player is stopped. release then frees the player in any state, and
		// nulling the field means playSound starts from a fresh one.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isPlaying = false;
	}

	public void playSound() {
		// Any earlier player is released before it is replaced, so at most one exists at a time.
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		isPlaying = true;
		String mRcordFilePath = Constants.SD_PATH + "/" + Constants.APP_DIR_PATH+ "/" + soundItem.getFileName() + ".wav";
		try {
				if (mediaPlayer.isPlaying()) mediaPlayer.reset();
				mediaPlayer.setDataSource(mRcordFilePath);
				// prepare() blocks the calling thread until the file is ready; an absent or
				// unreadable file throws and lands in the catch.
				mediaPlayer.prepare();
	
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						isPlaying = false;
					}
				});
				mediaPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
			isPlaying = false;
			Toast.makeText(context, "Internal problem with playing sound file.",	Toast.LENGTH_SHORT).show();
		}
	}

	protected void updateDialog(final String id, final String title,final String description) {
		CustomeDailog customeDailog = new CustomeDailog(context, title,description);
		customeDailog.setDialogExitListner(new CustomeDailog.DialogExitListner() {
			@Override
			public void dialogExitWithDone(DialogResult dialogResult) {
				// && short-circuits, so the database row is updated only after the file rename
				// reports success. The toast and the return to the previous screen need both to
				// succeed.
				if (KUtil.renameFile(Constants.SD_PATH + "/"+ Constants.APP_DIR_PATH + "/", soundItem.getFileName()+ ".wav",dialogResult.getFileName() + ".wav")
						&& dao.updateValuesToDB(id,dialogResult.getFileName(),dialogResult.getDescription(),dialogResult.getImageName()) > 0) {
					Toast.makeText(context, "Rename successfully.",Toast.LENGTH_LONG).show();
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}
			
			@Override
			public void dialogExitWithDismisOrCancel() {
				// Nothing is renamed on this path; only a toast is shown.
				Toast.makeText(context, "Cancel", Toast.LENGTH_LONG).show();
			}
		});
		customeDailog.show();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);//very important statement:must be called 1st
		setUserVisibleHint(true);
	}
}
