package app.decoration

/**
 * Told when a list's content or bounds changed; held weakly by XRecyclerView and its adapter.
 */
interface ChangeObserver {
    fun onListChanged()
}
