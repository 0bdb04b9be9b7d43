package com.dortazo.voicememos.audiorecorder.voice;

/** The build's constants (the Android build writes this class; Maven does not). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dortazo.voicememos.audiorecorder.voice";
}
