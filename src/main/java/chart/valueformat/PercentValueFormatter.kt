/*
 * Formats chart values as percentages with two decimals and a trailing " %", showing the
 * Float.MIN_VALUE marker as a dash.
 */
package chart.valueformat

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat

class PercentValueFormatter : IAxisValueFormatter, IValueFormatter {

	/**
	 * Values are printed as given, not multiplied by 100: 12.5 gives 12.50 and then " %", with
	 * default-locale separators.
	 */
	private val percentFormat = DecimalFormat("###,###,##0.00")

	override fun getFormattedValue( value: Float, axis: AxisBase? ): String =
			if( value == Float.MIN_VALUE )
				"–"
			else
				percentFormat.format( value ) + " %"

	override fun getFormattedValue( value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler? ): String =
			if( value == Float.MIN_VALUE )
				"–"
			else
				percentFormat.format( value ) + " %"
}
