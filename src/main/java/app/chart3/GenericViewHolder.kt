/*
 * Data-binding view holder for the table library. It binds a BindingItem to the layout's viewModel
 * variable and keeps only a weak reference to it, which the adapter reads back on click. The
 * library's own background and selection styling is turned off.
 */
package app.chart3

import androidx.databinding.ViewDataBinding
import app.viewmodel.BindingItem
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.troi.app.BR
import java.lang.ref.WeakReference

class GenericViewHolder(val binding: ViewDataBinding) : AbstractViewHolder(binding.root) {
    fun bindViewModel(viewModel: BindingItem<*>) {
        viewModelRef = WeakReference(viewModel)
        // binding variable id of the view model
        binding.setVariable(BR.viewModel, viewModel)
        // Executing the pending bindings at once keeps the cell's content from lagging behind its
        // measurement.
        binding.executePendingBindings()
    }

    /**
     * Left empty so the table library cannot override the colours set through data binding.
     */
    override fun setBackgroundColor(value: Int) {
    }

    override fun setSelected(state: AbstractViewHolder.SelectionState) {
    }

    override fun onViewRecycled() {
        viewModelRef?.clear()
        viewModelRef = null
    }

    var viewModelRef: WeakReference<BindingItem<*>>? = null
        private set
}
