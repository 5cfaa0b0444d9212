/*
 * Sets up the receipts filter screen: a toolbar with a back arrow, one menu entry that asks the
 * view model to choose a client, and a subtitle that shows the view model's client text.
 */
package com.galtezo.troi.feature.receipts.filter

import android.os.Bundle
import androidx.databinding.Observable
import app.receipts.ReceiptsFilterViewModel
import app.ui.binding.CustomerCardBinding
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R

/**
 * Filter of the receipts list, opened from the list's toolbar.
 */
class ReceiptsFilterFragment : BaseFragment<CustomerCardBinding, ReceiptsFilterViewModel>() {

    override val layoutId = R.layout.fragment_receipts_filter

    override val viewModelProvider: () -> ReceiptsFilterViewModel = {
        ReceiptsFilterViewModel()
    }

    override fun onInitView(binding: CustomerCardBinding, savedInstanceState: Bundle?) {
        binding.subtitleView.setText(R.string.reset)
        binding.toolbar.setTitle(R.string.receipts_filter)
        binding.toolbar.setNavigationIcon(R.drawable.ic_title_bar_back)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.menu.add(R.string.filter_client)
        // The toolbar holds only the item added above, so every menu click starts the client
        // choice; returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.onSelectClient()
            true
        }
        // Set once at the start, because the callback below reports only later changes.
        binding.toolbar.subtitle = viewModel.clientText.get()
        viewModel.clientText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Goes through the nullable binding, so a change that arrives while there is no
                // binding changes nothing.
                this@ReceiptsFilterFragment.binding?.toolbar?.subtitle = viewModel.clientText.get()
            }
        })
    }
}
