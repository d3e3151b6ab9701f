/*
 * Robolectric tests of the settings screen opened by the btn3 tab of MainActivity, and of the
 * similarity level dialog. Each test builds its own MainActivity; the first seeds the login and
 * threshold preferences before building it, so the screen must read them when it is created. After
 * each tab click the main looper is drained so the settings fragment is attached before its views
 * are looked up.
 */
package com.lanrevan.hearingaide.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.activities.BackgroundRecoderService;
import com.lanrevan.hearingaide.activities.MainActivity;
import com.lanrevan.hearingaide.activities.RegisterActivity;
import com.lanrevan.hearingaide.utilities.KUtil;
import com.lanrevan.hearingaide.utilities.SimalarityDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Application of the current Robolectric environment; the preferences asserted through KUtil
     * are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsGreetStoreTheThresholdAndLogOut() {
        SharedPreferences login = app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so the name and the registered flag are stored before
        // MainActivity is built and the settings screen reads them.
        login.edit().putBoolean("isRegister", true).putString("username", "Robert").commit();
        // Stored as the string "40", yet the picker is expected to show the number 40 within a 20
        // to 100 range.
        KUtil.setSharedPreference(app, "threshold", "40");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn3).performClick();
        idleMainLooper();

        assertEquals("WELCOME, ROBERT",
                ((TextView) activity.findViewById(R.id.txtsettingUserName)).getText().toString());
        NumberPicker picker = activity.findViewById(R.id.npForSimilarity);
        assertEquals(40, picker.getValue());
        assertEquals(20, picker.getMinValue());
        assertEquals(100, picker.getMaxValue());
        // Calls the picker's listener directly with old value 40 and new value 55; the listener is
        // expected to store the new value as the string "55".
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 40, 55);
        assertEquals("55", KUtil.gettSharedPreference(app, "threshold"));

        activity.findViewById(R.id.termsncondbtn).performClick();
        // The terms button opens a VIEW intent rather than an activity of the app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.logoutbtn).performClick();
        // Logging out must empty the whole LoginPreferences file, not only reset isRegister.
        assertTrue(login.getAll().isEmpty());
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides starting RegisterActivity, the main activity must finish itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsToggleStartsAndStopsTheServiceAndStoresTheChoice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn3).performClick();
        idleMainLooper();
        // Launching MainActivity already starts the service, so that start is cleared to leave the
        // toggle's own start as the next one seen.
        shadowOf(app).clearStartedServices();
        activity.findViewById(R.id.serviceToggleButton).performClick();
        assertEquals(BackgroundRecoderService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The first click starts the service and stores "true"; the second click below stops it
        // and stores "false".
        assertEquals("true", KUtil.gettSharedPreference(app, "service"));

        activity.findViewById(R.id.serviceToggleButton).performClick();
        assertEquals(BackgroundRecoderService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("false", KUtil.gettSharedPreference(app, "service"));
    }

    @Test
    public void similarityDialogShowsTheLevelAndReportsOkOrCancel() {
        List<String> reports = new ArrayList<String>();
        SimalarityDialog.DialogCompleteInterface listener = new SimalarityDialog.DialogCompleteInterface() {
            @Override
            public void dailogCompleteOk(int level) {
                reports.add("ok " + level);
            }

            @Override
            public void dailogCompleteCancel() {
                reports.add("cancel");
            }
        };
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // showDialog is expected to show a Dialog, which ShadowDialog then hands back as the
        // latest one.
        new SimalarityDialog(activity, listener).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.level_seek)).setProgress(35);
        // Progress 35 on the seek bar must show as "35%" in the label.
        assertEquals("35%", ((TextView) dialog.findViewById(R.id.level_txt)).getText().toString());
        dialog.findViewById(R.id.level_ok).performClick();

        new SimalarityDialog(activity, listener).showDialog();
        // The second dialog is cancelled instead of confirmed; draining the looper lets its cancel
        // callback run before the reports are checked.
        ShadowDialog.getLatestDialog().cancel();
        idleMainLooper();
        // One report per dialog, in order: the OK with level 35 from the first, then the cancel.
        assertEquals("[ok 35, cancel]", reports.toString());
    }
}
