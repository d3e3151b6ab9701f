/*
 * Shows a one-button message dialog. The constructor stores the texts, applies a transparent
 * untitled layout and then fills the views, and pressing OK dismisses it. Touches outside the
 * dialog do not close it.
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

public class CustomErrorDialog extends Dialog implements
        View.OnClickListener {

    private String Title;
    private String description;
    private int icon;

    public CustomErrorDialog(Context context , String Title, String description,int icon) {

		super(context);
		this.Title=Title;
		this.description=description;
		this.icon=icon;	
		// Has to run before setContentView, because Android only accepts window features before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_custom_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// Filling the views only works after setContentView above, since findViewById searches
		// that layout.
		showDialog();
	}

	private void showDialog() 
	{		
		TextView title = (TextView) findViewById(R.id.txtNotiTitle);
		
		TextView Description = (TextView) findViewById(R.id.Noti_Descrip);
		ImageView icon = (ImageView) findViewById(R.id.Noti_icon);
		// The icon view is hidden here, so the resource set on it below is not displayed.
		icon.setVisibility(View.GONE);
	
		Button btn_ok = (Button) findViewById(R.id.Noti_btn_OK);
		
		title.setText(Title);
		Description.setText(description);
		icon.setImageResource(this.icon);
	
		btn_ok.setOnClickListener(this);		
	}

	@Override
	public void onClick(View view) {
		dismiss();
	} 
}
