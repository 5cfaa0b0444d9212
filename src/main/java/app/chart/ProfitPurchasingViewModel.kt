/*
 * Holds purchasing and profit figures as bindable strings, both starting at "0.0", for the profit
 * and purchasing performance layout.
 */
package app.chart

import androidx.databinding.ObservableField
import app.viewmodel.BindingItem
import com.troi.app.R

class ProfitPurchasingViewModel : BindingItem<Unit>() {

    val purchasingValue = ObservableField("0.0")
    val profitValue = ObservableField("0.0")

    override val layoutId: Int get() {
        return R.layout.item_profit_purchasing_performance
    }
}
