/*
 * Tells DiffUtil how EffectModel lists differ for ValmeTorAdapter. Rows match by id and count as
 * unchanged whenever isActive is equal. A changed isActive yields a one-element payload list, so
 * the adapter restyles only the selection.
 */
package app.valmetor

import androidx.recyclerview.widget.DiffUtil
import app.valmetor.ValmeTorAdapter.Companion.UPDATE_STATE_PAYLOAD
import mediainfo.EffectModel

class ValmeTorDiffCallback : DiffUtil.ItemCallback<EffectModel>() {
    override fun areContentsTheSame(oldItem: EffectModel, newItem: EffectModel): Boolean {
        return oldItem.isActive == newItem.isActive
    }

    override fun areItemsTheSame(oldItem: EffectModel, newItem: EffectModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(oldItem: EffectModel, newItem: EffectModel): Any? {
        val items = ArrayList<Any>()
        if (!(oldItem.isActive == newItem.isActive)) {
            items.add(UPDATE_STATE_PAYLOAD)
        }

        return if (items.isEmpty()) null else items
    }
}
