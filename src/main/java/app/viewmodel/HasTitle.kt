package app.viewmodel

/**
 * Implemented by view models that supply a page title.
 */
interface HasTitle {
    val title: String
}
