/*
 * Reduces a calculation position to its id, resource path and favorite flag, copied at
 * construction.
 */
package com.galtezo.troi.data.model

class CalculationPositionRequest(calcPosition: CalculationPosition) {
    val id = calcPosition.id
    val path = "/calculationPositions/${calcPosition.id}"
    val isFavorite = calcPosition.isFavorite
}
