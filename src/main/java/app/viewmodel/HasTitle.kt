package app.viewmodel

/**
 * Implemented by view models that supply a title string through getTitle2.
 */
interface HasTitle {
    fun getTitle2(): String;
}
