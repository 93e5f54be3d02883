package com.jalvelio.handout.ea;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
