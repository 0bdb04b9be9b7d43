/*
 * Replaces Robolectric's MediaPlayer shadow in any test class that lists it in @Config. It stores
 * the playback params so a speed can be read back, and setting a non-zero speed also starts the
 * player.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.viewfile

import android.media.MediaPlayer
import android.media.PlaybackParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Robolectric's player keeps no playback params; this one keeps them and, as a device's player
 * does, starts a prepared, paused or finished player when they get a speed.
 */
@Implements(MediaPlayer::class)
class PlaybackParamsShadow : ShadowMediaPlayer() {
    /**
     * Starts at speed 1, so reading the params before any set gives a normal-speed value.
     */
    private var params = PlaybackParams().setSpeed(1f)

    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    protected fun setPlaybackParams(value: PlaybackParams) {
        params = value
        // In any other state the params are only stored. A speed of 0 never starts the player.
        if (value.speed != 0f && state in listOf(State.PREPARED, State.PAUSED, State.PLAYBACK_COMPLETED)) start()
    }
}
