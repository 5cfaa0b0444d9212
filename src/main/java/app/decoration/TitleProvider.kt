package app.decoration

/**
 * assigns a title to instance
 */
interface TitleProvider {
    /**
     * Non-null, so implementers must always supply a String; shown by the fast scroller.
     */
    val sectionTitle: String
}
