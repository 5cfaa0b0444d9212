/*
 * Retrofit declarations for check-in and check-out, breaks, the current employee and access-role
 * checks. Starting a check-in or a break is a POST that emits a SyncItem. Ending or changing one
 * is a PUT by numeric id that only completes.
 */
package app.network.api

import com.galtezo.troi.data.exchangemodel.CheckIn
import com.galtezo.troi.data.exchangemodel.CheckInRequest
import com.galtezo.troi.data.exchangemodel.CheckOutRequest
import com.galtezo.troi.data.exchangemodel.SyncItem
import com.galtezo.troi.data.model.BookingReceiptPermissionResponse
import com.galtezo.troi.data.model.CheckInCheckOutBreakRequest
import com.galtezo.troi.data.model.EmployeeGroupRightsResponse
import com.galtezo.troi.data.model.User
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TimeTrackingApi {
    /**
     * The fixed getCurrentCheckIn=1 query is always sent, since the method takes no parameters.
     */
    @GET("v2/rest/checkincheckout?getCurrentCheckIn=1")
    fun getCheckIn(): Single<CheckIn>

    @POST("v2/rest/checkincheckout")
    fun checkIn(@Body checkInRequest: CheckInRequest?): Single<SyncItem>

    @PUT("v2/rest/checkincheckout/{id}")
    fun checkOut(@Path("id") id: Int, @Body checkOutRequest: CheckOutRequest?): Completable

    @POST("v2/rest/checkincheckoutBreak")
    fun startBreak(@Body checkInCheckOutBreakRequest: CheckInCheckOutBreakRequest?): Single<SyncItem>

    @PUT("v2/rest/checkincheckoutBreak/{id}")
    fun updateBreak(
        @Path("id") id: Int,
        @Body checkInCheckOutBreakRequest: CheckInCheckOutBreakRequest?
    ): Completable

    @GET("v2/rest/misc/currentEmployee")
    fun getCurrentUser(): Single<User>

    /**
     * Same path as getCurrentUser, with an auth query parameter added; that parameter is omitted
     * when null.
     */
    @GET("v2/rest/misc/currentEmployee")
    fun getCurrentUserByAuth(@Query("auth") auth: String?): Single<User>

    /**
     * Endpoint to check if the user is permitted to access the accounting permissions
     */
    @GET("v2/rest/misc/currentEmployee/accessRoles?roles=[\"accounting\"]")
    fun getAccountingAccessRoles(): Single<BookingReceiptPermissionResponse>

    /**
     * Endpoint to check if the user is permitted to access the contacts permissions
     */
    @GET("v2/rest/misc/currentEmployee/accessRoles?roles=[\"contacts\"]")
    fun getEmployeeAccessRoles(): Single<EmployeeGroupRightsResponse>

    /**
     * Emits the access entries as plain strings, without parsing them into a model type.
     */
    @GET("internal/access")
    fun getAccessList(): Single<List<String>>
}
