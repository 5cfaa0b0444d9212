package app.dashboard.chart

import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.BillingSummary
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.chart.CalculationMargin
import com.galtezo.troi.data.model.chart.GroupWorkingTime
import com.galtezo.troi.data.model.chart.InvoiceMargin
import com.galtezo.troi.data.model.chart.OfferMargin
import com.galtezo.troi.data.model.chart.WorkingTime
import io.reactivex.Single

/**
 * Read-only queries for dashboard charts. Every method except getOfferMarginsByIds takes the same
 * DashboardConfiguration, which carries the filter such as the timeframe. getBillingSummary emits
 * a single object; the others emit lists.
 */
interface DashboardRepository {
    /**
     * Represents the duration of offers, in groups, filtered by a given timeframe.
     */
    fun getGroupWorkingTimes(configuration: DashboardConfiguration
    ): Single<List<GroupWorkingTime>>

    /**
     * Represents the duration of offers.
     */
    fun getWorkingTimes(configuration: DashboardConfiguration
    ): Single<List<WorkingTime>>

    /**
     * Represents the number and value of offers over a timeframe, in groups.
     */
    fun getOfferMargins(configuration: DashboardConfiguration
    ): Single<List<OfferMargin>>

    /**
     * Represents the number and value of offers by offer ids.
     *
     * @param offerIds the ids of the offers to query for
     */
    fun getOfferMarginsByIds(offerIds: List<Int>): Single<List<OfferMargin>>

    /**
     * Represents the number and value of calculations by month.
     */
    fun getCalculationMarginsByMonth(configuration: DashboardConfiguration
    ): Single<List<CalculationMargin>>

    /**
     * Represents the number and value of offers by month.
     */
    fun getOfferMarginsByPeriod(configuration: DashboardConfiguration
    ): Single<List<OfferMargin>>

    /**
     * Represents the number and value of calculations.
     */
    fun getCalculationMargins(configuration: DashboardConfiguration
    ): Single<List<CalculationMargin>>

    /**
     * Represents the number and value of invoices over a timeframe, in groups.
     */
    fun getInvoiceMargins(configuration: DashboardConfiguration
    ): Single<List<InvoiceMargin>>

    /**
     * Represents the number and value of invoices by month.
     */
    fun getInvoiceMarginsByPeriod(configuration: DashboardConfiguration
    ): Single<List<InvoiceMargin>>

    /**
     * Represents the number of credits and debits of invoices for a given timeframe.
     */
    fun getBillingSummary(configuration: DashboardConfiguration
    ): Single<BillingSummary>

    /**
     * Represents a sequence of the billings based on the filter.
     */
    fun getBillings(configuration: DashboardConfiguration
    ): Single<List<Billing>>

}
