/*
 * Shows the contact edit form under a toolbar. Its back arrow calls the view model's
 * postDefaultData instead of leaving the screen directly, and a dialog is forced while saving is
 * true.
 */
package com.galtezo.troi.feature.contact.form

import android.os.Bundle
import android.view.View
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.CompanyFormBinding
import app.contact.edit.ContactEditViewModel
import app.data.observable.FragmentUtils
import androidx.core.content.ContextCompat

class ContactFormFragment : BaseFragment<CompanyFormBinding, ContactEditViewModel>() {
    override val layoutId: Int = R.layout.fragment_contact_form
    override val viewModelProvider: () -> ContactEditViewModel = { ContactEditViewModel() }

    /**
     * Returns true while saving is true. When saving is false, takeIf gives null and the base
     * class answers, so saving can only force the dialog on and never off.
     */
    override fun shouldShowDialog(): Boolean = viewModel.saving.get().takeIf { it } ?: super.shouldShowDialog()

    override fun onDestroyView() {
        // Closes any open soft keyboard before the form's view is torn down.
        activity?.let { FragmentUtils.hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationOnClickListener { onNavigationClick(it) }
        // Resolves the fragmentBackground colour resource through the view's context and uses it
        // as the toolbar background.
        binding?.toolbar?.setBackgroundColor(ContextCompat.getColor(view.context, R.color.fragmentBackground))
    }

    private fun onNavigationClick(view: View) {
        viewModel.postDefaultData()
    }
}
