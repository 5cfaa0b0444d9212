/*
 * Declares receipt loading and submission as Rx calls. loadAllReceipts starts at page 1 with 25
 * per page and the default period, while userId and projectId have no default and may be null.
 */
package app.dashboard.chart

import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.ReceiptRequest
import com.galtezo.troi.data.model.ReceiptsContainer
import com.galtezo.troi.data.model.TimePeriod
import io.reactivex.Completable
import io.reactivex.Single

interface ReceiptRepository {
    fun loadAllReceipts(
        page: Int = 1,
        pageSize: Int = 25,
        userId: Int?,
        projectId: Int?,
        timePeriod: TimePeriod = DefaultPeriod.default
    ): Single<ReceiptsContainer>

    fun submitReceipt(receipt: ReceiptRequest): Completable
}
