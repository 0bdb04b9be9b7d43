/*
 * Shows each language as one text row and highlights the row whose code matches selectedCode. The
 * screen sets the selection through setSelectedLanguage, which redraws every row. Each bind
 * attaches a ClickHandler carrying this adapter and the row's model.
 */
package app.language

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickHandler
import app.utils.AppSettings
import com.dortazo.voicememos.audiorecorder.voice.R

/**
 * The language list: the chosen row is drawn in the theme colour; a tap goes to ClickHandler kind 1,
 * which tells the screen in target.
 */
class LanguageAdapter(
    private val languages: List<LanguageModel>,
    val target: Any,
    private val context: Context
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    /**
     * The setter is private, so only setSelectedLanguage changes this value.
     */
    var selectedCode: String = ""
        private set

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    fun setSelectedLanguage(code: String) {
        selectedCode = code
        /**
         * The old and new selected rows may sit anywhere in the list, so every row is rebound
         * rather than tracked.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false) as TextView)

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = languages[position]
        val selected = item.code == selectedCode
        holder.name.text = item.name
        holder.name.setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
        holder.name.setBackgroundColor(
            if (!selected) Color.rgb(240, 240, 240)
            else context.getColor(if (AppSettings.isBlueTheme) R.color.color_blue else R.color.playback_indicator)
        )
        // A new listener is made on every bind, so a recycled row always reports the language it
        // shows now.
        holder.name.setOnClickListener(ClickHandler(1, this, item))
    }
}
