/*
 * Shows effect items as icon-and-label rows in a RecyclerView and marks the active one. Item diffs
 * come from ValmeTorDiffCallback. When only isActive changed, its payload reaches the
 * payload-aware bind, which restyles just the selection through the holder; every other bind sets
 * icon, label and selection. onCreateViewHolder inflates the row layout, finds its three required
 * child views and wraps them in a ShapeImageBinding for ValmeTorViewHolder.
 */
package app.valmetor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ShapeImageBinding
import com.google.android.material.imageview.ShapeableImageView
import com.dortazo.voicememos.audiorecorder.voice.R
import mediainfo.EffectModel
import bindings.ViewLookup

class ValmeTorAdapter :
    ListAdapter<EffectModel, ValmeTorViewHolder>(ValmeTorDiffCallback()) {

    var listener: ValmeTorCallback? = null

    companion object {
        /**
         * Added by ValmeTorDiffCallback when isActive changes; matched in the payload-aware
         * bind.
         */
        const val UPDATE_STATE_PAYLOAD = "UPDATE_STATE_PAYLOAD"
    }

    override fun onBindViewHolder(holder: ValmeTorViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    /**
     * Empty payloads mean a full rebind, for example for a newly inserted item or a change that
     * came without a payload.
     */
    override fun onBindViewHolder(holder: ValmeTorViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindHolder(holder, position)
        } else {
            val effect = getItem(position)
            // The diff callback delivers its payloads as a list inside the first payload
            val payloadList = payloads.firstOrNull() as? List<*>
            // A first payload that is not a List leaves the row as it is, and this path never
            // touches the icon or label.
            if (payloadList != null) {
                for (payload in payloadList) {
                    // == compares with equals, so any string with this content matches the
                    // constant.
                    if (payload == UPDATE_STATE_PAYLOAD) {
                        holder.applySelectionState(effect)
                    }
                }
            }
        }
    }

    /**
     * Full bind. Selection styling runs after icon and label and handles both states, so a
     * recycled row is fully reset for its new item.
     */
    fun bindHolder(holder: ValmeTorViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.imageView.setImageResource(item.icon)
        binding.labelView.setText(item.name)
        holder.applySelectionState(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValmeTorViewHolder {
        val inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.field_record_effect_item, parent, false)

        val flId = R.id.flFieldValmeTor
        // The views are looked up one after another. The first missing one throws
        // NullPointerException with that ID's full resource name, and the later lookups don't run.
        val flFieldValmeTor = ViewLookup.findChildViewById<FrameLayout>(flId, inflate) as FrameLayout?
        if (flFieldValmeTor != null) {
            val ivId = R.id.ivFieldValmeTor
            val ivFieldValmeTor = ViewLookup.findChildViewById<ShapeableImageView>(ivId, inflate) as ShapeableImageView?
            if (ivFieldValmeTor != null) {
                val tvId = R.id.tvFieldValmeTor
                val tvFieldValmeTor = ViewLookup.findChildViewById<TextView>(tvId, inflate) as TextView?
                if (tvFieldValmeTor != null) {
                    // This cast throws ClassCastException if the inflated layout's root is not a
                    // ConstraintLayout.
                    val b = ShapeImageBinding(
                        inflate as ConstraintLayout,
                        flFieldValmeTor,
                        ivFieldValmeTor,
                        tvFieldValmeTor
                    )
                    return ValmeTorViewHolder(this, b)
                } else {
                    val s = "Missing required view with ID: " + inflate.getResources().getResourceName(tvId)
                    throw NullPointerException(s)
                }
            } else {
                val s = "Missing required view with ID: " + inflate.getResources().getResourceName(ivId)
                throw NullPointerException(s)
            }
        } else {
            val s = "Missing required view with ID: " + inflate.getResources().getResourceName(flId)
            throw NullPointerException(s)
        }
    }
}
