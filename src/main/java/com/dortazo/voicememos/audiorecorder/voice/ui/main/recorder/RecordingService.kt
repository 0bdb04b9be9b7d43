/*
 * Records microphone audio in a bound foreground service and saves each finished take as a
 * Recording row. startRecording names the file, starts MediaRecorder and a timer task that adds to
 * startTime. pauseRecording and resumeRecording cancel and reschedule that task. stopRecording
 * either saves the file directly or converts the temporary .m4a with FFmpeg and then saves it,
 * while cancelRecording deletes the file instead. The recorder, the two paths, the flags and the
 * timer task are shared by these methods, and every one but cancelRecording needs startRecording
 * to have run first, since they dereference mediaRecorder with !!.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import callbacks.RecorderCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.dortazo.voicememos.audiorecorder.voice.MyApp
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import app.inject.ComponentProvider
import androidx.core.app.NotificationCompat
import java.io.File
import java.util.Timer
import app.recorder.RecorderBinder
import app.recorder.RecorderInfoListener
import app.recorder.RecordingSaveCallback
import app.recorder.RecordingTimerTask
import app.recording.RecordingRepository
import app.utils.AudioFormatHelper

class RecordingService : Service() {
    val tag: String = this.javaClass.simpleName
    /**
     * Set by createFilePath to "myrec" plus the current epoch milliseconds, and used as the saved
     * Recording's name.
     */
    var recordingName: String? = null

    /**
     * Final destination of the recording, with the extension given by
     * AudioFormatHelper.getFormatName.
     */
    var filePath: String? = null
    /** The file being recorded: filePath in mp4, else a temporary .m4a that stopRecording converts. */
    var recordedPath: String? = null
    @JvmField
    var mediaRecorder: MediaRecorder? = null
    /** The recorded time in ms: RecordingTimerTask adds 100 at each run while recording. */
    @JvmField
    var startTime: Long = 0L
    @JvmField
    var recordingTimerTask: RecordingTimerTask? = null
    /**
     * A single daemon Timer serves the whole service life; after onDestroy cancels it, scheduling
     * on it throws IllegalStateException.
     */
    private val timer = Timer(true)
    /**
     * Returned from every onBind, so all clients drive this same service instance.
     */
    val binder: RecorderBinder = RecorderBinder(this)
    lateinit var recordingRepository: RecordingRepository
    var isRecording: Boolean = false
    var isPaused: Boolean = false

    /**
     * While this is non-null, stopRecording leaves the service running instead of calling
     * stopSelf.
     */
    @JvmField
    var foregroundHandle: RecorderCallback? = null

    companion object {
        const val unsetState = 0
        private const val NOTIFICATION_ID = 1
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
        // A recorder still held at destruction is stopped through the normal path, so the take is
        // saved rather than lost.
        if (mediaRecorder != null) {
            stopRecording()
        }
        if (foregroundHandle != null) {
            foregroundHandle = null
        }
        timer.cancel()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system does not recreate the service after killing it; it lives through binding and
        // startForeground.
        return START_NOT_STICKY
    }

    fun createNotification(): Notification {
        // Registering a channel whose ID already exists creates no second channel, so this can run
        // on every start; IMPORTANCE_LOW posts without sound.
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
        return NotificationCompat.Builder(applicationContext, channel.id).apply {
            setSmallIcon(R.drawable.ic_recorder)
            setContentTitle(getString(R.string.notification_recording))
            setContentText(getString(R.string.notification_recording_text))
            // An ongoing notification cannot be swiped away while the recording runs.
            setOngoing(true)
        }
            .build()
    }

    fun createFilePath() {

        recordingName = "myrec" + System.currentTimeMillis()
        // If the public Downloads folder cannot be used, the file goes to app-private filesDir
        // instead; the mkdirs result is not checked.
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

    /**
     * Records from the microphone (its noise-suppressed source when Settings says so) to a new file
     * named by createFilePath, in the foreground with the notification. MediaRecorder writes AAC in
     * an MPEG-4 container (it has no MP3 or WAV writer), so the other formats are recorded to a
     * temporary .m4a that stopRecording converts.
     */
    fun startRecording() {
        createFilePath()
        // For any format other than "mp4", the extension is swapped, so ".../myrec123.wav" records
        // to ".../myrec123.m4a" and is converted on stop.
        recordedPath = if (AudioFormatHelper.getFormat(this) == "mp4") filePath else filePath!!.substringBeforeLast('.') + ".m4a"
        val noiseSuppression = getSharedPreferences("data", MODE_PRIVATE).getBoolean("KEY_NOISE_SUPPRESSION", false)
        // Entering the foreground before the recorder starts keeps microphone capture allowed
        // while the app is in the background.
        startForeground(NOTIFICATION_ID, createNotification())
        // MediaRecorder needs this order (source, format, encoder, output, prepare, start), or it
        // throws IllegalStateException; a failing prepare throws out of startRecording after the
        // service has already entered the foreground.
        mediaRecorder = MediaRecorder().apply {
            setAudioSource(if (noiseSuppression) MediaRecorder.AudioSource.VOICE_COMMUNICATION else MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(recordedPath)
            setOnInfoListener(RecorderInfoListener(this@RecordingService))
            prepare()
            start()
        }
        // startTime is an accumulated duration, not a clock reading, so each new take counts from
        // zero.
        startTime = 0L
        isRecording = true
        isPaused = false
        scheduleTimer()
    }

    fun pauseRecording() {
        // Cancelling the task after pausing freezes startTime, so paused time is not counted.
        mediaRecorder!!.pause()
        isPaused = true
        recordingTimerTask?.cancel()
        recordingTimerTask = null
    }

    fun resumeRecording() {
        mediaRecorder!!.resume()
        isPaused = false
        // A cancelled TimerTask cannot be scheduled again, so scheduleTimer builds a fresh one.
        scheduleTimer()
    }

    private fun scheduleTimer() {
        // First run after 100 ms, then every 100 ms at a fixed rate, so late runs catch up; 3 s of
        // recording gives 30 runs and a startTime of 3000.
        recordingTimerTask = RecordingTimerTask(this, 0).also { timer.scheduleAtFixedRate(it, 100L, 100L) }
    }

    /** Drops the recording: the recorder stops, its file is deleted and no row is saved. */
    fun cancelRecording() {
        mediaRecorder?.apply {
            // stop() throws when nothing was recorded yet; the file is deleted either way.
            runCatching { stop() }
            release()
        }
        mediaRecorder = null
        isRecording = false
        isPaused = false
        recordedPath?.let { File(it).delete() }
        recordingTimerTask?.cancel()
        recordingTimerTask = null
        // true also removes the recording notification.
        stopForeground(true)
    }

    fun stopRecording() {
        try {
            mediaRecorder!!.stop()
            mediaRecorder!!.release()
            isRecording = false
            isPaused = false
            mediaRecorder = null

            Log.e("SCHEDULED_RECORDER_TAG", "stopRecordingYakin: ${filePath}")
            val recorded = recordedPath!!
            val finalPath = filePath!!
            // The two paths are equal only when the format was "mp4", as set in startRecording.
            if (recorded == finalPath) {
                saveRecording(finalPath)
            } else {
                // A failed conversion keeps the recording as the .m4a it is.
                FFmpeg.executeAsync(arrayOf("-y", "-i", recorded, finalPath)) { code ->
                    File(if (code == 0) recorded else finalPath).delete()
                    // The FFmpeg callback arrives off the main thread, so the save is posted to
                    // the main looper; on success the .m4a is deleted and the converted file
                    // saved, otherwise the partial output is deleted.
                    Handler(Looper.getMainLooper()).post { saveRecording(if (code == 0) finalPath else recorded) }
                }
            }

            // should be executed if recording timer task is running.
            recordingTimerTask?.apply {
                cancel()
                recordingTimerTask = null
            }
            if (foregroundHandle == null)
                // stopForeground still runs below, so the notification is removed whether or not
                // the service stops itself.
                stopSelf()

            stopForeground(true)

        } catch (e: Exception) {

            System.out.println("RecordingService.stopRecording e = $e")
            // A stop that throws (nothing recorded yet) leaves no usable file: the recording is
            // dropped as on cancel, which releases the recorder.
            if (mediaRecorder != null) cancelRecording()
        }
    }

    /**
     * Builds the row from recordingName, the path that is kept, and startTime as the duration plus
     * the current time, then passes it to recordingRepository.deleteRecording with a
     * RecordingSaveCallback that holds the service and the row.
     */
    private fun saveRecording(path: String) {
        val recording = Recording(
            recordingName!!,
            path,
            startTime,
            System.currentTimeMillis(),
            0,
            false
        )

        recordingRepository.deleteRecording(recording,
            RecordingSaveCallback(this, recording))
    }

}
