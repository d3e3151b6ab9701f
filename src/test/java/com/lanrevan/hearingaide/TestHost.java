package com.lanrevan.hearingaide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.os.Environment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

/** What the device gives the app in the tests: mounted storage in one fixed folder, and time. */
public final class TestHost {

    /** Constants.SD_PATH is read once, so every test uses this one folder. */
    public static final File SD = new File("target/sdcard").getAbsoluteFile();
    public static final File APP_DIR = new File(SD, "Hearing Aide");

    private TestHost() {
    }

    /** Mounts empty external storage. */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(SD.toPath());
        delete(SD);
        SD.mkdirs();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The microphone hears these 16-bit PCM bytes once, then nothing. */
    public static void feedMicrophone(byte[] pcm) {
        ByteBuffer microphone = ByteBuffer.wrap(pcm);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                int read = Math.min(sizeInBytes, microphone.remaining());
                microphone.get(audioData, offsetInBytes, read);
                return read;
            }
        });
    }

    /** Runs the main looper until the condition holds, as background work finishes. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowMainLooper().idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
