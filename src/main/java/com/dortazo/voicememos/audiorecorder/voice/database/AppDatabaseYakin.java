package com.dortazo.voicememos.audiorecorder.voice.database;

import app.recording.RecordingDao;

import z3.w0_2;

/**
 * Room supplies the implementation; recordingDao is the only data access this class exposes.
 */
public abstract class AppDatabaseYakin extends w0_2 {
    public abstract RecordingDao recordingDao();
}
