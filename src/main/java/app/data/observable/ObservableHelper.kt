package app.data.observable

import androidx.databinding.BaseObservable

object ObservableHelper {

    /**
     * Tells the observers of observable that its value changed, without setting a new one.
     */
    fun notifyChanged(observable: BaseObservable) {
        observable.notifyChange()
    }
}
