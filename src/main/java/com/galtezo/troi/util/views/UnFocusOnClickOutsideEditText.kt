package com.galtezo.troi.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import java.lang.ref.WeakReference

/**
 * This custom text edit view can clear its focus, e.g. when the user touches outside the view,
 * and optionally hides the keyboard afterwards.
 */
class UnFocusOnClickOutsideEditText : AppCompatEditText {

    /**
     * Indicates if the keyboard has to be hidden if the focus is removed.
     * Default is set to true
     */
    var closeKeyboardOnUnFocus = true

    /**
     * Held weakly so this view does not keep its listener alive; once the listener is collected,
     * unFocus simply skips the callback.
     */
    private var unFocusListener: WeakReference<OnUnFocusListener>? = null

    /**
     * A listener which is informed when the focus is removed from the view.
     */
    interface OnUnFocusListener {
        fun onUnFocus(view: UnFocusOnClickOutsideEditText)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Clears the focus, informs the listener and hides the keyboard if requested.
     */
    fun unFocus() {
        // Focus is cleared before the listener runs, so onUnFocus already sees the view unfocused.
        clearFocus()

        val listener = unFocusListener?.get()
        listener?.onUnFocus(this)

        if (closeKeyboardOnUnFocus) {
            // Without an InputMethodManager the keyboard is left as it is; hiding needs this
            // view's window token.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Sets the listener which is informed when the focus is removed from the view.
     * The listener is only weakly referenced.
     *
     * @param listener a listener to be informed if the focus is removed from this view
     */
    fun setOnUnFocusListener(listener: OnUnFocusListener) {
        unFocusListener = WeakReference(listener)
    }
}
