package app.decoration

/**
 * Adds isLast on top of the inherited start and end offsets.
 */
interface ExtendedSizeProvider : OffsetProvider {

    val isLast: Boolean
}
