@file:JvmName("SwipeBindings")

package viewstate

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.galtezo.troi.util.views.AnimatedVectorImageView

@InverseBindingAdapter(attribute = "state")
fun getState(view: AnimatedVectorImageView): Int = view.getState()

/**
 * The binding is told each time the view starts moving to another state; it then reads getState.
 */
@BindingAdapter("stateAttrChanged")
fun setStateListener(view: AnimatedVectorImageView, listener: InverseBindingListener) {
    view.stateChangedListener = { listener.onChange() }
}
