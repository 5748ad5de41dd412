package com.dorromex.practicalmuslim;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
