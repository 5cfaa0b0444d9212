/*
 * Converts dates to chart x-values and turns those values back into axis labels for one chart
 * scale. toAxisValue maps a date to days since the epoch, weeks since a reference Monday, a
 * running month count or the year. getFormattedValue reverses the same mapping for the formatter's
 * own scale, so values must be built with the matching scale.
 */
package chart.valueformat

import app.data.observable.formatWithPattern
import app.data.observable.padWithZeros
import app.ui.ServiceLocator
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.galtezo.troi.data.model.ChartScale
import com.troi.app.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

class DateAxisValueFormatter( private val scale: ChartScale  ) : IAxisValueFormatter {

	override fun getFormattedValue( value: Float, axis: AxisBase ): String =
		when( scale ) {
			ChartScale.DAILY -> {
				// DAILY values are day counts: 1.0 becomes 86,400,000 ms, the start of 1970-01-02
				// UTC, which is then shown in the system zone.
				val instant = Instant.ofEpochMilli( value.toLong() * 24 * 3600 * 1000 )
				val date = LocalDateTime.ofInstant( instant, ZoneId.systemDefault() )
				val workDate = date.toLocalDate()
				padWithZeros(workDate.dayOfMonth, 2) + "." + workDate.formatWithPattern("MM")
			}
			ChartScale.MONTHLY -> {
				val month = (value ).toInt()
				// MONTHLY example: 24290 splits into year 24290 / 12 = 2024 and month 24290 % 12 +
				// 1 = 3.
				val workDate = LocalDate.of( month / 12, month % 12 + 1, 1 )
				workDate.formatWithPattern("MMM")
			}
			ChartScale.WEEKLY -> {
				val week = ( value ).toLong()
				val workDate = referenceDate.plusWeeks(week)
				ServiceLocator.textFormatter().getString( R.string.calendar_week_abbr ) + workDate.formatWithPattern("ww")
			}
			ChartScale.YEARLY -> {
				padWithZeros( value.toInt(), 4 )
			}
		}

	companion object ScaleConverter {
		val referenceDate = LocalDate.of(1969, 12, 29 ) // always the monday of the week in which 1970/1/1 lies

		fun toAxisValue( date: LocalDate, scale: ChartScale ) =
				when( scale ) {
					ChartScale.DAILY -> {
						val dateTime = date.atStartOfDay()
						val zoneDateTime = dateTime.atZone( ZoneId.systemDefault() )
						// The Berlin offset is added before dividing by a day's milliseconds: with
						// a Berlin system zone, 1970-01-02 starts at 82,800,000 ms, and adding
						// 3,600,000 gives day 1.
						val zoneOffset = zoneDateTime
									.withZoneSameInstant( ZoneId.of("Europe/Berlin") )
									.offset
						val seconds = zoneOffset.totalSeconds
						( ( zoneDateTime.toInstant().toEpochMilli() + seconds * 1000 ) / ( 24 * 3600 * 1000 ) ).toFloat() }
					ChartScale.WEEKLY -> ChronoUnit.WEEKS.between( referenceDate, date ).toFloat()
					ChartScale.MONTHLY -> ( date.year * 12 + date.monthValue - 1 ).toFloat()
					ChartScale.YEARLY -> date.year.toFloat()
				}
	}
}
