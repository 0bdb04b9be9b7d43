package com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Environment
import android.os.IBinder
import android.util.Log
import callbacks.FileViewCallback
import com.dortazo.voicememos.audiorecorder.voice.MyApp
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import app.inject.ComponentProvider
import java.io.File
import notifications.NotificationBuilder
import app.recorder.RecorderBinder
import app.recorder.RecordingSaveCallback
import app.recorder.RecordingTimerTask
import app.recording.RecordingRepository
import app.utils.AudioFormatHelper

class RecordingService : Service() {
    val tag: String = this.javaClass.simpleName
    var recordingName: String? = null

    var filePath: String? = null
    var mediaRecorder: MediaRecorder? = null
    var startTime: Long = 0L
    var recordingTimerTask: RecordingTimerTask? = null
    val binder: RecorderBinder = RecorderBinder(this)
    lateinit var recordingRepository: RecordingRepository
    var isRecording: Boolean = false
    var isPaused: Boolean = false

    var foregroundHandle: FileViewCallback? = null

    companion object {
        const val unsetState = 0
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    // Obtains the recording repository from the application component's provider.
    override fun onCreate() {
        super.onCreate()
        recordingRepository =
            (MyApp.appComponent.provider as ComponentProvider).get() as RecordingRepository
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediaRecorder != null) {
            stopRecording()
        }
        if (foregroundHandle != null) {
            foregroundHandle = null
        }
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    fun createNotification(): Notification {
        val channel = NotificationChannel(
            "recording_service",          //Channel ID
            "Recording Service",         //Channel Name
            NotificationManager.IMPORTANCE_LOW              //Channel Importance
        ).apply {
            lightColor = Color.BLUE
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }

        val notificationManager = getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        return NotificationBuilder(applicationContext, channel.id).apply {
            notification.icon = R.drawable.ic_recorder
            contentTitle = NotificationBuilder.styleText(getString(R.string.notification_recording))
            contentText =
                NotificationBuilder.styleText(getString(R.string.notification_recording_text))
            setFlag(Notification.FLAG_ONGOING_EVENT, true)
        }
            .build()
    }

    fun createFilePath() {

        recordingName = "myrec" + System.currentTimeMillis()
        var filepath = try {
            val folder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "VoiceRecorder"
            )
            if (!folder.exists()) folder.mkdirs()
            folder.absolutePath
        } catch (e: Exception) {
            filesDir.absolutePath
        }

        filePath = "$filepath/${recordingName}.${AudioFormatHelper.getFormatName(applicationContext)}"
        Log.e("xxxttt", filePath.toString())
        Log.d("SCHEDULED_RECORDER_TAG", "mFilePath =  ${filePath}")

    }

    fun stopRecording() {
        try {
            mediaRecorder!!.stop()
            mediaRecorder!!.release()
            isRecording = false
            isPaused = false
            mediaRecorder = null

            Log.e("SCHEDULED_RECORDER_TAG", "stopRecordingYakin: ${filePath}")
            val recording = Recording(
                recordingName,
                filePath,
                startTime,
                System.currentTimeMillis(),
                0,
                false
            )

            recordingRepository.deleteRecording(recording,
                RecordingSaveCallback(this, recording))

            // should be executed if recording timer task is running.
            recordingTimerTask?.apply {
                cancel()
                recordingTimerTask = null
            }
            if (foregroundHandle == null)
                stopSelf()

            stopForeground(true)

        } catch (e: Exception) {

            System.out.println("RecordingService.stopRecording e = $e")

        }
    }

}
