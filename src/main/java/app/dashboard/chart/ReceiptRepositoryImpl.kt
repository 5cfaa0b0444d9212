/*
 * Implements ReceiptRepository over ReceiptsApi, turning the chosen TimePeriod into either a named
 * base period or a pair of epoch-second bounds before the request.
 */
package app.dashboard.chart

import app.network.api.ReceiptsApi
import com.galtezo.troi.data.model.CustomTimePeriod
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.ReceiptRequest
import com.galtezo.troi.data.model.ReceiptsContainer
import com.galtezo.troi.data.model.TimePeriod
import io.reactivex.Single
import org.threeten.bp.ZoneId

class ReceiptRepositoryImpl(private val service: ReceiptsApi) : ReceiptRepository {

    override fun loadAllReceipts(
        page: Int,
        pageSize: Int,
        userId: Int?,
        projectId: Int?,
        timePeriod: TimePeriod
    ): Single<ReceiptsContainer> {
        // Exactly one kind of filter is set. A DefaultPeriod sends only basePeriod, a
        // CustomTimePeriod sends only the two bounds, and any other TimePeriod throws
        // IllegalArgumentException before any request is made.
        val fromTime: Long?
        val toTime: Long?
        val basePeriod: DefaultPeriod?
        when (timePeriod) {
            is DefaultPeriod -> {
                fromTime = null
                toTime = null
                basePeriod = timePeriod
            }
            is CustomTimePeriod -> {
                // Worked case with the system zone set to Berlin in winter: local midnight is 3600
                // s before UTC midnight. Adding Berlin's +3600 s offset then yields the epoch
                // seconds of that date's UTC midnight.
                basePeriod = null
                // Start of day in the system zone, shifted by the Berlin offset, as epoch seconds
                fromTime =
                    (timePeriod.start.atStartOfDay().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        .offset.totalSeconds * 1000 + timePeriod.start.atStartOfDay().atZone(
                        ZoneId.systemDefault()
                    ).toInstant().toEpochMilli()) / 1000

                // Same formula applied to the end date, so toTime is the start of that day, not
                // its end.
                toTime =
                    (timePeriod.end.atStartOfDay().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        .offset.totalSeconds * 1000 + timePeriod.end.atStartOfDay().atZone(
                        ZoneId.systemDefault()
                    ).toInstant().toEpochMilli()) / 1000

            }
            else -> throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
        }
        return service.getReceipts(page, pageSize, userId, projectId, basePeriod, fromTime, toTime)
    }

    override fun submitReceipt(receipt: ReceiptRequest) = service.createReceipt(receipt)
}
