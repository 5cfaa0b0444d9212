/*
 * Sealed base of every request that FragmentNavigator dispatches.
 */
package app.navigation

sealed class Navigation
