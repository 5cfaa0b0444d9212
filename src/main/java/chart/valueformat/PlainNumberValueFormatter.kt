/*
 * Formats chart values with the default locale's number format, showing the Float.MIN_VALUE marker
 * as a dash on axes and entries alike.
 */
package chart.valueformat

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.NumberFormat

class PlainNumberValueFormatter : IAxisValueFormatter, IValueFormatter {

    /**
     * The default NumberFormat keeps at most three fraction digits, so 1.23456 shows as 1.235 in
     * an English locale.
     */
    private val numberFormat = NumberFormat.getInstance()

    override fun getFormattedValue( value: Float, axis: AxisBase? ): String =
        if( value == Float.MIN_VALUE )
            "–"
        else
            numberFormat.format( value )

    override fun getFormattedValue( value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler? ): String =
            if( value == Float.MIN_VALUE )
                "–"
            else
                numberFormat.format( value )
}
