/*
 * Runs a three-page wizard inside one dialog that collects a name, a description and an icon, then
 * hands them to a listener. Only one of the three page containers is visible at a time, and
 * onClick works out the current page from whichever one is shown. It moves forward only when that
 * page's text field is non-empty. Entered values are kept in fields so Back can restore them, and
 * selected_image_id holds the chosen grid position, with -1 meaning none. The constructor also
 * writes screen metrics into Constants as a side effect.
 */
package com.lanrevan.hearingaide.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.adapters.ImageAdapter;
import com.lanrevan.hearingaide.buisnesobjects.DialogResult;

public class CustomeDailog extends Dialog implements View.OnClickListener {

    /**
     * Called on every exit path (the Cancel button, Done, and a back-press cancel), so it has to
     * be set through setDialogExitListner before the dialog is shown.
     */
    private DialogExitListner dialogExitListner;
    String title, description;
    private String value_dialog_one, value_dialog_two;
    private Context context;
    /**
     * Position of the tapped grid cell, used as an index into imageIds; -1 means no icon has been
     * picked yet and blocks Done.
     */
    private int selected_image_id = -1;

    public interface DialogExitListner {
        void dialogExitWithDismisOrCancel();

        void dialogExitWithDone(DialogResult dialogResult);
    }

    public CustomeDailog(Context context, String title, String description) {
        super(context);
        this.context = context;
        this.title = title;
        this.description = description;
        // Must come before setContentView, because Android only accepts window features before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdailog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The screen's pixel size is published to Constants, so other code can read it through the
        // static getters there.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;

        Constants.setScreen_Width(width);
        Constants.setScreen_Height(height);


        // Width in dp from the real horizontal dpi, computed as pixels times 160 over xdpi, so
        // 1080 px at 480 xdpi gives 360. The height counterpart below is only logged.
        dp_w = (outMetrics.widthPixels * DisplayMetrics.DENSITY_DEFAULT) / outMetrics.xdpi;
        Constants.setW_dp(dp_w);
        float dp_h = (outMetrics.heightPixels * DisplayMetrics.DENSITY_DEFAULT) / outMetrics.ydpi;
        Log.d("jdoe", "Width_DP=" + dp_w + "Height_DP=" + dp_h);

        // Page one is laid out first and the buttons are wired afterwards; both steps rely on the
        // layout set above.
        showDialogOne();
        initComponent();
    }

    int width, height;
    float dp_w;

    @Override
    public void cancel() {
        // A back press or any other cancel arrives here, and the listener hears about it before
        // the base class closes the dialog.
        dialogExitListner.dialogExitWithDismisOrCancel();
        super.cancel();
    }

    public void setDialogExitListner(DialogExitListner dialogExitListner) {
        this.dialogExitListner = dialogExitListner;
    }

