package app.navigation

/**
 * Shared by the navigators and fragments; prepare() runs before every fragment navigation.
 */
class NavigationService {
    fun prepare() {}
}
