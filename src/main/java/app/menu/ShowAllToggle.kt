package app.menu

/**
 * A list that shows only some of its entries until the user asks for all of them.
 */
interface ShowAllToggle {
    fun toggleShowAll()
}
