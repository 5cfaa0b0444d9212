package app.decoration

/**
 * A list element that handles a tap on its row itself.
 */
interface Clickable {
    fun onClick()
}
