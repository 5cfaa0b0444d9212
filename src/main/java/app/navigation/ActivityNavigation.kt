/*
 * Request to start an activity class, with an optional result callback.
 */
package app.navigation

import app.viewmodel.BaseActivity

class ActivityNavigation(
    val activityClass: Class<out BaseActivity<*, *>>,
    val callback: ((Any?) -> Unit)? = null
) : Navigation()
