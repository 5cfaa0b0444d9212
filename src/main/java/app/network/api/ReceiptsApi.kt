/*
 * Retrofit declarations for paging through booking receipts and for creating one, both on the v3
 * endpoint.
 */
package app.network.api

import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.ReceiptRequest
import com.galtezo.troi.data.model.ReceiptsContainer
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReceiptsApi {
    @GET("v3/rest/bookingReceipt")
    fun getReceipts(@Query("page") page: Int,
                    @Query("pageSize") pageSize: Int,
                    @Query("user") user: Int?,
                    @Query("clientId") clientId: Int?,
                    @Query("timeRange") timeRange: DefaultPeriod?,
                    @Query("fromDate") fromDate: Long?,
                    @Query("toDate") toDate: Long?): Single<ReceiptsContainer>

    @POST("v3/rest/bookingReceipt")
    fun createReceipt(@Body receiptRequest: ReceiptRequest?): Completable
}
