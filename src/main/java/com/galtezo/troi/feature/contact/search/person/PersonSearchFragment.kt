/*
 * Shows the person search screen, using the same view model type and contact-event routing as the
 * contact list. Toolbar navigation does not pop the screen itself but calls postDefaultData on the
 * view model, and the keyboard is hidden while the view is torn down.
 */
package com.galtezo.troi.feature.contact.search.person

import android.os.Bundle
import android.view.View
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import androidx.core.content.ContextCompat
import app.contacts4.ContactEvent
import app.ui.binding.SearchListBinding
import app.intent.IntentDispatcher
import ui.livedata.Event
import contact.list.ContactListViewModel
import app.data.observable.FragmentUtils

class PersonSearchFragment : BaseFragment<SearchListBinding, ContactListViewModel>() {

    private val layoutResId: Int = R.layout.fragment_person_search

    private val viewModelInitializer: () -> ContactListViewModel = {
        ContactListViewModel()
    }

    /**
     * This routes events the same way as the list screen: a ContactEvent goes to IntentDispatcher,
     * whose Boolean is returned, and other events go to the base class.
     */
    override fun onEventIntercept(event: Event): Boolean {
        return when (event) {
            is ContactEvent -> IntentDispatcher.dispatch(this, event)
            else -> super.onEventIntercept(event)
        }
    }

    override fun onDestroyView() {
        // FragmentUtils.hideKeyboard runs before the base onDestroyView(), and is skipped when activity is null.
        activity?.let { FragmentUtils.hideKeyboard(it) }
        super.onDestroyView()
    }

    /**
     * Unlike the contact list, no menu click listener is set here, only the navigation click and
     * the background colour.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationOnClickListener(::onNavigationClick)
        binding?.toolbar?.setBackgroundColor(ContextCompat.getColor(view.context, R.color.fragmentBackground))
    }

    private fun onNavigationClick(view: View) {
        // Leaving the search pops it; the list's callback then reloads the favourites.
        viewModel.postDefaultData()
    }

    override val layoutId: Int get() = layoutResId

    override val viewModelProvider: () -> ContactListViewModel get() = viewModelInitializer
}
