/*
 * Tests the background listening service and the notifications it raises. setUp mounts storage and
 * runs the splash, so the five sample sounds are seeded before each test. listenTo feeds the
 * microphone shadow raw PCM taken from a bundled sample and steps the service's AsyncTask work one
 * task at a time. Other tests check where a notification tap leads and that the boot broadcast
 * starts the service only when the setting says so.
 */
package com.lanrevan.hearingaide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.TestHost;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.KUtil;
import com.lanrevan.hearingaide.utilities.NotificationCustonDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        TestHost.mountStorage();
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * Drops the 44-byte WAV header, so only PCM samples reach the microphone, as AudioRecord would
     * deliver them.
     */
    private static byte[] pcmOf(String sample) throws Exception {
        byte[] wav = Files.readAllBytes(Paths.get("src/main/assets/SampleSounds", sample + ".wav"));
        return Arrays.copyOfRange(wav, 44, wav.length);
    }

    /**
     * Clips are named with the "$HA$" prefix. After a string sort the last name is the greatest,
     * which is the clip picked.
     */
    private static File newestClip() {
        File[] clips = TestHost.APP_DIR.listFiles((dir, name) -> name.startsWith("$HA$"));
        Arrays.sort(clips);
        return clips[clips.length - 1];
    }

    /** Runs one listening round of the service on what the microphone hears; true when it alerted. */
    private boolean listenTo(byte[] pcm) {
        TestHost.feedMicrophone(pcm);
        // A paused executor holds AsyncTask work until runNext, so the test decides when each
        // background step runs.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ServiceController<BackgroundRecoderService> service =
                Robolectric.buildService(BackgroundRecoderService.class).create().startCommand(0, 1);
        // After the first background step a prefixed clip exists. The second step must remove it,
        // whether or not a match was found.
        background.runNext();
        idleMainLooper();
        File clip = newestClip();
        background.runNext();
        idleMainLooper();
        assertFalse(clip.exists());
        // Destroying the service and then running all queued work lets any late result post its
        // notification before the check.
        service.destroy();
        background.runAll();
        idleMainLooper();
        return !shadowOf(notifications).getAllNotifications().isEmpty();
    }

    @Test
    public void aStoredSoundHeardPostsItsNotificationAndVibrates() throws Exception {
        assertTrue(listenTo(pcmOf("Police Siren")));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Police Siren", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void aStoredSoundWhoseFileIsMissingDoesNotShiftTheMatch() throws Exception {
        // Removing the first sample's file checks that a missing file does not change which stored
        // row a match is reported as: the alert must still name the sound that was heard.
        assertTrue(new File(TestHost.APP_DIR, "Ambulance.wav").delete());
        assertTrue(listenTo(pcmOf("Police Siren")));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Police Siren", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void silenceOrAThresholdOfHundredPostsNothing() throws Exception {
        // 44100 × 2 × 4 = 352800 zero bytes, which is four seconds of 16-bit silence. That silence
        // must not match any stored sound.
        assertFalse(listenTo(new byte[44100 * 2 * 4]));
        // With the threshold at 100, even the exact stored sample is not reported.
        KUtil.setSharedPreference(app, "threshold", "100");
        assertFalse(listenTo(pcmOf("Police Siren")));
    }

    @Test
    public void notificationTapOpensMainWithTheSoundInADialog() {
        // The first stored row is the Ambulance sample, which the splash seeded.
        SoundItem ambulance = new SoundDAO(app).selectAllFilesFromDB().get(0);
        KUtil.genrateNotification(app, ambulance.getFileName(), ambulance.getFileDescription(),
                ambulance.getImageResource(), MainActivity.class, 1, 1, ambulance, 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // getSavedIntent exposes the intent inside the notification's PendingIntent, so the tap's
        // target can be read without firing it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Starting MainActivity with that intent must show the sound in a NotificationCustonDialog
        // titled with its name.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NotificationCustonDialog);
        assertEquals("Ambulance", ((TextView) dialog.findViewById(R.id.txtNotiTitle)).getText().toString());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenTheSettingIsTrue() {
        // Without the "service" preference the boot broadcast starts nothing. Once it is "true",
        // the same broadcast starts the listening service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());

        KUtil.setSharedPreference(app, "service", "true");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleMainLooper();
        assertEquals(BackgroundRecoderService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
