/*
 * A non-cancelable rating dialog fragment that inflates its own layout and presets five stars.
 * createBinding checks six required child views in turn and throws NullPointerException naming the
 * first missing one. setupFiveStarView fills the title, message, mood image and bar, and sets
 * rating to 5. It hooks the bar to CallbackAdapter mode 1 and the rate and "not now" buttons to
 * RateDialogClickListener modes 0 and 1. Those listeners then read rating and hostContext from
 * this fragment.
 */
package ratedialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseRateDialog
import app.databinding.DialogRateYakinBinding
import app.utils.CallbackAdapter
import bindings.ViewLookup as ViewFinder
import com.dortazo.voicememos.audiorecorder.voice.R
import com.willy.ratingbar.RotationRatingBar

internal class RateYakinDialog : BaseRateDialog<DialogRateYakinBinding>() {

    /**
     * Listeners read this for SharedPreferences, Toasts and AppRater.
     * It is the activity the dialog is attached to, so a dialog the framework recreates has it too.
     */
    val hostContext: Context get() = requireContext()

    // The rating that is selected
    var rating: Int = defaultRating

    override fun setupFiveStarView() {
        // The subject of when is the constant 5, so only the five-star text and drawable are ever
        // chosen and the zero starting values are overwritten.
        var textResourceId = 0
        var drawableResourceId = 0
        when (5) {
            5 -> {
                textResourceId = R.string.tv_thank_for_you
                drawableResourceId = R.drawable.ic_rating_5
            }
        }

        // Since rating becomes 5 before any listener is set, pressing rate straight away passes
        // the defaultRating check in RateDialogClickListener.
        rating = 5
        binding.ratingView.setRating(rating.toFloat())
        binding.ivMood.setImageResource(drawableResourceId)
        binding.tvTitle.setText(R.string.tv_like_you)
        binding.tvMessage.setText(textResourceId)

        binding.ratingView.setOnRatingChangeListener(CallbackAdapter(this, 1))
        binding.btnRate.setOnClickListener(RateDialogClickListener(this, 0))
        binding.tvNotNow.setOnClickListener(RateDialogClickListener(this, 1))

        // Applies sticky immersive mode with the navigation bar hidden; this is skipped while the
        // dialog or its window is null.
        val decorView = dialog?.window?.decorView
        if (decorView != null) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    public override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.fragment_dialog_rate_yakin, container, false)
        // id always holds the view being looked up, so the failure message reports the right one.
        // For example, a layout without tv_not_now leaves id at R.id.tv_not_now.
        var id = R.id.btnRate
        val btnRate = ViewFinder.findChildViewById(id, rootView) as AppCompatButton?
        if (btnRate != null) {
            id = R.id.ivMood
            val ivMood = ViewFinder.findChildViewById(id, rootView) as ImageView?
            if (ivMood != null) {
                id = R.id.ratingView
                val ratingView = ViewFinder.findChildViewById(id, rootView) as RotationRatingBar?
                if (ratingView != null) {
                    id = R.id.tvMessage
                    val tvMessage = ViewFinder.findChildViewById(id, rootView) as TextView?
                    if (tvMessage != null) {
                        id = R.id.tv_not_now
                        val tvNotNow = ViewFinder.findChildViewById(id, rootView) as TextView?
                        if (tvNotNow != null) {
                            id = R.id.tvTitle
                            val tvTitle = ViewFinder.findChildViewById(id, rootView) as TextView?
                            if (tvTitle != null) {
                                // The cast to ConstraintLayout throws ClassCastException if the
                                // inflated root is another view type.
                                return DialogRateYakinBinding(
                                    rootView as ConstraintLayout,
                                    btnRate,
                                    ivMood,
                                    ratingView,
                                    tvMessage,
                                    tvNotNow,
                                    tvTitle,
                                )
                            }
                        }
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart(), once the dialog exists, so the back key and outside taps
        // cannot close it.
        dialog?.setCancelable(false)
    }

    companion object {
        // The rating when user no select start views
        val defaultRating = 0
    }
}
