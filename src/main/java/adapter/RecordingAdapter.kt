/*
 * Shows the recordings list passed in, in the home screen's RecyclerView, and forwards taps to a
 * listener. Rows are inflated from item_recording_home, and binding fills the name and one info
 * line. Each bind sets a fresh click listener that captures that position's recording, so a
 * recycled row always opens the recording it currently shows.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.FormatHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording

/** The home screen's recordings: name, length and date a row; a tap opens the recording. */
class RecordingAdapter(
    private val recordings: List<Recording>,
    private val listener: RecordingListener
) : RecyclerView.Adapter<RecordingAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvRecordingName)
        val info: TextView = view.findViewById(R.id.tvRecordingInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recording_home, parent, false))

    override fun getItemCount(): Int = recordings.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = recordings[position]
        holder.name.text = record.name
        // Length and date share one text, with two spaces between them.
        holder.info.text = FormatHelper.formatDuration(record.length) + "  " + FormatHelper.formatDate(record.timeAdded)
        holder.itemView.setOnClickListener { listener.openRecording(record) }
    }
}
