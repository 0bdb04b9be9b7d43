/*
 * Handles taps on the settings screen by option index: 0 builds and shows the audio encoding
 * picker, and any other index hands off to AdLauncher. The picker marks the stored format and
 * gives each row its own EncodingOptionClick. It wires OK to EncodingConfirmAction, which reads
 * the icon tags to save the choice, and Cancel goes to DialogDismissClickListener. A new dialog
 * and new views are built on every tap.
 */
package app.settings

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callbacks.DialogDismissClickListener
import app.utils.CommonHelpers
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.main.settings.SettingsFragment
import app.utils.AdLauncher
import app.utils.AppSettings
import app.utils.AudioFormatHelper

class SettingsOptionClickListener(val fragment: SettingsFragment, val option: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (option) {
            // Audio encoding picker dialog
            0 -> {
                val dialog_encoding = Dialog(fragment)
                val inflate =
                    LayoutInflater.from(fragment).inflate(R.layout.dialog_encoding, null, false)
                dialog_encoding.requestWindowFeature(1)
                dialog_encoding.setContentView(inflate)
                val rlMp4 = dialog_encoding.findViewById<RelativeLayout>(R.id.rl_mp4)
                val rlAac = dialog_encoding.findViewById<RelativeLayout>(R.id.rl_mp3)
                val rlWav = dialog_encoding.findViewById<RelativeLayout>(R.id.rl_wav)
                val img_mp4 = dialog_encoding.findViewById<ImageView>(R.id.img_mp4)
                val img_mp3 = dialog_encoding.findViewById<ImageView>(R.id.img_mp3)
                val img_wav = dialog_encoding.findViewById<ImageView>(R.id.img_wav)
                dialog_encoding.window!!.setBackgroundDrawable(ColorDrawable(0))
                // The dialog width is 80% of the screen width, truncated, so a 1080 px display
                // gives 864 px.
                val width = (fragment.resources.displayMetrics.widthPixels * 0.8).toInt()
                dialog_encoding.window!!.setLayout(width, -2)
                // When AppSettings.isFree is set, the blue select and unselect drawables replace
                // the plain check pair, and the chosen pair is used by every row.
                val isFree = AppSettings.isFree
                val ic_check = if (isFree) R.drawable.ic_select_blue else R.drawable.ic_check
                val ic_uncheck =
                    if (isFree) R.drawable.ic_unselect_blue else R.drawable.ic_uncheck
                // All three icons start unchecked, and every branch of the switch below checks
                // exactly one.
                img_mp4.setImageResource(ic_uncheck)
                img_mp3.setImageResource(ic_uncheck)
                img_wav.setImageResource(ic_uncheck)
                val type = AudioFormatHelper.getFormat(fragment)
                when (type) {
                    "mp3" -> {
                        img_mp3.setImageResource(ic_check)
                    }

                    "mp4" -> {
                        img_mp4.setImageResource(ic_check)
                    }

                    "wav" -> {
                        img_wav.setImageResource(ic_check)
                    }

                    // Unknown or missing format falls back to mp3
                    else -> {
                        img_mp3.setImageResource(ic_check)
                        // This saves mp3 immediately, whether or not the user later presses OK.
                        AudioFormatHelper.setFormat(fragment, "mp3")
                    }
                }
                // Each row gets its own EncodingOptionClick, built from the three icons and the
                // check or uncheck drawables for that row.
                rlMp4.setOnClickListener(
                    EncodingOptionClick(
                        img_mp4,
                        ic_check,
                        img_mp3,
                        ic_uncheck,
                        img_wav,
                        0
                    )
                )
                rlAac.setOnClickListener(
                    EncodingOptionClick(
                        img_mp4,
                        ic_uncheck,
                        img_mp3,
                        ic_check,
                        img_wav,
                        1
                    )
                )
                rlWav.setOnClickListener(
                    EncodingOptionClick(
                        img_mp4,
                        ic_uncheck,
                        img_mp3,
                        img_wav,
                        ic_check
                    )
                )
                // Tags are cleared after the icons are drawn. EncodingConfirmAction saves a format
                // only for an icon tagged "checked", so pressing OK before any tag is set keeps
                // the stored format.
                img_mp4.tag = null
                img_mp3.tag = null
                img_wav.tag = null
                val tv_cancel = dialog_encoding.findViewById<TextView>(R.id.btnCancel)
                tv_cancel.setOnClickListener(
                    DialogDismissClickListener(
                        dialog_encoding,
                        4
                    )
                )
                val tv_ok = dialog_encoding.findViewById<TextView>(R.id.btnOk)
                // The confirm action gets these same icon views, so it sees whatever tags exist
                // when OK is pressed.
                CommonHelpers.setClickListener(tv_ok, EncodingConfirmAction(img_mp4, fragment, img_mp3, img_wav, dialog_encoding))
                // Hide the navigation bar (immersive sticky)
                dialog_encoding.window?.decorView?.systemUiVisibility = 4098
                // The dialog is shown only after all listeners and window settings are in place.
                dialog_encoding.show()
            }

            else -> {
                // Any option other than 0 goes straight to AdLauncher, with the fragment as both
                // of the first two arguments.
                AdLauncher.launch(fragment, fragment, null)
            }
        }
    }
}
