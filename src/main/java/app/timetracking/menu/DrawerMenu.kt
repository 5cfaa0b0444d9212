package app.timetracking.menu

import com.galtezo.troi.core.mvvm.BaseFragment
import com.galtezo.troi.feature.timetracking.drawermenu.TimetrackingMenuFragment

/**
 * Selects the entry at [index] in the timetracking drawer menu shown by the hosting activity.
 */
fun BaseFragment<*, *>.updateDrawerMenu(index: Int) {
    // Does nothing when the fragment is not attached to an activity.
    activity?.let { activity ->
        activity.supportFragmentManager.let { supportFragmentManager ->
            supportFragmentManager.fragments.forEach { fragment ->
                (fragment as? BaseFragment<*, *>)?.let {
                    // The menu fragment is found by its tag, so it must be added with its class's
                    // simple name as the tag.
                    if (it.getTag() == TimetrackingMenuFragment::class.java.simpleName)
                        (it as TimetrackingMenuFragment).selectMenuItem(index)
                }
            }
        }
    }
}
