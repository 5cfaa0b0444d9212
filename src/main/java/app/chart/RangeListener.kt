/*
 * Callback pair that receives a range's lower and upper bounds as percentages.
 */
package app.chart

interface RangeListener {

    fun onLowerBound(lowerBoundPercentage: Double)

    fun onUpperBound(upperBoundPercentage: Double)
}
