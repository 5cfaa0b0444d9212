/*
 * Shows a dialog of action buttons built from confirmation data, read from the viewmodel or else
 * from the pending target. Because back press handling is enabled, the base class inflates this
 * layout inside an AlertDialog instead of in onCreateView. Input confirmations get a fixed
 * save/cancel pair whose save passes the typed text to onInput. Each button runs its callback and
 * may then dismiss, which also fires the viewmodel data's onDismiss.
 */
package com.galtezo.troi.core.info

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.EditTextBarBinding
import model.ButtonBarViewModel
import model.ButtonStyle
import model.ConfirmationDialogData
import model.DialogData.DialogAction
import model.InputConfirmationData
import app.ui.ServiceLocator
import app.data.observable.FragmentUtils

/**
 * Generic Dialog fragment displaying a message to the user with action buttons
 */
class CustomDialogFragment : BaseFragment<EditTextBarBinding, ButtonBarViewModel>() {

    override val layoutId = R.layout.fragment_dialog

    override val viewModelProvider: () -> ButtonBarViewModel = { ButtonBarViewModel() }

    override fun isBackPressEnabled() = true

    override fun onInitView(binding: EditTextBarBinding, savedInstanceState: Bundle?) {
        super.onInitView(binding, savedInstanceState)
        // The viewmodel's data wins, and the pending target is only a fallback; a target of any
        // other type yields null and so no buttons.
        val confirmation = viewModel.dialogData ?: pendingTarget?.get() as? ConfirmationDialogData

        var actions: List<DialogAction> = confirmation?.actions ?: emptyList()
        (confirmation as? InputConfirmationData)?.let {
            // Any actions carried by input data are dropped in favour of these two.
            actions = listOf(
                DialogAction(
                    it.confirmLabel ?: ServiceLocator.textFormatter().format(R.string.save),
                    callback = {
                        it.onInput(viewModel.inputField.value ?: "")
                    }
                ),
                DialogAction(
                    it.cancelLabel ?: ServiceLocator.textFormatter().format(android.R.string.cancel),
                    callback = { it.onCancel?.invoke() },
                    style = ButtonStyle.ABORT
                )
            )
            FragmentUtils.showKeyboard(binding.input)
        }

        // With no actions the bar is hidden and no buttons are created.
        if (actions.isEmpty()) {
            binding.buttonBar.visibility = View.GONE
            return
        }

        actions.forEachIndexed { index, action ->
            val style = action.style?.themeRes ?: when (index) {
                0 -> ButtonStyle.PRIMARY.themeRes
                1 -> ButtonStyle.SECONDARY.themeRes
                else -> ButtonStyle.TEXT.themeRes
            }
            val button = Button(
                ContextThemeWrapper(requireContext(), style), null, 0)
            button.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            button.maxLines = 1
            button.text = action.label
            button.setOnClickListener {
                // The callback always runs first, and the dialog closes only when the action asks
                // for it.
                action.callback?.invoke()
                if (action.dismiss) dismiss()
            }
            binding.buttonBar.addView(button)
        }
        binding.buttonBar.requestLayout()
    }

    public override fun dismiss() {
        viewModel.dialogData?.onDismiss?.invoke() // If there was previously data passed to the dialog, be sure to call its onDismiss
        super.dismiss()
    }
}
