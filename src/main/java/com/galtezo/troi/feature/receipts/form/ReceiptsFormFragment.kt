package com.galtezo.troi.feature.receipts.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.binding.SettingsFormBinding
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import receipts.form.ReceiptFormViewModel
import ui.livedata.Event

/**
 * The form that books a new receipt, opened by the add button of the receipts list. It closes with
 * the result true once the receipt is booked. The header's buttons ask for the receipt's document,
 * which becomes the form's reference.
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

    override fun onEventIntercept(event: Event): Boolean {
        if (event is ReceiptFormViewModel.EmptyFormState) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_REFERENCE)
            return true
        }
        return super.onEventIntercept(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REFERENCE && resultCode == Activity.RESULT_OK) {
            viewModel.setReferenceText(data?.data?.toString())
        }
    }

    companion object {
        private const val REQUEST_REFERENCE = 1
    }
}
