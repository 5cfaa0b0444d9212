package app.decoration

/**
 * assigns a title to instance
 */
interface TitleProvider {
    /**
     * Return type is non-null, so implementers must always supply a String.
     */
    fun getTitle(): String
}
