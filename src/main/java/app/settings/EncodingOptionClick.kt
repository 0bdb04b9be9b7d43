/*
 * Each row's listener holds all three images, a fixed icon for each, and the one image it marks. A
 * click sets all three icons at once and moves the "checked" tag to that image. The dialog's OK
 * can then find the choice by tag, whatever was picked before.
 */
package app.settings

import android.view.View
import android.widget.ImageView

/**
 * A row of the encoding dialog: marks its own image checked (icon and tag "checked") and the other
 * two unchecked, so that OK saves its format.
 */
class EncodingOptionClick private constructor(
    private val mp4: ImageView, private val mp3: ImageView, private val wav: ImageView,
    private val mp4Icon: Int, private val mp3Icon: Int, private val wavIcon: Int,
    private val checked: ImageView,
) : View.OnClickListener {

    /** The mp4 row (index 0) or the mp3 row (1); the wav row takes the unchecked one's icon. */
    constructor(mp4: ImageView, mp4Icon: Int, mp3: ImageView, mp3Icon: Int, wav: ImageView, index: Int) :
        this(mp4, mp3, wav, mp4Icon, mp3Icon, if (index == 0) mp3Icon else mp4Icon, if (index == 0) mp4 else mp3)

    /** The wav row. */
    constructor(mp4: ImageView, uncheckIcon: Int, mp3: ImageView, wav: ImageView, wavIcon: Int) :
        this(mp4, mp3, wav, uncheckIcon, uncheckIcon, wavIcon, wav)

    override fun onClick(view: View) {
        mp4.setImageResource(mp4Icon)
        mp3.setImageResource(mp3Icon)
        wav.setImageResource(wavIcon)
        for (image in arrayOf(mp4, mp3, wav)) image.tag = if (image === checked) "checked" else null
    }
}
