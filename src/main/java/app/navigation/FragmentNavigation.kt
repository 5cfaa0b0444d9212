/*
 * Request to show a fragment class. It carries a tag name, ADD or REPLACE style, back-stack
 * options, an argument, a callback and an animation; the defaults give a faded replace that is
 * added to the back stack.
 */
package app.navigation

import androidx.fragment.app.Fragment

class FragmentNavigation(
    val fragmentClass: Class<out Fragment>,
    val containerId: Int = 0,
    val name: String = fragmentClass.simpleName,
    val style: Navigator.NavigationStyle = Navigator.NavigationStyle.REPLACE,
    val isAddToBackStack: Boolean = true,
    val argument: Any? = null,
    val callback: ((Any?) -> Unit)? = null,
    val animation: Navigator.NavigationAnimation = Navigator.NavigationAnimation.FADE,
    val isClearBackStack: Boolean = false,
) : Navigation() {
}
