/*
 * Maps a binding item to its hashCode for position lookups in ItemPagerAdapter.
 */
package app.viewmodel

internal object HashCodeMapper : (BindingItem<*>) -> Int {
    override fun invoke(item: BindingItem<*>) = item.hashCode()
}
