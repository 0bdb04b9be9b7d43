package com.dortazo.voicememos.audiorecorder.voice.ui.cut

/** State of the cut screens shared across them. */
object CutActivity {
    /** Flipped each time the cut result screen, opened from a recording, is left with Back. */
    @JvmStatic
    var tooglerecyle = false
}
