/*
 * Request to pop count back-stack entries, one by default.
 */
package app.navigation

class PopNavigation(val count: Int = 1) : Navigation()
