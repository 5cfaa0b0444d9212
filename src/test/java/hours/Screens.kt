package hours

import app.core.NavigationEvent
import app.navigation.FragmentNavigation
import app.viewmodel.BaseViewModel
import com.galtezo.troi.core.mvvm.BaseFragment
import ui.livedata.Event

/** the screens a view model asked for, oldest first */
fun List<Event>.navigations() = filterIsInstance<NavigationEvent>().map { it.navigation }.filterIsInstance<FragmentNavigation>()

/**
 * Opens a navigation's screen as FragmentNavigator and BaseFragment hand it over: the fragment's
 * own view model with the argument and the callback that gets its result when it closes.
 */
@Suppress("UNCHECKED_CAST")
fun <M : BaseViewModel> FragmentNavigation.open(): M {
    val fragment = fragmentClass.newInstance() as BaseFragment<*, *>
    val model = fragment.viewModelProvider() as M
    model.setArgs(argument)
    model.setClearCallback(callback)
    model.initialize()
    return model
}

/** closes a screen: its callback gets what it stored as result */
fun BaseViewModel.close() = onCleared()
