package app.network.api

import com.galtezo.troi.data.exchangemodel.CheckIn
import com.galtezo.troi.data.exchangemodel.CheckInRequest
import com.galtezo.troi.data.exchangemodel.CheckOutRequest
import com.galtezo.troi.data.exchangemodel.SyncItem
import com.galtezo.troi.data.model.BookingReceiptPermissionResponse
import com.galtezo.troi.data.model.CheckInCheckOutBreakRequest
import com.galtezo.troi.data.model.EmployeeGroupRightsResponse
import com.galtezo.troi.data.model.User
import h8.b_2
import h8.q_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TimeTrackingApi {
    /**
     * getCurrentCheckIn=1 is fixed in the path, so this call takes no arguments.
     */
    @GET("v2/rest/checkincheckout?getCurrentCheckIn=1")
    fun getCheckIn(): q_2<CheckIn>

    @POST("v2/rest/checkincheckout")
    fun checkIn(@Body checkInRequest: CheckInRequest?): q_2<SyncItem>

    /**
     * Check-out and break updates address an existing record by the id in the path.
     */
    @PUT("v2/rest/checkincheckout/{id}")
    fun checkOut(@Path("id") id: Int, @Body checkOutRequest: CheckOutRequest?): b_2

    @POST("v2/rest/checkincheckoutBreak")
    fun startBreak(@Body checkInCheckOutBreakRequest: CheckInCheckOutBreakRequest?): q_2<SyncItem>

    @PUT("v2/rest/checkincheckoutBreak/{id}")
    fun updateBreak(
        @Path("id") id: Int,
        @Body checkInCheckOutBreakRequest: CheckInCheckOutBreakRequest?
    ): b_2

    @GET("v2/rest/misc/currentEmployee")
    fun getCurrentUser(): q_2<User>

    /**
     * Same path as getCurrentUser. With a null auth the request is identical to it. The two
     * access-role calls below fix their role list in the path as a quoted, bracketed list.
     */
    @GET("v2/rest/misc/currentEmployee")
    fun getCurrentUserByAuth(@Query("auth") auth: String?): q_2<User>

    /**
     * Endpoint to check if the user is permitted to access the accounting permissions
     */
    @GET("v2/rest/misc/currentEmployee/accessRoles?roles=[\"accounting\"]")
    fun getAccountingAccessRoles(): q_2<BookingReceiptPermissionResponse>

    /**
     * Endpoint to check if the user is permitted to access the contacts permissions
     */
    @GET("v2/rest/misc/currentEmployee/accessRoles?roles=[\"contacts\"]")
    fun getEmployeeAccessRoles(): q_2<EmployeeGroupRightsResponse>

    @GET("internal/access")
    fun getAccessList(): q_2<List<String>>
}
