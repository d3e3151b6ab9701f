/*
 * Drives the splash and registration screens under Robolectric, with freshly mounted empty storage
 * and a RegistrationServer on port 443 set up before each test. The splash tests check that the
 * sample sounds are seeded and that the isRegister preference picks RegisterActivity or
 * MainActivity. The registration tests fill the form, click register, and then inspect the field
 * errors, the forms the server received, the preferences written, the GPS listener and the dialogs
 * for no network or GPS off.
 */
package com.lanrevan.hearingaide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.hearingaide.activities.MainActivity;
import com.lanrevan.hearingaide.activities.RegisteSuccessActivity;
import com.lanrevan.hearingaide.activities.RegisterActivity;
import com.lanrevan.hearingaide.activities.SplashActivity;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.Constants;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import registration.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class StartAndRegisterTest {

    private Application app;
    private RegistrationServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.mountStorage();
        app = RuntimeEnvironment.getApplication();
        // A new server is created for every test and stopped in tearDown, so the next test can
        // bind the same port again.
        server = new RegistrationServer(443);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks that nothing starts at once, then advances the main looper by SPLASH_TIME
     * milliseconds so the delayed post runs. The screen must be finishing by then, and the intent
     * it started is returned.
     */
    private Intent startedAfterSplashDelay(Activity activity) {
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleMainLooper(Constants.SPLASH_TIME, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartSeedsTheSamplesAndOpensRegisterThenMainOnceRegistered() throws Exception {
        // Two files are placed before the splash runs. The one whose name begins with "$HA$" must
        // be deleted, and the one with "$HA$" only later in its name must survive.
        TestHost.APP_DIR.mkdirs();
        File staleClip = new File(TestHost.APP_DIR, "$HA$1.wav");
        staleClip.createNewFile();
        File userClip = new File(TestHost.APP_DIR, "Bell $HA$.wav");
        userClip.createNewFile();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(staleClip.exists());
        assertTrue(userClip.exists());
        // The splash also creates the Download folder on the mounted storage.
        assertTrue(new File(TestHost.SD, "Download").isDirectory());
        String[] names = {"Ambulance", "Fire Alarm Beeps", "Fire Alarm", "Police Siren", "Smoke Detector"};
        // Five rows, and five .wav files each longer than the 44-byte header, show that every
        // sample was copied with its audio data, not just a header.
        assertEquals(names.length, new SoundDAO(app).selectAllFilesFromDB().size());
        for (String name : names) {
            assertTrue(name, new File(TestHost.APP_DIR, name + ".wav").length() > 44);
        }
        assertEquals(RegisterActivity.class.getName(),
                startedAfterSplashDelay(splash).getComponent().getClassName());

        // commit writes the preference synchronously, so the second splash already reads
        // isRegister as true.
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("isRegister", true).commit();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The count stays at five on a second start, so the samples are not seeded twice.
        assertEquals(names.length, new SoundDAO(app).selectAllFilesFromDB().size());
        assertEquals(MainActivity.class.getName(),
                startedAfterSplashDelay(splash).getComponent().getClassName());
    }

    /**
     * Each call builds a new RegisterActivity, so errors from an earlier call never carry over. It
     * fills the name, the number and the terms box, then clicks register.
     */
    private RegisterActivity fill(String name, String number, boolean ticked) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextName)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextNumber)).setText(number);
        ((CheckBox) activity.findViewById(R.id.checkBoxTerms)).setChecked(ticked);
        activity.findViewById(R.id.btnRegister).performClick();
        return activity;
    }

    /**
     * Returns null when the view has no error set, so tests can assert that an error is absent as
     * well as present.
     */
    private static String error(Activity activity, int viewId) {
        CharSequence error = ((TextView) activity.findViewById(viewId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void invalidFormShowsTheThreeErrorsAndSendsNothing() throws Exception {
        // A three-letter name, a five-digit number and an unticked box each raise their own error.
        // The terms error is set on the terms link view, not on the checkbox.
        RegisterActivity activity = fill("Bob", "12345", false);
        assertEquals(activity.getString(R.string.NameError), error(activity, R.id.editTextName));
        assertEquals(activity.getString(R.string.NumberError), error(activity, R.id.editTextNumber));
        assertEquals(activity.getString(R.string.TOSError), error(activity, R.id.textViewTerms2));

        // A six-letter name passes while thirteen digits still fail. Together with the five-digit
        // case, the number check rejects both lengths, and the ten-digit number used below passes.
        activity = fill("Robert", "1234567890123", true);
        assertNull(error(activity, R.id.editTextName));
        assertEquals(activity.getString(R.string.NumberError), error(activity, R.id.editTextNumber));
        // Idling the looper lets any posted send run before the test asserts that the server
        // received no form.
        idleMainLooper();
        assertTrue(server.forms().isEmpty());
    }

    @Test
    public void termsLabelTicksTheBoxAndTheLinkOpensTheTermsPage() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        CheckBox box = activity.findViewById(R.id.checkBoxTerms);
        // Each tap on the label toggles the box, checked first and then unchecked again.
        activity.findViewById(R.id.textViewTerms).performClick();
        assertTrue(box.isChecked());
        activity.findViewById(R.id.textViewTerms).performClick();
        assertFalse(box.isChecked());

        // The second terms view is a link: tapping it starts an ACTION_VIEW intent with the terms
        // page address.
        activity.findViewById(R.id.textViewTerms2).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://registration.example/tandc.html", browser.getDataString());
    }

    @Test
    public void validFormIsSentAndRegistersThroughTheSuccessScreen() throws Exception {
        RegisterActivity activity = fill("Robert", "0123456789", true);
        // Sending happens off the main thread, so the looper is pumped until the activity finishes
        // before the server's forms are read.
        TestHost.waitFor(() -> activity.isFinishing());

        Map<String, String> form = server.forms().get(0);
        assertEquals("Robert", form.get("name"));
        assertEquals("0123456789", form.get("mobile_number"));
        // Only the presence of the device model and "lattidue" keys is checked, because their
        // values depend on the host.
        assertTrue(form.containsKey("device_model") && form.containsKey("lattidue"));
        SharedPreferences login = app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        assertTrue(login.getBoolean("isRegister", false));
        assertEquals("Robert", login.getString("username", null));

        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisteSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen is built from the exact intent RegisterActivity started. It then
        // behaves like the splash: after SPLASH_TIME it opens MainActivity.
        ActivityController<RegisteSuccessActivity> screen =
                Robolectric.buildActivity(RegisteSuccessActivity.class, success).setup();
        assertEquals(MainActivity.class.getName(),
                startedAfterSplashDelay(screen.get()).getComponent().getClassName());
    }

    @Test
    public void gpsListenerIsRemovedWhenTheScreenCloses() {
        ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        // Creating the screen registers exactly one location listener, and destroying it must
        // leave none.
        assertEquals(1, gps.getLocationUpdateListeners().size());
        screen.destroy();
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void noNetworkAndGpsOffShowTheirDialogs() {
        // GPS is turned off before the screen is created, so the GPS dialog appears during setup.
        shadowOf(app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GPS", shadowOf(gps).getTitle().toString());

        // With no active network, the register click must show the offline dialog, and the empty
        // form list proves nothing was posted.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) activity.findViewById(R.id.editTextName)).setText("Robert");
        ((EditText) activity.findViewById(R.id.editTextNumber)).setText("0123456789");
        ((CheckBox) activity.findViewById(R.id.checkBoxTerms)).setChecked(true);
        activity.findViewById(R.id.btnRegister).performClick();
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection Available", shadowOf(offline).getMessage().toString());
        assertTrue(server.forms().isEmpty());
    }
}
