package app.receipts

import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.TimePeriod

/**
 * What the receipts list asks the server for: the period and, when one is chosen, the client.
 */
data class ReceiptsFilter(
    val period: TimePeriod = DefaultPeriod.default,
    val client: LabelledId? = null
)
