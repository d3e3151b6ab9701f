/*
 * Shows a small dialog with a title, text and icon supplied by the caller, and closes it when its
 * OK button is pressed. The constructor sets up the window and fills the views. It does not show
 * the dialog, so the caller must call show() afterwards.
 */
package com.lanrevan.hearingaide.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevan.hearingaide.R;

public class NotificationCustonDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private String description,Title;
	private int icon;

	public NotificationCustonDialog(Context context,String Title, String description,int icon) {
		super(context);
		this.context=context;
		this.Title=Title;
		this.description=description;
		this.icon=icon;
		// Must run before setContentView, as window features can't be requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_custom_dialog);
		// A transparent window background lets only the layout's own shapes show around the
		// content.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touching outside doesn't close it, so the OK button or back key is the way out.
		setCanceledOnTouchOutside(false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		showDialog();
	}

	private void showDialog() 
	{
		TextView title=(TextView)findViewById(R.id.txtNotiTitle);
		TextView Description=(TextView)findViewById(R.id.Noti_Descrip);

		ImageView icon=(ImageView)findViewById(R.id.Noti_icon);

		Button btn_ok=(Button)findViewById(R.id.Noti_btn_OK);
		title.setText(Title);
		Description.setText(description);
		icon.setImageResource(this.icon);

		btn_ok.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Every click reaching this listener closes the dialog; only the OK button is wired to it.
		dismiss();
	}

}
