/*
 * The count comes from the PAGES table, so a row added there becomes a page; each position gets a
 * fresh fragment carrying that index.
 */
package intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The intro's four pages. */
class IntroPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = IntroPageFragment.PAGES.size

    override fun createFragment(position: Int): Fragment = IntroPageFragment.newInstance(position)
}
