package app.decoration

/**
 * A list element whose row scrolls at half speed while it is the first visible one.
 */
interface Parallax {
    val isParallax: Boolean
}
