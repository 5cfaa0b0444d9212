/*
 * Retrofit declarations for creating, updating, deleting and listing billing hours; the writes
 * emit only completion, and the listing emits one list.
 */
package app.network.api

import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.data.model.BillingHourRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BillingHoursApi {

    @POST("v2/rest/billings/hours")
    fun createBillingHour(@Body billingHourRequest: BillingHourRequest?): Completable

    @PUT("v2/rest/billings/hours/{billingHourId}")
    fun updateBillingHour(@Body billingHourRequest: BillingHourRequest?, @Path("billingHourId") billingHourId: Int): Completable

    @DELETE("v2/rest/billings/hours/{billingHourId}")
    fun deleteBillingHour(@Path("billingHourId") billingHourId: Int): Completable

    @GET("v2/rest/billings/hours")
    fun getBillingHours(@Query("employeeId") employeeId: Int, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?): Single<List<BillingHour>>
}
