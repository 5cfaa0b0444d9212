/*
 * Hosts the company search list on a ContactSelectionViewModel. The toolbar of this binding is
 * named mToolbar, and its back-arrow clicks go to the view model's postDefaultData. This fragment
 * does not override shouldShowDialog, so the base default applies.
 */
package com.galtezo.troi.feature.contact.form.company

import android.os.Bundle
import android.view.View
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.contacts.ContactSelectionViewModel
import app.ui.binding.ListScreenBinding4
import app.data.observable.FragmentUtils
import androidx.core.content.ContextCompat

class CompanySearchFragment : BaseFragment<ListScreenBinding4, ContactSelectionViewModel>() {
    override val layoutId: Int = R.layout.fragment_company_search
    override val viewModelProvider: () -> ContactSelectionViewModel = { ContactSelectionViewModel() }

    override fun onDestroyView() {
        // Hides the soft keyboard, which the list screen may have left open, before the view is
        // destroyed.
        activity?.let { FragmentUtils.hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls mean that a null binding leaves both the listener and the background
        // colour unset.
        binding?.mToolbar?.setNavigationOnClickListener { onNavigationClick(it) }
        binding?.mToolbar?.setBackgroundColor(ContextCompat.getColor(view.context, R.color.fragmentBackground))
    }

    private fun onNavigationClick(view: View) {
        viewModel.postDefaultData()
    }
}
