package app.common

/**
 * Possible navigation actions.
 */
enum class NavigationAction {
    /**
     * Ordinals follow this declaration order, so inserting entries shifts later ones.
     */
    NONE,
    BACK,
    CLOSE,
    MENU
}
