/*
 * Each page takes its index from fragment arguments rather than a constructor parameter, so the
 * system can recreate it with the same index. newInstance stores the index, and onCreateView reads
 * it back and fills the picture and both texts from the matching PAGES row.
 */
package intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dortazo.voicememos.audiorecorder.voice.R

/** One intro page: its picture, title and text, chosen by the page index. */
class IntroPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_intro_page, container, false)
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException, and requireArguments
        // throws when the fragment was created without newInstance.
        val page = PAGES[requireArguments().getInt(KEY_PAGE)]
        // Row entries are in a fixed order, 0 picture, 1 title, 2 body; for example page 2 shows
        // img_intro_3 with intro_title_3.
        view.findViewById<ImageView>(R.id.imgIntro).setImageResource(page[0])
        view.findViewById<TextView>(R.id.tvIntroTitle).setText(page[1])
        view.findViewById<TextView>(R.id.tvIntroBody).setText(page[2])
        return view
    }

    companion object {
        private const val KEY_PAGE = "page"

        /** Picture, title and text of each page. */
        val PAGES = arrayOf(
            intArrayOf(R.drawable.img_intro_1, R.string.intro_title_1, R.string.intro_body_1),
            intArrayOf(R.drawable.img_intro_2, R.string.intro_title_2, R.string.intro_body_2),
            intArrayOf(R.drawable.img_intro_3, R.string.intro_title_3, R.string.intro_body_3),
            intArrayOf(R.drawable.img_intro_4, R.string.intro_title_4, R.string.intro_body_4)
        )

        fun newInstance(page: Int) = IntroPageFragment().apply {
            arguments = Bundle().apply { putInt(KEY_PAGE, page) }
        }
    }
}
