/*
 * Shows the access group list under a toolbar whose back arrow acts like the system back button,
 * and closes the keyboard when the view is torn down.
 */
package com.galtezo.troi.feature.contact.access

import app.authorization.AccessGroupViewModel
import android.os.Bundle
import android.view.View
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.ToolbarListBinding2
import app.data.observable.FragmentUtils
import androidx.core.content.ContextCompat

class AccessGroupFragment : BaseFragment<ToolbarListBinding2, AccessGroupViewModel>() {
    override val layoutId: Int = R.layout.fragment_access_group
    override val viewModelProvider: () -> AccessGroupViewModel = { AccessGroupViewModel() }

    /**
     * Returns true whenever optionsState holds true. When it holds false, takeIf yields null and
     * the base class decides, so optionsState false with a base result of true still gives true.
     */
    override fun shouldShowDialog(): Boolean = viewModel.optionsState.get().takeIf { it } ?: super.shouldShowDialog()

    override fun onDestroyView() {
        // Hides the soft keyboard before the view goes away, so it does not stay open over the
        // next screen.
        activity?.let { FragmentUtils.hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationOnClickListener { onNavigationClick(it) }
        binding?.toolbar?.setBackgroundColor(ContextCompat.getColor(view.context, R.color.fragmentBackground))
    }

    private fun onNavigationClick(view: View) {
        // Hands the click to the activity's back handling, so the activity decides where to
        // return.
        activity?.onBackPressed()
    }
}
