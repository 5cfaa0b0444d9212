/*
 * Binding item for a keep checkbox that forwards each change of its checked state to the supplied
 * listener. The checkbox starts unchecked whatever isKeep says, and isKeep is only exposed
 * read-only.
 */
package app.dravofen

import androidx.databinding.ObservableBoolean
import app.viewmodel.BindingItem
import com.troi.app.R

class KeepCalcItem(isKeep: Boolean, val checkboxChangedListener: CheckedChangeListener) : BindingItem<Unit>() {

    override val layoutId = R.layout.keep_calc
    private val keep = isKeep
    val checkedState = ObservableBoolean(false)
    val isKeep: Boolean
        get() = keep

    init {
        checkedState.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                checkboxChangedListener.onCheckedChanged(checkedState.get())
            }
        })
    }
}