    /**
     * All four buttons share this dialog as their listener, and onClick tells them apart by view
     * id. Visibility, not wiring, decides which buttons can be pressed on each page.
     */
    private void initComponent() {
        Button nextButton = (Button) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
        Button backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        Button doneButton = (Button) findViewById(R.id.doneButton);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nextButton) {
            // The current page is whichever container isShown reports, and page one is tested
            // first.
            if (findViewById(R.id.dailog_one).isShown()) {
                value_dialog_one = (((EditText) findViewById(R.id.edittext_dialog_one)).getText().toString());
                // Only an empty string blocks moving on, so text of spaces alone passes. The red
                // error set on the field is cleared by its TextWatcher as soon as text is typed.
                if (!value_dialog_one.equalsIgnoreCase("")) {
                    showDialogTwo();
                } else {
                    ((EditText) findViewById(R.id.edittext_dialog_one)).setError(Html.fromHtml("<font color='red'>" + context.getString(R.string.DialogoneError) + "</font>"));
                }
            } else if (findViewById(R.id.dailog_two).isShown()) {
                value_dialog_two = (((EditText) findViewById(R.id.edittext_dialog_two)).getText().toString());
                if (!value_dialog_two.equalsIgnoreCase("")) {
                    showDialogThree();
                    // When page three is reached again after going back, the fresh grid gets focus
                    // and the earlier position is selected, so the previous pick stays
                    // highlighted.
                    if (selected_image_id != -1) {
                        gridView.requestFocusFromTouch();
                        gridView.setSelection(selected_image_id);
                    }
                } else {
                    ((EditText) findViewById(R.id.edittext_dialog_two)).setError(Html.fromHtml("<font color='red'>" + context.getString(R.string.DialogtwoError) + "</font>"));
                }
            }


        } else if (v.getId() == R.id.backButton) {
            // Back is hidden on page one, so only pages two and three need handling. The saved
            // text is written back and any old error is cleared.
            if (findViewById(R.id.dailog_two).isShown()) {
                // showDialogOne may prefill the field with title, so the saved value is restored
                // after that call.
                showDialogOne();
                ((EditText) findViewById(R.id.edittext_dialog_one)).setText(value_dialog_one);
                ((EditText) findViewById(R.id.edittext_dialog_one)).setError(null);
            } else if (findViewById(R.id.dailog_three).isShown()) {
                // showDialogTwo may write description into an empty field, so the entered text is
                // restored after that call, not before it.
                showDialogTwo();
                ((EditText) findViewById(R.id.edittext_dialog_two)).setText(value_dialog_two);
                ((EditText) findViewById(R.id.edittext_dialog_two)).setError(null);
            }

        } else if (v.getId() == R.id.cancelButton) {
            // Clearing the values means a dialog reused after Cancel starts blank. dismiss does
            // not go through cancel(), so the listener is called here explicitly.
            value_dialog_one = "";
            value_dialog_two = "";
            selected_image_id = -1;
            dismiss();
            dialogExitListner.dialogExitWithDismisOrCancel();
        } else if (v.getId() == R.id.doneButton) {
            // Done is only visible on page three. Without a tapped icon, a toast asks for one and
            // the dialog stays open.
            if (selected_image_id == -1) {
                Toast.makeText(context, "Please Select Icon", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("dialog1", "" + value_dialog_one);
                Log.e("dialog2", "" + value_dialog_two);
                Log.e("image", "" + imageIds[selected_image_id]);
                // The picked position maps to a drawable id in imageIds, for example position 5
                // gives icon_02. That id is passed through KUtil.getResNameOfID before being
                // stored as the image name.
                DialogResult dialogResult = new DialogResult();
                dialogResult.setFileName(value_dialog_one);
                dialogResult.setDescription(value_dialog_two);
                dialogResult.setImageName(KUtil.getResNameOfID(context, imageIds[selected_image_id]));
                // The listener receives the result before the dialog is dismissed.
                dialogExitListner.dialogExitWithDone(dialogResult);
                dismiss();
            }
        }

    }

    /**
     * Assigned only in showDialogThree, and the Next branch reads it only after calling that
     * method.
     */
    GridView gridView;

