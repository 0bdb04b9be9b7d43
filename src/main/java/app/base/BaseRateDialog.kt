/*
 * Gives rate dialogs a two-step setup. onCreateView asks the subclass for a binding and keeps it
 * as VB. onViewCreated then calls setupFiveStarView, which can therefore read the binding's views.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A rate dialog: the subclass makes its binding, then sets up its stars once the view exists. */
abstract class BaseRateDialog<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupFiveStarView()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // VB is erased, so this cast is not checked at runtime. A binding of the wrong type fails
        // later, with ClassCastException, where the subclass uses binding as its concrete type.
        binding = createBinding(inflater, container) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFiveStarView()
    }
}
