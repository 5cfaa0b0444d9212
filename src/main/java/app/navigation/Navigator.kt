/*
 * Contract for an activity-bound navigator: attach a host and container, then navigate or go back,
 * and detach when done. Navigation requests report whether they were carried out at once.
 */
package app.navigation

import app.viewmodel.BaseActivity

interface Navigator {
    fun attach(
        activity: BaseActivity<*, *>,
        containerId: Int
    )
    fun detach(activity: BaseActivity<*, *>)
    fun processPending()
    fun navigate(navigation: Navigation): Boolean
    fun navigateBack(): Boolean

    /**
     * Selects the custom transaction animations applied when a fragment is shown.
     */
    enum class NavigationAnimation {
        NONE,
        FADE,
        SLIDE_UP,
        SLIDE_DOWN,
        SLIDE_RIGHT,
    }

    /**
     * ADD keeps the current fragment under the new one; REPLACE removes it.
     */
    enum class NavigationStyle { ADD, REPLACE }
}
