/*
 * Builds all pages once, when the model is created, with their texts already resolved, and keeps
 * them in an observable list. The last page's button calls onClick, which pops back, so leaving
 * from the final page ends the pages.
 */
package form

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import app.data.observable.ObservableValue
import app.navigation.PopNavigation
import app.ui.ServiceLocator
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingItem
import com.troi.app.R
import details.ButtonTextViewModel
import details.DetailViewModel

/**
 * The what's-new pages, one per module, and a last page that leads back; the title skips them.
 */
class PageViewModel : BaseViewModel() {

    /**
     * An index into positions, starting at 0, the time recording page.
     */
    val currentPage = ObservableInt(0)
    val title = ObservableValue(ServiceLocator.textFormatter.getString(R.string.whats_new_skip))
    /**
     * Five module pages, then the closing page; the order of the adds is the page order.
     */
    val positions: ObservableList<BindingItem<*>> = ObservableArrayList<BindingItem<*>>().apply {
        add(page(R.string.whats_new_time_recording_title, R.drawable.ic_troi_clock_plus, R.string.whats_new_time_recording_text))
        add(page(R.string.whats_new_stopwatch_title, R.drawable.ic_troi_clock_stopwatch, R.string.whats_new_stopwatch_text))
        add(page(R.string.whats_new_dashboard_title, R.drawable.ic_lines_chart, R.string.whats_new_dashboard_text))
        add(page(R.string.whats_new_receipts_title, R.drawable.ic_position, R.string.whats_new_receipts_text))
        add(page(R.string.whats_new_contacts_title, R.drawable.ic_phone, R.string.whats_new_contacts_text))
        add(ButtonTextViewModel { onClick() })
    }

    /**
     * Resolves both string ids here, so a page holds texts, while the icon stays a drawable id.
     */
    private fun page(title: Int, icon: Int, text: Int) =
            DetailViewModel(ServiceLocator.textFormatter.getString(title), icon, ServiceLocator.textFormatter.getString(text))

    fun onClick() {
        // Pops the current screen, which closes the what's-new pages.
        navigate(PopNavigation())
    }
}
