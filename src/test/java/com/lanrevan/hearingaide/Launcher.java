package com.lanrevan.hearingaide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanrevan.hearingaide.utilities.Constants;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import registration.RegistrationServer;

/**
 * The start, as the host does it: storage mounted, the registration stand-in up, the app launched
 * through its MAIN/LAUNCHER intent, the splash delay let pass. Prints the screen that opened.
 * Run with: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        TestHost.mountStorage();
        RegistrationServer server = new RegistrationServer(443);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup();
            ShadowLooper.idleMainLooper(Constants.SPLASH_TIME, TimeUnit.MILLISECONDS);
            Intent opened = shadowOf(app).getNextStartedActivity();
            System.out.println("Opened: " + opened.getComponent().getShortClassName());
        } finally {
            server.stop();
        }
    }
}
