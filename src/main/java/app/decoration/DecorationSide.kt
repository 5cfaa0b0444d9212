/*
 * Lists six sides a decoration can target, including START and END.
 */
package app.decoration

enum class DecorationSide {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    START,
    END
}
