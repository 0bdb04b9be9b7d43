/*
 * Room database type that exposes the DAO used to read and write recordings.
 */
package com.dortazo.voicememos.audiorecorder.voice.database;

import app.recording.RecordingDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabaseYakin extends RoomDatabase {
    public abstract RecordingDao recordingDao();
}
