/*
 * Reacts to any broadcast it receives without checking the intent's action: if the stored status
 * read through KUtil is true and no BackgroundRecoderService appears among running services, it
 * starts that service.
 */
package com.lanrevan.hearingaide;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanrevan.hearingaide.activities.BackgroundRecoderService;
import com.lanrevan.hearingaide.utilities.KUtil;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isRegistered = KUtil.getUserServiceStatus(context);
        if(isRegistered){
            // Skipping the start when the service already runs avoids delivering another start
            // command to the live instance.
            if (!isMyServiceRunning(context)) {
                startService(context);
            }
        }

    }

    private void startService(Context context) {
        // Any exception from starting the service is printed and swallowed, so onReceive still
        // returns normally.
        try {

            final Intent service = new Intent(context, BackgroundRecoderService.class);
            context.startService(service);
            Log.e("Sound App", "Start Bg Service From Boot");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * check service is running or not
     */
    private boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; entries are matched by fully qualified
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BackgroundRecoderService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
