package com.galtezo.troi.feature.contact.search.person

import android.os.Bundle
import android.view.View
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import compat.ColorCompat
import app.contacts4.ContactEvent
import app.ui.binding.SearchListBinding
import app.intent.IntentDispatcher
import ui.livedata.Event
import personsearch.PersonSearchViewModel
import app.data.observable.FragmentUtils

class PersonSearchFragment : BaseFragment<SearchListBinding, PersonSearchViewModel>() {

    private val layoutResId: Int = R.layout.fragment_person_search

    private val viewModelInitializer: () -> PersonSearchViewModel = {
        PersonSearchViewModel()
    }

    /**
     * ContactEvent goes to IntentDispatcher, and its result is returned as the handled flag. Every
     * other event goes to the base class.
     */
    override fun onEventIntercept(event: Event): Boolean {
        return when (event) {
            is ContactEvent -> IntentDispatcher.dispatch(this, event)
            else -> super.onEventIntercept(event)
        }
    }

    override fun N0() {
        // FragmentUtils.hideKeyboard runs before the base N0(), and is skipped when D() returns null.
        D()?.let { FragmentUtils.hideKeyboard(it) }
        super.N0()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is nullable, so toolbar setup is skipped when it is null.
        binding?.toolbar?.setNavigationOnClickListener(::onNavigationClick)
        binding?.toolbar?.setBackgroundColor(ColorCompat.getColor(view.context, R.color.fragmentBackground))
    }

    private fun onNavigationClick(view: View) {
        // Unlike the contact list, navigation here refreshes events instead of going back.
        viewModel.refreshEvents()
    }

    override fun getLayoutId(): Int = layoutResId

    override fun getViewModelProvider(): () -> PersonSearchViewModel = viewModelInitializer
}