    //show dialog one
    private void showDialogOne() {

        ((EditText) findViewById(R.id.edittext_dialog_one)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(context.getString(R.string.DialogOneTextLimit)))});
        // The length cap set just above comes from a string resource that must parse as an
        // integer. When description is non-empty, the name field is prefilled with title, which
        // also serves as the heading on every page.
        if (!description.equalsIgnoreCase(""))
            ((EditText) findViewById(R.id.edittext_dialog_one)).setText(title);
        // text
        ((TextView) findViewById(R.id.dialog1_title)).setText(title);

        ((EditText) findViewById(R.id.edittext_dialog_one)).addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any typed text clears an earlier empty-field error, so the red marker goes away
                // as soon as the user types.
                if (s != null && s.length() > 0) {
                    if (((EditText) findViewById(R.id.edittext_dialog_one)).getError() != null) {
                        ((EditText) findViewById(R.id.edittext_dialog_one)).setError(null);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // view
        LinearLayout dailog_one = (LinearLayout) findViewById(R.id.dailog_one);
        // Only page one is visible after this, and onClick relies on that to know the current
        // page.
        dailog_one.setVisibility(View.VISIBLE);

        // view
        LinearLayout dailog_two = (LinearLayout) findViewById(R.id.dailog_two);
        dailog_two.setVisibility(View.GONE);

        // view
        LinearLayout dailog_three = (LinearLayout) findViewById(R.id.dailog_three);
        dailog_three.setVisibility(View.GONE);

        // set Selected
        findViewById(R.id.blue1).setVisibility(View.GONE);
        // Step markers: red shows the steps reached so far and blue shows the rest, so page one
        // lights only step one.
        findViewById(R.id.red1).setVisibility(View.VISIBLE);
        findViewById(R.id.blue2).setVisibility(View.VISIBLE);
        findViewById(R.id.red2).setVisibility(View.GONE);
        findViewById(R.id.blue3).setVisibility(View.VISIBLE);
        findViewById(R.id.red3).setVisibility(View.GONE);

        // button
        findViewById(R.id.backButton).setVisibility(View.GONE);
        // Page one offers only Next and Cancel; Back and Done are hidden.
        findViewById(R.id.doneButton).setVisibility(View.GONE);
        findViewById(R.id.nextButton).setVisibility(View.VISIBLE);
        findViewById(R.id.cancelButton).setVisibility(View.VISIBLE);

    }

    private void showDialogTwo() {

        // Declared final so the TextWatcher below can update the remaining-character counter.
        final TextView no_remaining_characters = (TextView) findViewById(R.id.textview_no_characters);
        // view
        LinearLayout dailog_three = (LinearLayout) findViewById(R.id.dailog_three);
        dailog_three.setVisibility(View.GONE);

        // view
        LinearLayout dailog_two = (LinearLayout) findViewById(R.id.dailog_two);
        dailog_two.setVisibility(View.VISIBLE);

        // view
        LinearLayout dailog_one = (LinearLayout) findViewById(R.id.dailog_one);
        dailog_one.setVisibility(View.GONE);

        // text
        ((TextView) findViewById(R.id.dialog2_title)).setText(title);

        // Prefilled once, so text typed before going back to page one stays.
        if (((EditText) findViewById(R.id.edittext_dialog_two)).getText().length() == 0)
            ((EditText) findViewById(R.id.edittext_dialog_two)).setText(description);

        ((EditText) findViewById(R.id.edittext_dialog_two)).addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s != null && s.length() > 0) {
                    if (((EditText) findViewById(R.id.edittext_dialog_two)).getError() != null) {
                        ((EditText) findViewById(R.id.edittext_dialog_two)).setError(null);
                    }
                }
                // The counter shows 80 minus the current length, so 25 typed characters shows 55.
                no_remaining_characters.setText("" + (80 - s.length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // set Selected
        findViewById(R.id.blue1).setVisibility(View.GONE);
        // Steps one and two now show red.
        findViewById(R.id.red1).setVisibility(View.VISIBLE);
        findViewById(R.id.blue2).setVisibility(View.GONE);
        findViewById(R.id.red2).setVisibility(View.VISIBLE);
        findViewById(R.id.blue3).setVisibility(View.VISIBLE);
        findViewById(R.id.red3).setVisibility(View.GONE);

        // button
        findViewById(R.id.cancelButton).setVisibility(View.GONE);
        // Cancel is swapped for Back on this page. It also stays hidden on page three, because
        // showDialogThree leaves it as set here.
        findViewById(R.id.backButton).setVisibility(View.VISIBLE);
        findViewById(R.id.doneButton).setVisibility(View.GONE);
        findViewById(R.id.nextButton).setVisibility(View.VISIBLE);

    }

    /**
     * Twelve grid cells that cycle through four drawables three times, so position p shows icon
     * number p % 4 + 1.
     */
    private Integer[] imageIds =
            {
                    R.drawable.icon_01, R.drawable.icon_02,
                    R.drawable.icon_03, R.drawable.icon_04,
                    R.drawable.icon_01, R.drawable.icon_02,
                    R.drawable.icon_03, R.drawable.icon_04,
                    R.drawable.icon_01, R.drawable.icon_02,
                    R.drawable.icon_03, R.drawable.icon_04,};

    // show dialog three
    private void showDialogThree() {

        // A new adapter is attached on each visit, which is why the Next branch reselects the
        // earlier pick afterwards.
        gridView = (GridView) findViewById(R.id.grid_icon);
        gridView.setAdapter(new ImageAdapter(context, imageIds));
        KUtil.hideSoftKeybord(context, gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Only the position is kept, and Done later looks it up in imageIds.
                selected_image_id = position;

            }

        });
        // view
        LinearLayout dailog_one = (LinearLayout) findViewById(R.id.dailog_one);
        dailog_one.setVisibility(View.GONE);

        // view
        LinearLayout dailog_two = (LinearLayout) findViewById(R.id.dailog_two);
        dailog_two.setVisibility(View.GONE);

        // view
        LinearLayout dailog_three = (LinearLayout) findViewById(R.id.dailog_three);
        dailog_three.setVisibility(View.VISIBLE);

        // text
        ((TextView) findViewById(R.id.dialog3_title)).setText(title);

        // set Selected
        findViewById(R.id.blue1).setVisibility(View.GONE);
        // All three steps show red on the last page.
        findViewById(R.id.red1).setVisibility(View.VISIBLE);
        findViewById(R.id.blue2).setVisibility(View.GONE);
        findViewById(R.id.red2).setVisibility(View.VISIBLE);
        findViewById(R.id.blue3).setVisibility(View.GONE);
        findViewById(R.id.red3).setVisibility(View.VISIBLE);

        // button
        findViewById(R.id.nextButton).setVisibility(View.GONE);
        // Next gives way to Done, while Back and Cancel keep the state page two left them in, so
        // Back stays available.
        findViewById(R.id.doneButton).setVisibility(View.VISIBLE);

    }

    /**
     * Closes the dialog without notifying the listener, unlike Cancel and a back press.
     */
    public void AllDismiss() {
        dismiss();
    }
}
