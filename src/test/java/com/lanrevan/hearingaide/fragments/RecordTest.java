/*
 * Tests recording from MainActivity's btn2 page. setUp seeds the five samples through the splash,
 * feeds the microphone shadow 8820 known bytes, opens MainActivity and clicks btn2. The tests
 * cover the WAV file that is written and the three-step wizard that stores it, cancelling, the two
 * cases that refuse to record, and the service toggle with the choice it stores.
 */
package com.lanrevan.hearingaide.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.TestHost;
import com.lanrevan.hearingaide.activities.BackgroundRecoderService;
import com.lanrevan.hearingaide.activities.MainActivity;
import com.lanrevan.hearingaide.activities.SplashActivity;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.CustomeDailog;
import com.lanrevan.hearingaide.utilities.KUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private Application app;
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    /**
     * 8820 bytes are 4410 16-bit samples, a tenth of a second of mono audio at 44100 Hz.
     */
    private final byte[] samples = new byte[8820];

    @Before
    public void setUp() {
        TestHost.mountStorage();
        app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < samples.length; i++) {
            // i * 7 cast to byte wraps modulo 256, for example i = 40 gives 280 - 256 = 24. The
            // varied pattern makes a shifted or truncated copy fail the byte comparison.
            samples[i] = (byte) (i * 7);
        }
        TestHost.feedMicrophone(samples);
        Robolectric.buildActivity(SplashActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        activity.findViewById(R.id.btn2).performClick();
        idleMainLooper();
    }

    private CustomeDailog record() throws InterruptedException {
        activity.findViewById(R.id.startRecodingBtn).performClick();
        // The wizard appears only after recording finishes in the background, so the looper is
        // pumped until it is the latest dialog.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomeDailog);
        return (CustomeDailog) ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtNotiTitle)).getText().toString();
    }

    @Test
    public void recordWritesTheMicrophoneIntoAWavAndDoneStoresItUnderItsName() throws Exception {
        CustomeDailog wizard = record();
        ((EditText) wizard.findViewById(R.id.edittext_dialog_one)).setText("Door Bell");
        wizard.findViewById(R.id.nextButton).performClick();
        ((EditText) wizard.findViewById(R.id.edittext_dialog_two)).setText("Someone at the door");
        wizard.findViewById(R.id.nextButton).performClick();
        ((GridView) wizard.findViewById(R.id.grid_icon)).performItemClick(null, 2, 2);
        wizard.findViewById(R.id.doneButton).performClick();

        byte[] wav = Files.readAllBytes(new File(TestHost.APP_DIR, "Door Bell.wav").toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // The header is read little-endian. The RIFF size at offset 4 is the file length minus 8,
        // and the data size at offset 40 equals the 8820 fed bytes, so the file holds 44 + 8820 =
        // 8864 bytes.
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals(samples.length, header.getInt(40));
        assertArrayEquals(samples, Arrays.copyOfRange(wav, 44, wav.length));

        List<SoundItem> sounds = new SoundDAO(app).selectAllFilesFromDB();
        SoundItem added = sounds.get(sounds.size() - 1);
        assertEquals("Door Bell", added.getFileName());
        assertEquals("Someone at the door", added.getFileDescription());
        assertEquals(R.drawable.icon_03, added.getImageResource());
        // Done closes the wizard and shows a dialog titled "Hearing aide".
        assertEquals("Hearing aide", title(ShadowDialog.getLatestDialog()));
        // Six entries are the five samples plus the new clip under its chosen name, so no other
        // recording file is left in the folder.
        assertEquals(6, TestHost.APP_DIR.list().length);
    }

    @Test
    public void cancelDeletesTheRecording() throws Exception {
        record().findViewById(R.id.cancelButton).performClick();
        // Cancel leaves exactly the five seeded files and five rows.
        assertEquals(5, TestHost.APP_DIR.list().length);
        assertEquals(5, new SoundDAO(app).selectAllFilesFromDB().size());
    }

    @Test
    public void twelveSoundsOrTheRunningServiceRefuseToRecord() {
        SoundDAO dao = new SoundDAO(app);
        // Seven inserts on top of the five samples make twelve rows, and recording is refused with
        // the file-limit dialog. Deleting the twelfth row leaves eleven, so the next refusal can
        // only come from the running service.
        for (int i = 5; i < 12; i++) {
            dao.insertIntoDB("Sound " + i, "", "icon_01");
        }
        activity.findViewById(R.id.startRecodingBtn).performClick();
        assertEquals("File Limits !", title(ShadowDialog.getLatestDialog()));

        dao.deleteFromDB(dao.selectAllFilesFromDB().get(11).getId());
        serviceRunning(true);
        activity.findViewById(R.id.startRecodingBtn).performClick();
        assertEquals("Listening Alert!", title(ShadowDialog.getLatestDialog()));
        idleMainLooper();
        // Neither refusal writes a file, so the folder still holds only the five samples.
        assertEquals(5, TestHost.APP_DIR.list().length);
    }

    /**
     * Sets the running-services list that ActivityManager reports to hold either the listening
     * service alone or nothing.
     */
    private void serviceRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, BackgroundRecoderService.class);
        shadowOf(app.getSystemService(ActivityManager.class))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    @Test
    public void toggleStartsAndStopsTheServiceAndStoresTheChoice() {
        // Clearing earlier starts ensures the next started service is the one the toggle launched.
        shadowOf(app).clearStartedServices();
        activity.findViewById(R.id.RecServiceToggleButton).performClick();
        assertEquals(BackgroundRecoderService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(KUtil.getUserServiceStatus(app));

        activity.findViewById(R.id.RecServiceToggleButton).performClick();
        assertEquals(BackgroundRecoderService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(KUtil.getUserServiceStatus(app));
    }

    @Test
    public void comingBackWhileWaitingStopsTheServiceAndKeepsTheChoice() {
        activity.findViewById(R.id.RecServiceToggleButton).performClick();
        // Stopping and then restarting while the service is reported running must stop the
        // service. Resuming once it is reported gone must still keep the stored choice as true.
        main.pause().stop();
        shadowOf(app).clearStartedServices();
        serviceRunning(true);
        main.restart();
        assertEquals(BackgroundRecoderService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        serviceRunning(false);
        main.resume();
        assertTrue(KUtil.getUserServiceStatus(app));
    }
}
