/*
 * Shows one feature entry in the drawer menu and navigates to a target fragment when it is
 * clicked. The background colour tracks the selected flag. When no item argument is held, a click
 * clears the parent's selections and then selects this entry. In every case it then replaces the
 * current screen with the target, passes the item as the argument, and closes the drawer.
 */
package app.timetracking.menu

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import app.ui.ServiceLocator
import app.ui.base.DashboardViewModel
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingItem
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R

class FeatureItem(
        private val parent: DashboardViewModel,
        private val navigationTarget: Class<out BaseFragment<*, *>>,
        val title: String,
        val checkable: Boolean = true,
        item: Any? = null,
        val icon: String = "",
        selected: Boolean = false
) : BindingItem<Any?>(item), SelectableItem {

    override val layoutId: Int = R.layout.item_feature
    override val selected = ObservableBoolean(selected)
    val background = ObservableInt(ServiceLocator.intResources().get(R.color.charcoalGreyTwo))

    init {
        // The constructor parameter named selected shadows the property, so the property is
        // reached through this and this@FeatureItem.
        this.selected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (this@FeatureItem.selected.get()) {
                    background.set(ServiceLocator.intResources().get(R.color.charcoalGrey))
                } else {
                    background.set(ServiceLocator.intResources().get(R.color.charcoalGreyTwo))
                }
            }
        })
    }

    fun onClick() {
        // Entries that carry an item leave the current selection unchanged and only navigate.
        if (item == null) {
            parent.refresh()
            selected.set(true)
        }

        navigate()
    }

    private fun navigate() {
        parent.navigate(
                FragmentNavigation(
                        navigationTarget,
                        argument = item,
                        style = Navigator.NavigationStyle.REPLACE
                ))
        parent.closeDrawer()
    }

}
