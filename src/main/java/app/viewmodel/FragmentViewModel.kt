/*
 * Extends the base view model for fragments. It registers itself as its own owner on creation and
 * drops that link on release, and it keeps a progress flag for binding plus an orientation value.
 */
package app.viewmodel

import androidx.databinding.ObservableBoolean
import com.galtezo.troi.core.mvvm.BaseFragment

open class FragmentViewModel : BaseViewModel() {
    init {
        setOwner(this)
    }

    private var orientation = BaseFragment.OrientationMode.PORTRAIT.value
    private val progress = ObservableBoolean(false)


    /**
     * The owner is cleared before the base disposes subscriptions.
     */
    override fun releaseResources() {
        setOwner(null)
        super.releaseResources()
    }


    open fun hideProgress() {
        progress.set(false)
    }

    open fun showProgress() {
        progress.set(true)
    }

    fun getProgress(): ObservableBoolean {
        return progress
    }

    fun getOrientation(): Int {
        return orientation
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

}
