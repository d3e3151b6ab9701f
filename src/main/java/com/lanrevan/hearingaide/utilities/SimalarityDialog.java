/*
 * Lets the user pick a similarity level from 0 to 100 percent on a slider and returns it through a
 * callback interface. The caller passes a listener when building the object and calls showDialog,
 * which builds a fresh dialog each time. Pressing OK reports the chosen level. Cancelling, such as
 * with the back key, reports a cancel instead.
 */
package com.lanrevan.hearingaide.utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrevan.hearingaide.R;

public class SimalarityDialog {
	DialogCompleteInterface dialogCompleteInterface;
	Context context;

	public SimalarityDialog(Context context,DialogCompleteInterface dialogCompleteInterface) {
		this.dialogCompleteInterface=dialogCompleteInterface;
		this.context=context;
	}

	public interface DialogCompleteInterface
	{
		public void dailogCompleteOk(int level);
		public void dailogCompleteCancel();
	}

	public void showDialog() {

		final Dialog levelDialog = new Dialog(context);
		levelDialog.setTitle("Select level:");
		levelDialog.setContentView(R.layout.dailog_similarity_level_layout);
		final TextView levelTxt = (TextView) levelDialog.findViewById(R.id.level_txt);
		final SeekBar levelSeek = (SeekBar) levelDialog.findViewById(R.id.level_seek);
		levelSeek.setMax(100);
		// The progress is set before the listener is attached, so the percent label keeps the
		// layout's text until the bar moves.
		levelSeek.setProgress(100);
		levelSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Shows the level as a whole percent, for example "75%".
				levelTxt.setText(Integer.toString(progress) + "%");
			}
		});
		Button okBtn = (Button) levelDialog.findViewById(R.id.level_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int chosenLevel = levelSeek.getProgress();
				// The level is reported before dismissing; dismiss does not run the cancel
				// listener, so the caller gets only the OK callback.
				dialogCompleteInterface.dailogCompleteOk(chosenLevel);
				levelDialog.dismiss();
			}
		});
		levelDialog.show();
		// The listener is attached right after show, which is enough because a cancel can only
		// come from later user input.
		levelDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				dialogCompleteInterface.dailogCompleteCancel();
			}
		});
	}


}
