/*
 * Retrofit declarations for reporting queries on invoice, offer and calculation margins, working
 * time and billings. Most methods take the same filter set: timeRange, fromDate and toDate, an
 * optional timeDimension, and string ids for project, customer, client, team and status. Retrofit
 * drops every null argument from the query string, so a caller passes null for any filter it does
 * not want. Each margin /group endpoint takes exactly the same parameters as its ungrouped
 * counterpart. The working-time pair does not follow this pattern.
 */
package app.network.api

import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.BillingSummary
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.chart.CalculationMargin
import com.galtezo.troi.data.model.chart.GroupWorkingTime
import com.galtezo.troi.data.model.chart.InvoiceMargin
import com.galtezo.troi.data.model.chart.OfferMargin
import com.galtezo.troi.data.model.chart.WorkingTime
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ReportingApi {

    @GET("internal/reporting/project/invoiceMargin")
    fun getInvoiceMargin(@Query("timeRange") timeRange: DefaultPeriod?,
                         @Query("timeDimension") timeDimension: TimeDimension?,
                         @Query("fromDate") fromDate: Long?,
                         @Query("toDate") toDate: Long?,
                         @Query("projectId") projectId: String?,
                         @Query("customerId") customerId: String?,
                         @Query("clientId") clientId: String?,
                         @Query("teamId") teamId: String?,
                         @Query("statusId") statusId: String?): Single<List<InvoiceMargin>>

    /**
     * Takes exactly the filter set of getInvoiceMargin but emits OfferMargin items.
     */
    @GET("internal/reporting/project/offerMargin")
    fun getOfferMargin(@Query("timeRange") timeRange: DefaultPeriod?,
                       @Query("timeDimension") timeDimension: TimeDimension?,
                       @Query("fromDate") fromDate: Long?,
                       @Query("toDate") toDate: Long?,
                       @Query("projectId") projectId: String?,
                       @Query("customerId") customerId: String?,
                       @Query("clientId") clientId: String?,
                       @Query("teamId") teamId: String?,
                       @Query("statusId") statusId: String?): Single<List<OfferMargin>>

    @GET("internal/reporting/workingTime")
    fun getWorkingTime(@Query("timeRange") timeRange: DefaultPeriod?,
                       @Query("fromDate") fromDate: Long?,
                       @Query("toDate") toDate: Long?): Single<List<WorkingTime>>

    @GET("internal/reporting/billing/summary/table")
    fun getBillingSummary(@Query("timeRange") timeRange: DefaultPeriod?,
                          @Query("fromDate") fromDate: Long?,
                          @Query("toDate") toDate: Long?,
                          @Query("projectId") projectId: String?,
                          @Query("customerId") customerId: String?,
                          @Query("clientId") clientId: String?,
                          @Query("teamId") teamId: String?,
                          @Query("statusId") statusId: String?): Single<BillingSummary>

    @GET("internal/reporting/billing")
    fun getBillings(@Query("timeRange") timeRange: DefaultPeriod?,
                    @Query("fromDate") fromDate: Long?,
                    @Query("toDate") toDate: Long?,
                    @Query("clientId") clientId: String?,
                    @Query("customerId") customerId: String?,
                    @Query("projectId") projectId: String?,
                    @Query("projectUnitId") projectUnitId: String?,
                    @Query("statusId") statusId: String?): Single<List<Billing>>

    @GET("internal/reporting/project/calculationMargin/group")
    fun getCalculationMarginGroup(@Query("timeRange") timeRange: DefaultPeriod?,
                                  @Query("timeDimension") timeDimension: TimeDimension?,
                                  @Query("fromDate") fromDate: Long?,
                                  @Query("toDate") toDate: Long?,
                                  @Query("projectId") projectId: String?,
                                  @Query("customerId") customerId: String?,
                                  @Query("clientId") clientId: String?,
                                  @Query("teamId") teamId: String?,
                                  @Query("statusId") statusId: String?): Single<List<CalculationMargin>>

    @GET("internal/reporting/project/calculationMargin")
    fun getCalculationMargin(@Query("timeRange") timeRange: DefaultPeriod?,
                             @Query("timeDimension") timeDimension: TimeDimension?,
                             @Query("fromDate") fromDate: Long?,
                             @Query("toDate") toDate: Long?,
                             @Query("projectId") projectId: String?,
                             @Query("customerId") customerId: String?,
                             @Query("clientId") clientId: String?,
                             @Query("teamId") teamId: String?,
                             @Query("statusId") statusId: String?): Single<List<CalculationMargin>>

    @GET("internal/reporting/project/offerMargin")
    fun getOfferMarginForProject(@Query("projectId") projectId: String?): Single<List<OfferMargin>>

    @GET("internal/reporting/workingTime/group")
    fun getWorkingTimeGroup(@Query("timeRange") timeRange: DefaultPeriod?,
                            @Query("timeDimension") timeDimension: TimeDimension?,
                            @Query("fromDate") fromDate: Long?,
                            @Query("toDate") toDate: Long?,
                            @Query("projectUnitId") projectUnitId: String?): Single<List<GroupWorkingTime>>

    @GET("internal/reporting/project/invoiceMargin/group")
    fun getInvoiceMarginGroup(@Query("timeRange") timeRange: DefaultPeriod?,
                              @Query("timeDimension") timeDimension: TimeDimension?,
                              @Query("fromDate") fromDate: Long?,
                              @Query("toDate") toDate: Long?,
                              @Query("projectId") projectId: String?,
                              @Query("customerId") customerId: String?,
                              @Query("clientId") clientId: String?,
                              @Query("teamId") teamId: String?,
                              @Query("statusId") statusId: String?): Single<List<InvoiceMargin>>


    @GET("internal/reporting/project/offerMargin/group")
    fun getOfferMarginGroup(@Query("timeRange") timeRange: DefaultPeriod?,
                            @Query("timeDimension") timeDimension: TimeDimension?,
                            @Query("fromDate") fromDate: Long?,
                            @Query("toDate") toDate: Long?,
                            @Query("projectId") projectId: String?,
                            @Query("customerId") customerId: String?,
                            @Query("clientId") clientId: String?,
                            @Query("teamId") teamId: String?,
                            @Query("statusId") statusId: String?): Single<List<OfferMargin>>

}
