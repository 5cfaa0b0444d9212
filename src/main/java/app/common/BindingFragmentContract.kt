package app.common

import android.os.Bundle
import androidx.databinding.ViewDataBinding

/**
 * Contract for providing information about the fragments binding and view model.
 */
interface BindingFragmentContract<in T : ViewDataBinding, out M : app.viewmodel.BaseViewModel> {

    val layoutId: Int

    /**
     * Optional hook; the binding and any saved state arrive together.
     */
    fun onInitView(binding: T, savedInstanceState: Bundle?) {
        // empty base implementation
    }

    /**
     * Returns a factory lambda rather than a view model instance.
     */
    val viewModelProvider: () -> M
}
