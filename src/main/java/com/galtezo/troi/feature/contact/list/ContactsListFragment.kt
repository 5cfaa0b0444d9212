/*
 * Shows the contact list screen. The base fragment inflates layoutId and builds its view model
 * from viewModelProvider, and both are backed by private fields here. Contact events are handed to
 * IntentDispatcher, and the toolbar's navigation and menu clicks are wired once the view exists.
 */
package com.galtezo.troi.feature.contact.list

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import androidx.core.content.ContextCompat
import app.contacts4.ContactEvent
import app.contacts3.ContactListViewModel
import app.ui.binding.ListScreenBinding
import app.intent.IntentDispatcher
import ui.livedata.Event

class ContactsListFragment : BaseFragment<ListScreenBinding, ContactListViewModel>() {

    private val layoutResId: Int = R.layout.fragment_contact_list

    private val viewModelInitializer: () -> ContactListViewModel = {
        ContactListViewModel()
    }

    /**
     * A ContactEvent goes to IntentDispatcher and its Boolean result is returned. Any other event
     * falls back to the base class.
     */
    override fun onEventIntercept(event: Event): Boolean {
        return when (event) {
            is ContactEvent -> IntentDispatcher.dispatch(this, event)
            else -> super.onEventIntercept(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is nullable, so if it is absent, each safe call skips its part of the toolbar
        // setup.
        binding?.toolbar?.setNavigationOnClickListener(::onNavigationClick)
        binding?.toolbar?.setBackgroundColor(ContextCompat.getColor(view.context, R.color.fragmentBackground))
        binding?.toolbar?.setOnMenuItemClickListener(::onMenuItemClick)
    }

    private fun onNavigationClick(view: View) {
        // The safe call means nothing happens when activity is null.
        activity?.onBackPressed()
    }

    /**
     * The item is not checked, so any toolbar menu item starts the person search.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return viewModel.onSearchPerson()
    }

    override val layoutId: Int get() = layoutResId

    override val viewModelProvider: () -> ContactListViewModel get() = viewModelInitializer
}
