package com.applovin.mediation.nativeAds

import android.view.View
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/**
 * The app's click listeners merged under one name (not AppLovin's): index picks the screen and
 * what host is. 11: the player's back arrow.
 */
class a_2(private val host: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            11 -> (host as ViewFileActivity).onBackPressed()
        }
    }
}
