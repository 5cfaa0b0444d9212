package app.chart3

import androidx.databinding.ViewDataBinding
import app.viewmodel.BindingItem
import java.lang.ref.WeakReference

class GenericViewHolder(val binding: ViewDataBinding) : u2.b_2(binding.root) {
    fun bindViewModel(viewModel: BindingItem<*>) {
        // Held weakly so the holder does not keep the view model alive.
        viewModelRef = WeakReference(viewModel)
        // binding variable id of the view model
        binding.setVariable(17, viewModel)
        binding.P()
    }

    override fun N(value: Int) {
    }

    override fun O(state: u2.b_2.a_2) {
    }

    override fun M() {
        // After this, viewModelRef reads null until the next bind.
        viewModelRef?.clear()
        viewModelRef = null
    }

    var viewModelRef: WeakReference<BindingItem<*>>? = null
        private set
}
