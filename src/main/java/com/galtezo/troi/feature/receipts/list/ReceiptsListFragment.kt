package com.galtezo.troi.feature.receipts.list

import android.os.Bundle
import app.ui.binding.ToolbarListBinding
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R

/**
 * The first screen of ReceiptsActivity: the booked receipts by day, a filter in the toolbar's menu
 * and the add button that opens the receipts form.
 */
class ReceiptsListFragment : BaseFragment<ToolbarListBinding, ReceiptsListViewModel>() {

    override val layoutId = R.layout.fragment_receipts_list

    override val viewModelProvider: () -> ReceiptsListViewModel = {
        ReceiptsListViewModel()
    }

    override fun onInitView(binding: ToolbarListBinding, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(R.string.receipts_list_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_title_bar_back)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.receipts_list)
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.openFilter()
            true
        }
    }
}
