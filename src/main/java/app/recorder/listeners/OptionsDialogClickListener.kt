/*
 * Carries three boolean choices from an options dialog to one of two screens. The constructor used
 * picks the target and fixes action to 0 for the list fragment or 1 for the file view activity.
 * onClick cancels the dialog and then copies the three flags onto that target's fields. The flags
 * are captured once at construction, so a listener built earlier never sees later changes to the
 * choices.
 */
package app.recorder.listeners

import android.app.Dialog
import android.view.View
import ui.main.listeners.BaseBindingActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/**
 * Closes the options dialog and stores the three chosen options
 * on the list screen (action 0) or on the file view screen (action 1).
 */
class OptionsDialogClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; only the two constructors set it, so it is 0 or 1.
     */
    @JvmField val action: Int
    @JvmField val imgCrop: Dialog
    @JvmField val owner: BaseBindingActivity<*>
    @JvmField val isTrimming: Boolean
    @JvmField val isMuted: Boolean
    @JvmField val isLooping: Boolean

    constructor(
        imgCrop: Dialog,
        viewFileActivity: ViewFileActivity,
        isTrimming: Boolean,
        isMuted: Boolean,
        isLooping: Boolean
    ) {
        action = 1
        this.imgCrop = imgCrop
        owner = viewFileActivity
        this.isTrimming = isTrimming
        this.isMuted = isMuted
        this.isLooping = isLooping
    }

    constructor(
        fragment: FileViewFragmentYakin,
        imgCrop: Dialog,
        isTrimming: Boolean,
        isMuted: Boolean,
        isLooping: Boolean
    ) {
        action = 0
        owner = fragment
        this.imgCrop = imgCrop
        this.isTrimming = isTrimming
        this.isMuted = isMuted
        this.isLooping = isLooping
    }

    override fun onClick(v: View) {
        // Any value other than 0 takes the activity branch, and the cast there holds because only
        // the second constructor sets a non-zero action.
        when (action) {
            0 -> {
                val fragment = owner as FileViewFragmentYakin
                imgCrop.cancel()
                // On the list screen the three choices land in searchActive, selectionMode and
                // initialized, which RenameOrExportClickListener reads back as the ringtone, alarm
                // and notification switches.
                fragment.searchActive = isTrimming
                fragment.selectionMode = isMuted
                fragment.initialized = isLooping
            }
            else -> {
                val viewFileActivity = owner as ViewFileActivity
                imgCrop.cancel()
                viewFileActivity.isTrimming = isTrimming
                viewFileActivity.isMuted = isMuted
                viewFileActivity.isLooping = isLooping
            }
        }
    }
}
