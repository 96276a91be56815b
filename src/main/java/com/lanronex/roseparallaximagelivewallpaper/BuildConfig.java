package com.lanronex.roseparallaximagelivewallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
