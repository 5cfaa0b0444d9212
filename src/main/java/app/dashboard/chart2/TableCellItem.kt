/*
 * Binds one table value to a cell, shown either as raw text or as currency. It also tracks the
 * pressed and selection flags that decide whether the cell is drawn as selected.
 */
package app.dashboard.chart2

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import com.galtezo.troi.data.model.TableDataGeneric
import com.troi.app.R
import chart.valueformat.CurrencyValueFormatter
import app.viewmodel.BindingItem

class TableCellItem(val data: TableDataGeneric, val rowGroup: List<TableDataGeneric>?, private val currencyFormatted: Boolean, private val currencyFormatter: CurrencyValueFormatter) : BindingItem<TableDataGeneric>(data) {

    @LayoutRes
    override var layoutId: Int = R.layout.item_table_cell

    val selectedFlag = ObservableBoolean(false)

    val selected = ObservableBoolean(true)

    private var pressed = false
    private var selectedState = false

    fun getDisplayText(): String {
        return if (currencyFormatted)
            // A null valueExternal counts as 0, so a currency cell without a value still shows a
            // formatted zero.
            currencyFormatter.getFormattedValue(valueAmount, null)
        else data.value.orEmpty()
    }

    fun setSelectedState(selected: Boolean) {
        selectedFlag.set(selected)

        // Reads the flags stored by updatePressed and updateSelectedState, so those must be called
        // first. With both flags false, setSelectedState(false) gives true and
        // setSelectedState(true) gives false.
        this.selected.set(selectedState || (!selected && !pressed))
    }

    fun updatePressed(pressed: Boolean) {
        this.pressed = pressed
    }

    fun updateSelectedState(selectedState: Boolean) {
        this.selectedState = selectedState
    }

    private val valueAmount: Float
        get() {
            val value = data.valueExternal ?: return 0f
            return value.toFloat()
        }

}
