/*
 * Handles one option of the player's options dialog, chosen by mode at construction, and always
 * dismisses that dialog. Delete and ringtone open a follow-up dialog built by plainDialog, whose
 * buttons get their own listeners. Share hands a content URI of the recording to the system
 * chooser. The ringtone branch first checks the system write-settings permission and shows a
 * permission dialog instead when it is missing.
 */
package app.viewfile

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.content.FileProvider
import app.callbacks.DialogDismissClickListener
import app.recorder.listeners.OptionsDialogClickListener
import app.recorder.listeners.RecordingItemClickListener
import app.ui.clicks.ClickHandler
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import com.nlbn.ads.util.AdHelper
import java.io.File
import app.recorder.listeners.RenameDialogClickListener as RingtoneOkListener

/**
 * The player's options dialog (dialog): mode 0 deletes the recording after a confirm dialog, 1
 * shares it, 2 sets it as ringtone, alarm or notification sound.
 */
class ViewFileClickListener(
    private val activity: ViewFileActivity,
    private val recording: Recording,
    private val dialog: Dialog,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * The three-argument form, with dialog before recording, always means mode 0, delete.
     */
    constructor(activity: ViewFileActivity, dialog: Dialog, recording: Recording) : this(activity, recording, dialog, 0)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                val confirm = plainDialog(R.layout.dialog_delete_yakin)
                confirm.findViewById<View>(R.id.btnCancel).setOnClickListener(DialogDismissClickListener(confirm, 2))
                // ClickHandler's player branch deletes and reports through the view model.
                confirm.findViewById<View>(R.id.btnOk).setOnClickListener(ClickHandler(5, activity, recording))
                confirm.show()
            }

            1 -> {
                // FileProvider needs a provider declared under exactly this authority whose paths
                // cover the recording's file, else getUriForFile throws.
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(recording.path))
                val share = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType("audio/mp4")
                AdHelper.getInstance().addIgnoredActivity(ViewFileActivity::class.java)
                activity.startActivity(Intent.createChooser(share, activity.getText(R.string.send_to)))
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
                // Setting a ringtone, alarm or notification sound needs the write-settings
                // permission. Without it, the permission dialog replaces the ringtone dialog and
                // the method returns.
                if (!Settings.System.canWrite(activity)) {
                    val ask = plainDialog(R.layout.dialog_permission_ring)
                    ask.findViewById<View>(R.id.tv_cancel).setOnClickListener(DialogDismissClickListener(ask, 2))
                    ask.findViewById<View>(R.id.tv_ok).setOnClickListener(RecordingItemClickListener(2, activity, activity, ask))
                    ask.show()
                    return
                }
                val ring = plainDialog(R.layout.dialog_set_ring_tone)
                // The icons, flags and row ids are matched by index: 0 is the ring row with
                // isTrimming, 1 the alarm row with isMuted, and 2 the notification row with
                // isLooping. Each row's listener gets its own icon and index.
                val icons = listOf(R.id.img_set_ring, R.id.img_alarm, R.id.img_notificaiton).map { ring.findViewById<ImageView>(it) }
                val flags = listOf(activity.isTrimming, activity.isMuted, activity.isLooping)
                listOf(R.id.rl_set_ring, R.id.rl_alarm, R.id.rl_notification).forEachIndexed { i, row ->
                    icons[i].setImageResource(if (flags[i]) R.drawable.ic_check else R.drawable.ic_uncheck)
                    ring.findViewById<View>(row).setOnClickListener(ToggleFlagClickListener(activity, icons[i], i))
                }
                // Cancel gets the three flags as they were read when the dialog opened, not values
                // changed later by row clicks.
                ring.findViewById<View>(R.id.btnCancel)
                    .setOnClickListener(OptionsDialogClickListener(ring, activity, flags[0], flags[1], flags[2]))
                // OK gets the recording with only the ring and alarm icons; the notification icon
                // is not passed.
                ring.findViewById<View>(R.id.btnOk)
                    .setOnClickListener(RingtoneOkListener(activity, recording, icons[0], icons[1], ring))
                ring.show()
            }
        }
    }

    /**
     * Builds an untitled dialog with a transparent window around the given layout for the delete,
     * permission and ringtone dialogs; it is not shown here.
     */
    private fun plainDialog(layout: Int): Dialog {
        val plain = Dialog(activity)
        plain.requestWindowFeature(Window.FEATURE_NO_TITLE)
        plain.setContentView(layout)
        plain.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return plain
    }
}
