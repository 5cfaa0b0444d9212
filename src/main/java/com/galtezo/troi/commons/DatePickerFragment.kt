/*
 * Hosts a date picker dialog and has no layout of its own. On creation it opens the dialog at the
 * LocalDate held in pendingTarget, or at today, and shows it through the activity's fragment
 * manager. Picking a date stores it as the view model's result, and both picking and cancelling
 * call postDefaultData on the view model's owner. The dialog is dismissed when the fragment stops.
 */
package com.galtezo.troi.commons

import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.galtezo.troi.core.mvvm.BaseFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.threeten.bp.LocalDate

class DatePickerFragment : BaseFragment<ViewDataBinding, BaseViewModel>() {
    override val layoutId: Int get() { return 0 }
    override val viewModelProvider : () -> BaseViewModel = { BaseViewModel() }

    // Class attributes
    lateinit var datePickerDialog : DatePickerDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create date picker dialog
        val startDate = (pendingTarget?.get() as? LocalDate) ?: LocalDate.now()
        // If pendingTarget yields null or something other than a LocalDate, the dialog opens on
        // today. The dialog counts months from zero while LocalDate counts from one, hence the -1
        // here and the +1 in onDateSet; March is passed as 2.
        datePickerDialog = DatePickerDialog.newInstance(::onDateSet, startDate.year, startDate.monthValue - 1, startDate.dayOfMonth)

        // Set callback for cancelling picker
        datePickerDialog.setOnCancelListener(::onDialogCancel)

        // Show picker
        activity?.supportFragmentManager?.let { datePickerDialog.show(it, null) }
    }

    override fun onStop() {
        super.onStop()
        // The check means the dismiss call runs only while the dialog is still attached, for
        // example when it was already closed before the fragment stopped.
        if (datePickerDialog.isAdded) {
            datePickerDialog.dismiss()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Create date and set result
        val date = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        viewModel.setClearResult(date)
        viewModel.getOwner()?.postDefaultData()
    }

    fun onDialogCancel(dialog: DialogInterface) {
        viewModel.getOwner()?.postDefaultData()
    }
}
