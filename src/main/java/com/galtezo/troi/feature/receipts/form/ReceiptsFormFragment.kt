package com.galtezo.troi.feature.receipts.form

import android.os.Bundle
import app.ui.binding.SettingsFormBinding
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import receipts.form.ReceiptFormViewModel

/**
 * The form that books a new receipt, opened by the add button of the receipts list. It closes with
 * the result true once the receipt is booked.
 */
class ReceiptsFormFragment : BaseFragment<SettingsFormBinding, ReceiptFormViewModel>() {

    override val layoutId = R.layout.fragment_receipts_form

    override val viewModelProvider: () -> ReceiptFormViewModel = {
        ReceiptFormViewModel()
    }

    override fun onInitView(binding: SettingsFormBinding, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(R.string.receipts_form_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_title_bar_back)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }
}
