/*
 * Holds app-wide fixed values plus a few mutable static fields shared across the app. The screen
 * size fields start at zero, and CustomeDailog's constructor fills them in each time one is built.
 */
package com.lanrevan.hearingaide.utilities;

import android.os.Environment;

public class Constants {
    public static final Long SPLASH_TIME = 3000L;
    public static final String SD_PATH = Environment.getExternalStorageDirectory().toString();
    public static final String APP_DIR_PATH = "Hearing Aide";
    public static final String UNIQUE_SYMBOL_ID = "$HA$";
    public static final String TRESHOLD_KEY = "threshold";
    public static final String SERVICE_STATUS_KEY = "service";
    /**
     * This value is mutable and shared by every caller, and it stays true until some code assigns
     * it.
     */
    public static Boolean serviceStatus = true;
    public final static Integer TIME = 5;  // Recording duration in seconds
    public final static Long SECOND = 1000L;
    /**
     * Derived at class load as 5 seconds times 1000, giving 5000 milliseconds.
     */
    public final static Long RECORD_TIME = TIME * SECOND;
    public final static int SOUNDFILES_LIMIT = 12;


    public static int Screen_Width;
    public static int Screen_Height;
    public static float W_dp;

    public static int getScreen_Height() {
        return Screen_Height;
    }

    public static void setScreen_Height(int screen_Height) {
        Screen_Height = screen_Height;
    }

    public static int getScreen_Width() {
        return Screen_Width;
    }

    public static void setScreen_Width(int screen_Width) {
        Screen_Width = screen_Width;
    }

    public static float getW_dp() {
        return W_dp;
    }

    public static void setW_dp(float w_dp) {
        W_dp = w_dp;
    }
}
