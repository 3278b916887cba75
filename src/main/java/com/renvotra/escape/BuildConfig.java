package com.renvotra.escape;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
