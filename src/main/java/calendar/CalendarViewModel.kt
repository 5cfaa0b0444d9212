package calendar

import androidx.databinding.ObservableField
import app.menu.ShowAllToggle
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.troi.app.R

/**
 * The row under a shortened list of saved views: tells how many are shown and switches between
 * some and all of them. The layout differs between the drawer and the configuration screen.
 */
class CalendarViewModel(private val parent: ShowAllToggle, override val layoutId: Int) : BindingItem<Unit>() {

    val text = ObservableField<String>()

    fun bind(expanded: Boolean, visibleCount: Int, totalCount: Int) {
        text.set(
            if (expanded) ServiceLocator.textFormatter.getString(R.string.dashboard_presets_show_fewer)
            else ServiceLocator.textFormatter.getString(R.string.dashboard_presets_show_all, visibleCount, totalCount)
        )
    }

    fun onClick() {
        parent.toggleShowAll()
    }
}
