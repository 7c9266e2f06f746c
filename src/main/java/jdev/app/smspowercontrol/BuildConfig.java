package jdev.app.smspowercontrol;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
