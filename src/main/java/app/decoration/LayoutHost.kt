/*
 * Host contract with a reversed flag, a refresh hook and a maxCount of 48.
 */
package app.decoration

interface LayoutHost {
    
    val maxCount: Int
        get() = 48

    val isReversed: Boolean
    
    fun refresh()
}
