/*
 * Binds the pick list's rows and holds ListRecoderNewActivity directly rather than a listener.
 * Each row shows the name, the formatted length and the formatted date in three views of
 * item_recording_pick. The tap branch is chosen at click time from the activity's fromValmeTor
 * flag, so a change to the flag after binding still takes effect on the next tap.
 */
package adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.FormatHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity

/**
 * The pick list's rows: name, length and date. A tap returns the recording to the effect screen
 * when the list was opened from it, else renders it for the trim screen.
 */
class RecordingAdapter(private val recordings: List<Recording>, private val activity: ListRecoderNewActivity) :
    RecyclerView.Adapter<RecordingAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvFileName)
        val length: TextView = view.findViewById(R.id.tvFileLength)
        val date: TextView = view.findViewById(R.id.tvDateAdded)
    }

    override fun getItemCount(): Int = recordings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recording_pick, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val recording = recordings[position]
        holder.name.text = recording.name
        holder.length.text = FormatHelper.formatDuration(recording.length)
        holder.date.text = FormatHelper.formatDate(recording.timeAdded)
        // When fromValmeTor is true, the recording goes back to the caller as the SELECT_RECORDING
        // extra with RESULT_OK, and this screen closes. putExtra takes an object only as a
        // Parcelable or Serializable, so Recording must be one of them.
        holder.itemView.setOnClickListener {
            if (activity.fromValmeTor) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("SELECT_RECORDING", recording))
                activity.finish()
            } else {
                activity.applyEffectAndSave(recording)
            }
        }
    }
}
