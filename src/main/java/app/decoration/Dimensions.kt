/*
 * Groups four edge dimensions, and any edge left out defaults to UNSET.
 */
package app.decoration

data class Dimensions(val left: Dimension = UNSET, val top: Dimension = UNSET, val right: Dimension = UNSET, val bottom: Dimension = UNSET)
