/*
 * Binds a recorder view model's observables (duration, loading, saving, processing, paused) to a
 * title, a status subtitle and a left icon. Each observable change sets a bit in dirtyFlags
 * through onFieldChange and a per-field handler, and the binding is then rebound. executeBindings
 * copies and clears the flags under the lock, reads only the observables whose bits are set,
 * re-registers them, and writes only the views they affect. On the local copy, extra bits record
 * which branch each boolean took, and later steps use those bits to pick strings and drawables.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.airbnb.lottie.LottieAnimationView
import com.dortazo.voicememos.audiorecorder.voice.R
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The superclass gets views from fixed slots of the bindings array. Slots 5, 8, 11, 12 and 13 are
 * keyed by VIEW_IDS, and slots 0 to 4 are not.
 */
class AudioRecorderViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : LottieBinding(
    bindingComponent,
    root,
    bindings[4] as FrameLayout?,
    bindings[11] as LinearLayout?,
    bindings[3] as ImageView?,
    bindings[13] as LinearLayout?,
    bindings[8] as ImageView?,
    bindings[12] as LottieAnimationView?,
    bindings[5] as View?,
    bindings[1] as TextView?,
    bindings[2] as TextView?,
) {

    /**
     * Bit 1 shl n marks the observable at local field id n as changed: 0 isProcessing, 1 isSaving,
     * 2 isPaused, 3 durationSeconds, 4 isLoading. Bits from 0x80 up are set on the local copy in
     * executeBindings() to record which branch each boolean took.
     */
    @JvmField
    var dirtyFlags = -1L

    // Collects the layout's views into slots indexed as in VIEW_IDS
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(null, root, 14, null, VIEW_IDS),
    )

    /**
     * Clears the views' tags and tags the root with this binding. Bit 0x40 is inside every mask
     * that executeBindings tests (0x7f, 0x68, 0x77, 0x70, 0x73), so the first pass writes every
     * bound view.
     */
    init {
        rootFrame.setTag(null)
        leftIcon.setTag(null)
        (bindings[0] as ScrollView).setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Writes to dirtyFlags hold this lock because the change handlers set bits from the same
        // field.
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        requestRebind()
    }

    /**
     * True while any bit is set, including the initial -1 before init replaces it with 0x40.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * No variable ids are handled here, so false is returned for every id.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * The flags are copied and zeroed under the lock, so a change that arrives during this pass
     * sets a fresh bit for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var enableRecording = false
        var isHasFocus = false
        var text: String? = null
        if ((dirtyFlags and 0x7fL) != 0L) {

            // 0x68 holds bits 3, 5 and 6, so only a duration change or a full rebind recomputes
            // the title text.
            if ((dirtyFlags and 0x68L) != 0L) {
                var viewModelDuration: ObservableInt? = null
                if (viewModel != null) {
                    viewModelDuration = viewModel.durationSeconds
                }
                // Registering id 3 keeps the current durationSeconds observed, so its later
                // changes reach onFieldChange.
                updateRegistration(3, viewModelDuration)

                val durationValue = if (viewModelDuration != null) viewModelDuration.get() else 0
                // Convert seconds to HH:mm:ss format
                val formatter: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                // Formatting in UTC keeps the local zone offset out of the hours. For example,
                // 3725 seconds becomes Date(3725000), which formats as "01:02:05". HH is the hour
                // of the day, so 90000 seconds shows "01:00:00".
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"))
                val date = Date(durationValue * 1000L)
                text = formatter.format(date)
            }
            // 0x77 holds every field bit except duration (bit 3).
            if ((dirtyFlags and 0x77L) != 0L) {
                var loading: ObservableBoolean? = null
                if (viewModel != null) {
                    loading = viewModel.isLoading
                }
                updateRegistration(4, loading)

                // enableRecording holds the isLoading value, and a null observable counts as
                // false.
                enableRecording = if (loading != null) loading.get() else false
                if ((dirtyFlags and 0x77L) != 0L) {
                    // 0x400 marks isLoading as true, and only then is isSaving read below.
                    if (enableRecording) {
                        dirtyFlags = dirtyFlags or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }
                if ((dirtyFlags and 0x70L) != 0L) {
                    if (enableRecording) {
                        dirtyFlags = dirtyFlags or 0x400000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200000L
                    }
                }
                // isHasFocus copies the isLoading value and later sets whether leftIcon is
                // enabled.
                if ((dirtyFlags and 0x70L) != 0L) {
                    isHasFocus = enableRecording
                }
            }
        }
        var isSaving = false
        if ((dirtyFlags and 0x400L) != 0L) {
            var saving: ObservableBoolean? = null
            if (viewModel != null) {
                saving = viewModel.isSaving
            }
            updateRegistration(1, saving)
            isSaving = if (saving != null) saving.get() else false
        }
        // From here on, isSaving is true only when both isLoading and isSaving are true.
        if ((dirtyFlags and 0x77L) != 0L) {
            if (!enableRecording) {
                isSaving = false
            }
            // 0x73 lies inside 0x77, so this pair of bits is set whenever the subtitle needs
            // refreshing. 0x40000 means saving and 0x20000 means not saving.
            if ((dirtyFlags and 0x73L) != 0L) {
                if (isSaving) {
                    dirtyFlags = dirtyFlags or 0x40000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
            }
            // 0x100000 marks the saving icon path and 0x80000 the non-saving path. These two bits
            // choose the drawable branches below.
            if ((dirtyFlags and 0x77L) != 0L) {
                if (isSaving) {
                    dirtyFlags = dirtyFlags or 0x100000L
                } else {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
            }
        } else {
            isSaving = false
        }
        var isProcessing = false
        var statusText: String? = null
        var pausing: ObservableBoolean? = null
        var isPaused = false
        var recording: Drawable? = null
        // 0x1c0000 combines 0x40000, 0x80000 and 0x100000, so this block runs whenever either icon
        // path or the saving subtitle path was chosen.
        if ((dirtyFlags and 0x1c0000L) != 0L) {
            // isProcessing is read only on the saving path (bits 0x40000 or 0x100000).
            if ((dirtyFlags and 0x140000L) != 0L) {
                var textRecording: ObservableBoolean? = null
                if (viewModel != null) {
                    textRecording = viewModel.isProcessing
                }
                updateRegistration(0, textRecording)
                isProcessing = if (textRecording != null) textRecording.get() else false
                if ((dirtyFlags and 0x40000L) != 0L) {
                    if (isProcessing) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
                // On the saving path, 0x1000 means processing and 0x800 means not processing. Both
                // bits are part of the 0x1800 mask below.
                if ((dirtyFlags and 0x100000L) != 0L) {
                    if (isProcessing) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
                // While saving, the subtitle shows the recording string if isProcessing is true,
                // and the pausing string otherwise.
                statusText = if ((dirtyFlags and 0x40000L) != 0L) {
                    if (isProcessing) {
                        subtitleView.resources.getString(R.string.audioview_recording)
                    } else {
                        subtitleView.resources.getString(R.string.audioview_pausing)
                    }
                } else {
                    null
                }
            }
            // On the non-saving path, isPaused picks the blue recorder drawable or the plain one.
            if ((dirtyFlags and 0x80000L) != 0L) {
                if (viewModel != null) {
                    pausing = viewModel.isPaused
                }
                updateRegistration(2, pausing)
                isPaused = if (pausing != null) pausing.get() else false
                if ((dirtyFlags and 0x1000L) != 0L) {
                    if (isPaused) {
                        dirtyFlags = dirtyFlags or 0x4000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000L
                    }
                }
                if ((dirtyFlags and 0x80800L) != 0L) {
                    if (isPaused) {
                        dirtyFlags = dirtyFlags or 0x10000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8000L
                    }
                }
                val context = leftIcon.context
                recording = if (isPaused) {
                    DrawableLoader.getDrawable(context, R.drawable.ic_recorder_blue)
                } else {
                    DrawableLoader.getDrawable(context, R.drawable.ic_recorder)
                }
            }
        }
        // When the subtitle is due and isSaving is false, the status becomes the waiting string.
        // Otherwise the value chosen above is kept, or null when no subtitle refresh is due.
        if ((dirtyFlags and 0x73L) != 0L) {
            if (!isSaving) {
                statusText = subtitleView.resources.getString(R.string.audioview_waiting)
            }
        } else {
            statusText = null
        }
        var iconPause: Drawable? = null
        // On the saving path, isPaused is read again and the observable is re-registered under id
        // 2. When processing, the pause drawable is chosen (blue when paused).
        if ((dirtyFlags and 0x1800L) != 0L) {
            if (viewModel != null) {
                pausing = viewModel.isPaused
            }
            updateRegistration(2, pausing)
            if (pausing != null) {
                isPaused = pausing.get()
            }
            if ((dirtyFlags and 0x1000L) != 0L) {
                if (isPaused) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            if ((dirtyFlags and 0x80800L) != 0L) {
                if (isPaused) {
                    dirtyFlags = dirtyFlags or 0x10000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
            }
            iconPause = if ((dirtyFlags and 0x1000L) != 0L) {
                DrawableLoader.getDrawable(
                    leftIcon.context,
                    if (isPaused) R.drawable.ic_pause_blue else R.drawable.ic_pause_recorder,
                )
            } else {
                null
            }
            // When saving but not processing, the recorder drawable is chosen, using the same
            // paused rule as the non-saving path.
            if ((dirtyFlags and 0x800L) != 0L) {
                val context = leftIcon.context
                recording = if (isPaused) {
                    DrawableLoader.getDrawable(context, R.drawable.ic_recorder_blue)
                } else {
                    DrawableLoader.getDrawable(context, R.drawable.ic_recorder)
                }
            }
        }
        // When saving and not processing, the recorder drawable replaces the pause drawable. Off
        // the saving path iconPause is cleared, so only the recorder drawable can be shown.
        if ((dirtyFlags and 0x100000L) != 0L) {
            if (!isProcessing) {
                iconPause = recording
            }
        } else {
            iconPause = null
        }
        val iconFlags = dirtyFlags and 0x77L
        // Worked case: loading, saving and paused are true and processing is false. That sets
        // 0x400, 0x100000 and 0x800, so recording is ic_recorder_blue, iconPause takes that
        // drawable, and the icon is ic_recorder_blue.
        val icon: Drawable? = if (iconFlags != 0L) {
            if (isSaving) iconPause else recording
        } else {
            null
        }
        // 0x70 holds bits 4 to 6, so only a loading change or a full rebind re-applies the enabled
        // state.
        if ((dirtyFlags and 0x70L) != 0L) {
            leftIcon.isEnabled = isHasFocus
        }
        if (iconFlags != 0L) {
            leftIcon.setImageDrawable(icon)
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            TextBindingAdapter.setText(titleView, text)
        }
        if ((dirtyFlags and 0x73L) != 0L) {
            TextBindingAdapter.setText(subtitleView, statusText)
        }
    }

    /**
     * Local field ids match the first argument passed to updateRegistration() in
     * executeBindings(). An unknown id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVideoViewModelIsProcessing(obj as ObservableBoolean?, fieldId)
            1 -> return onChangeAnimationStateIsSaving(obj as ObservableBoolean?, fieldId)
            2 -> return onChangeAnimationStateIsPlaying(obj as ObservableBoolean?, fieldId)
            3 -> return onChangeAnimationStateDurationSeconds(obj as ObservableInt?, fieldId)
            4 -> return onChangeAnimationStateIsLoading(obj as ObservableBoolean?, fieldId)
        }
        return false
    }

    // A fieldId of 0 means the whole observable changed
    private fun onChangeVideoViewModelIsProcessing(
        observable: ObservableBoolean?,
        fieldId: Int,
    ): Boolean {
        // Bit 0x1 lies in 0x77 and 0x73, so a change here refreshes the icon and the subtitle.
        // Returning true lets the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeAnimationStateIsSaving(observable: ObservableBoolean?, fieldId: Int): Boolean {
        // Bit 0x2 lies in 0x77 and 0x73 but not in 0x68 or 0x70, so only the icon and the subtitle
        // are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeAnimationStateIsPlaying(observable: ObservableBoolean?, fieldId: Int): Boolean {
        // Bit 0x4 lies in 0x77 but not in 0x73, so a change here recomputes only the icon.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeAnimationStateIsLoading(observable: ObservableBoolean?, fieldId: Int): Boolean {
        // Bit 0x10 lies in 0x77 and 0x70, so the enabled state, the icon and the subtitle all
        // refresh, but the title does not.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeAnimationStateDurationSeconds(
        observable: ObservableInt?,
        fieldId: Int,
    ): Boolean {
        // Bit 0x8 lies only in 0x7f and 0x68, so a change here updates the title text alone.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray().apply {
            put(R.id.shimmer, 5)
            put(R.id.fragment_container, 6)
            put(R.id.rel_1, 7)
            put(R.id.img_back, 8)
            put(R.id.audio_view1, 9)
            put(R.id.audio_view, 10)
            put(R.id.btn_cancel, 11)
            put(R.id.lottieanimationview, 12)
            put(R.id.btn_save, 13)
        }
    }

}
