/*
 * Table adapter for a TableView with column headers and cells but no row headers. The view type
 * each method returns is a layout resource id, and createViewHolder inflates that id through data
 * binding into a GenericViewHolder. Binding pushes the item into the view holder, sets the cell
 * width to wrap its content and asks for a new layout. A cell click clears selection on every root
 * in tableData and then selects the clicked node and its row group.
 */
package app.chart3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.dashboard.chart2.TableCellItem
import app.dashboard.chart2.TableHeaderItem
import app.ui.binding.SingleTextBinding
import app.ui.binding.TextLabelBinding
import app.viewmodel.BindingItem
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.galtezo.troi.data.model.TableDataGeneric
import com.troi.app.R

class TableAdapter(context: Context, private val tableData: List<TableDataGeneric>)
    : AbstractTableAdapter<TableHeaderItem, Unit, TableCellItem>(context) {
    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder =
        createViewHolder(parent, viewType).also { holder -> holder.itemView.setOnClickListener { onCellClicked(holder) } }
    /**
     * Returning null, together with row-header view type 0, leaves the table without row-header
     * views.
     */
    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): Nothing? = null
    /**
     * The corner is a blank View.
     */
    override fun onCreateCornerView(): View = View(mContext)
    /**
     * The returned layout id doubles as the view type, which createViewHolder inflates directly.
     */
    override fun getCellItemViewType(viewType: Int): Int = R.layout.item_table_cell
    override fun getColumnHeaderItemViewType(viewType: Int): Int = R.layout.item_table_header
    override fun getRowHeaderItemViewType(viewType: Int): Int = 0
    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder = createViewHolder(parent, viewType)
    override fun onBindCellViewHolder(holder: AbstractViewHolder?, column: Any?, x: Int, y: Int) {
        column as TableCellItem
        // True when the entry in mCellItems at row y - 1, column x has the identical data (a reference
        // comparison). For y = 0, getOrNull yields null, so it is false.
        column.setSelectedState(
            ((mCellItems.getOrNull(y - 1)?.getOrNull(x)?.data === column.data)))

        // Assumes every cell holder is a GenericViewHolder whose binding is a TextLabelBinding;
        // any other type throws ClassCastException.
        @Suppress("DataBindingWithoutBindingAdapter")
        (holder as GenericViewHolder).run {
            bindViewModel(column as BindingItem<*>)
            (binding as TextLabelBinding).run {
                root.run {
                    // Wrap-content width plus the label's requestLayout lets each column size to
                    // its text after new content is bound.
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                label.requestLayout()
            }
        }
    }

    override fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, column: Any?, y: Int) {
    }

    override fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, y: Any?, x: Int) {
        @Suppress("DataBindingWithoutBindingAdapter")
        (holder as GenericViewHolder).run {
            bindViewModel(y as TableHeaderItem)
            (binding as SingleTextBinding).run {
                root.run {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                textView.requestLayout()
            }
        }
    }

    /**
     * A holder whose view model was recycled or collected has a null viewModelRef, so nothing
     * changes.
     */
    fun onCellClicked(holder: AbstractViewHolder?) {
        (holder as? GenericViewHolder)?.run {
            (viewModelRef?.get() as? TableCellItem)?.also {
                // Every root is cleared before the new selection is set, so only the clicked path
                // stays selected.
                tableData.forEach { selectedState -> selectedState.setSelectedStateRecursive(false) }
                it.data.setSelectedStateRecursive(true)
                // Ancestor nodes in the cell's row group are marked selected as well, which
                // highlights the whole row.
                it.rowGroup?.forEach { rowNode ->
                    rowNode.isSelected.set(true)
                }
            }
        }
    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        ).let { GenericViewHolder(it) }
}
