package app.decoration

/**
 * Adds getLast on top of the inherited start and end offsets.
 */
interface ExtendedSizeProvider : OffsetProvider {
    
    fun getLast(): Boolean
}
