/*
 * Holds one effect row and restyles it for selection. Construction attaches a ClickHandler, built
 * with the adapter and this holder, to the row root. The adapter calls applySelectionState on both
 * full and payload binds. It gives the active row an oval stroke background, a bold label and an
 * accent color, and gives an inactive row a regular font, white text and no background.
 */
package app.valmetor

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeImageBinding
import app.ui.clicks.ClickHandler
import app.utils.AppSettings
import com.facebook.applinks.ApplicationContextHolder
import com.dortazo.voicememos.audiorecorder.voice.R
import mediainfo.EffectModel

class ValmeTorViewHolder(adapter: ValmeTorAdapter, val binding: ShapeImageBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    init {
        binding.rootLayout.setOnClickListener(
            ClickHandler(4, adapter, this)
        )
    }

    fun applySelectionState(effect: EffectModel) {
        val isActive = effect.isActive

        if (isActive) {
            binding.adFrame.setBackground(binding.rootLayout.getContext().getDrawable(R.drawable.shape_oval_stroke_color_accent))

            val blueAccent = AppSettings.isBlueTheme
            val blueColor = R.color.color_blue
            if (blueAccent) {
                // Only the blue theme tints the stroke. Otherwise the drawable keeps its own
                // colors.
                binding.adFrame.setBackgroundTintList(binding.rootLayout.getContext().getColorStateList(R.color.color_blue))
            }

            binding.labelView.setTypeface(ResourcesCompat.getFont(binding.rootLayout.getContext(), R.font.sfp_bold))

            binding.labelView.setTextColor(
                ApplicationContextHolder.getApplicationContext().getColor(if (!AppSettings.isBlueTheme) R.color.colorAccent else blueColor)
            )
        } else {
            binding.labelView.setTypeface(ResourcesCompat.getFont(binding.rootLayout.getContext(), R.font.sfp_regular))
            binding.labelView.setTextColor(ApplicationContextHolder.getApplicationContext().getColor(R.color.white))
            // Clearing the background removes the stroke that a recycled, formerly active row
            // would otherwise carry over to another item.
            binding.adFrame.setBackground(null)

        }
    }
}
