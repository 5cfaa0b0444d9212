package app.common

/**
 * What a screen wants its activity's toolbar to show.
 */
data class ToolbarConfig(
    val title: String? = null,
    val navigationAction: NavigationAction = NavigationAction.BACK,
    val menuResId: Int = 0,
    val isVisible: Boolean = true,
    val isDrawerLocked: Boolean = false,
    val showMenu: Boolean = false,
    val showBottomDivider: Boolean = true,
    val onNavigationClick: (() -> Unit)? = null,
    val busy: Boolean = false,
    val pendingAction: (() -> Unit)? = null,
)
