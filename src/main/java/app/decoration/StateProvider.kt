package app.decoration

/**
 * Two independent flags; nothing here ties enabled to the selection state.
 */
interface StateProvider {
    
    fun getSelState(): Boolean
    
    fun getEnabled(): Boolean
}
