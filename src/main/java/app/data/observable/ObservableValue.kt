package app.data.observable

import androidx.databinding.ObservableField

/**
 * An observable field that always starts with a value.
 */
open class ObservableValue<T>(value: T) : ObservableField<T>(value)
