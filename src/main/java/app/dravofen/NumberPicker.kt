/*
 * Extension functions for two-way data binding of a NumberPicker value. Each value change calls
 * the binding's InverseBindingListener, which can then read the new value through pickerValue.
 */
package app.dravofen

import androidx.databinding.InverseBindingListener
import com.shawnlin.numberpicker.NumberPicker

val NumberPicker.pickerValue: Int
  get() = this.value

fun NumberPicker.setPickerValueChangedListener(listener: InverseBindingListener) {
  this.setOnValueChangedListener { picker, oldValue, newValue ->
    onPickerValueChanged(
        listener,
        picker,
        oldValue,
        newValue
    )
  }
}

private fun onPickerValueChanged(
  listener: InverseBindingListener,
  picker: NumberPicker,
  oldValue: Int,
  newValue: Int
) {
  listener.onChange()
}

fun NumberPicker.setPickerValue(value: Int) {
  this.value = value
}
