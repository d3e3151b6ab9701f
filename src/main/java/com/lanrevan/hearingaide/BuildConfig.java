package com.lanrevan.hearingaide;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
