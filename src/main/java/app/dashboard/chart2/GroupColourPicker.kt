/*
 * Hands out chart colours by group: each group takes the next colour from the groupColours
 * resource and fades it through three alpha shades. Before the first nextGroup, past the last
 * group and past the third shade, it returns the grey marker colour.
 */
package app.dashboard.chart2

import com.troi.app.R
import app.di3.app
import app.data.observable.withAlpha
import app.ui.intResources

class GroupColourPicker {


    private val markerColour = intResources().colorText(R.color.markerGrey)

    private val groupColours: IntArray = app().resources.getIntArray(R.array.groupColours)
    private val shadeFactors = doubleArrayOf(1.0, 0.6, 0.2)

    private var groupIndex = -1
    private var shadeIndex = 0


    fun nextGroup(): Int {
        groupIndex++
        shadeIndex = 0
        return currentColour()
    }

    fun currentColour(): Int {

        val groupColor: Int = groupColours.getOrNull(groupIndex) ?: return markerColour


        // Each call uses up a shade, so nextGroup followed by two currentColour calls yields
        // factors 1.0, 0.6 and 0.2, and a fourth call yields marker grey.
        val shade = shadeFactors.getOrNull(shadeIndex++) ?: return markerColour

        return withAlpha(groupColor, shade)
    }
}
