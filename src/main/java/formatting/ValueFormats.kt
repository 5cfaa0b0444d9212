package formatting

import java.text.NumberFormat

/**
 * Number formats of the device locale for values shown in charts.
 */
class ValueFormats {

    fun numberFormat(): NumberFormat = NumberFormat.getNumberInstance().apply {
        maximumFractionDigits = 2
    }
}
