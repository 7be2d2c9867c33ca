package com.welnotix.android.shiai;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
