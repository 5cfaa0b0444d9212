/*
 * Formats chart values as money and renders the Float.MIN_VALUE marker as a dash.
 */
package chart.valueformat

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class CurrencyValueFormatter : IAxisValueFormatter, IValueFormatter {

    val currencyFormat = NumberFormat.getCurrencyInstance( Locale.GERMANY )

    /**
     * Axis labels use the German currency format, with German separators and the euro sign.
     */
    override fun getFormattedValue( value: Float, axis: AxisBase? ): String =
        if( value == Float.MIN_VALUE )
            "–"
        else
            currencyFormat.format( value )

    /**
     * Entry labels use a two-decimal pattern with default-locale separators and no currency sign.
     */
    override fun getFormattedValue( value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler? ): String =
            if( value == Float.MIN_VALUE )
                "–"
            else
                DecimalFormat("###,###,##0.00").format( value )
}
