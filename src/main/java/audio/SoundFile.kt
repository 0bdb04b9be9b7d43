/*
 * Decodes any input ffmpeg can read into a temporary raw PCM file, then reads it back frame by
 * frame to build the gain array the class wraps. Progress is reported after each frame. The
 * temporary file is deleted on every exit, and a decode failure surfaces as an IOException.
 */
package audio

import com.arthenica.mobileffmpeg.FFmpeg
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.sqrt

/**
 * A sound file's levels: its samples, read as 16-bit mono at 8 kHz, cut into frames of 200 samples
 * (25 ms), each frame's gain being the root mean square of its samples.
 */
class SoundFile private constructor(val frameGains: IntArray) {
    val sampleRate = SAMPLE_RATE
    val samplesPerFrame = SAMPLES_PER_FRAME
    val numFrames get() = frameGains.size

    /** Told how much of the file has been read; returns false to stop reading. */
    fun interface ProgressListener {
        fun reportProgress(fractionComplete: Double): Boolean
    }

    companion object {
        const val SAMPLE_RATE = 8000
        const val SAMPLES_PER_FRAME = 200

        /** Reads the file through ffmpeg; null when the listener stops the reading. */
        @JvmStatic
        @Throws(IOException::class)
        fun create(path: String, listener: ProgressListener): SoundFile? {
            val samples = File.createTempFile("samples", ".pcm")
            try {
                val returnCode = FFmpeg.execute(arrayOf("-y", "-i", path, "-ac", "1", "-ar", "$SAMPLE_RATE", "-f", "s16le", samples.path))
                if (returnCode != 0) throw IOException("ffmpeg could not read $path (return code $returnCode)")
                // Each frame is 200 samples of 2 bytes, and a trailing partial frame is dropped.
                // One second (16000 bytes) gives 40 frames, and an empty file gives none.
                val gains = IntArray((samples.length() / (2 * SAMPLES_PER_FRAME)).toInt())
                DataInputStream(BufferedInputStream(FileInputStream(samples))).use { input ->
                    for (frame in gains.indices) {
                        var sum = 0.0
                        repeat(SAMPLES_PER_FRAME) {
                            // readShort reads big-endian while s16le is little-endian, so the
                            // bytes are swapped back.
                            val sample = java.lang.Short.reverseBytes(input.readShort()).toDouble()
                            sum += sample * sample
                        }
                        gains[frame] = sqrt(sum / SAMPLES_PER_FRAME).toInt()
                        // The fraction runs from 0 up to (n-1)/n and never reaches 1. A false
                        // answer returns null, and the finally block still deletes the file.
                        if (!listener.reportProgress(frame.toDouble() / gains.size)) return null
                    }
                }
                return SoundFile(gains)
            } finally {
                samples.delete()
            }
        }
    }
}
