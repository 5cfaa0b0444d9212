/*
 * Retrofit declarations for reference data such as tenants, customers, projects, units, statuses,
 * suppliers, tax rates, absences and calculation positions. Many reads are filtered by clientId,
 * and only updateCalculationPosition writes.
 */
package app.network.api

import com.galtezo.troi.data.model.Absence
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.CalculationPositionRequest
import com.galtezo.troi.data.model.Customer
import com.galtezo.troi.data.model.Project
import com.galtezo.troi.data.model.ProjectDetailed
import com.galtezo.troi.data.model.ProjectStatus
import com.galtezo.troi.data.model.ProjectUnit
import com.galtezo.troi.data.model.RecentCalculationPosition
import com.galtezo.troi.data.model.Supplier
import com.galtezo.troi.data.model.TaxRate
import com.galtezo.troi.data.model.Tenant
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReferenceDataApi {

    @GET("v2/rest/projectUnits")
    fun getProjectUnits(@Query("clientId") clientId: Int): Single<List<ProjectUnit>>

    /**
     * Unlike its neighbours, this path has no v2/rest prefix, so it resolves under internal/
     * relative to the base URL.
     */
    @GET("internal/projectStatus")
    fun getProjectStatuses(@Query("clientId") clientId: Int): Single<List<ProjectStatus>>

    @GET("v2/rest/customers")
    fun getCustomers(@Query("clientId") clientId: Int): Single<List<Customer>>

    /**
     * The fixed extendedObject=true is combined with the annotated parameters; a null customerId
     * is dropped, which leaves clientId as the only filter.
     */
    @GET("v2/rest/projects?extendedObject=true")
    fun getProjects(@Query("clientId") clientId: Int, @Query("customerId") customerId: String?): Single<List<Project>>

    @GET("v2/rest/clients")
    fun getClients(): Single<List<Tenant>>

    @GET("v2/rest/calculationPositions/{id}")
    fun getCalculationPosition(@Path("id") id: Long): Single<CalculationPosition>

    /**
     * start and end are sent as given, and either one is omitted when it is null.
     */
    @GET("v2/rest/absences")
    fun getAbsences(@Query("employeeId") employeeId: Int, @Query("start") start: String?, @Query("end") end: String?): Single<List<Absence>>

    @GET("v2/rest/suppliers")
    fun getSuppliers(@Query("clientId") clientId: Int): Single<List<Supplier>>

    /**
     * Same path as getCustomers with isActive=true added, so only the query string differs.
     */
    @GET("v2/rest/customers?isActive=true")
    fun getActiveCustomers(@Query("clientId") clientId: Int): Single<List<Customer>>

    @GET("v2/rest/misc/taxRates")
    fun getTaxRates(@Query("clientId") clientId: Int): Single<List<TaxRate>>

    /**
     * When Kotlin callers omit the arguments, both flags are sent as true.
     */
    @GET("v2/rest/calculationPositions")
    fun loadFavorites(
        @Query("favoritesOnly") favoritesOnly: Boolean = true,
        @Query("hideRSA") hideRSA: Boolean = true
    ): Single<List<CalculationPosition>>

    @GET("v2/rest/billings/calculationPositionsLastRecorded")
    fun getRecentCalculationPositions(@Query("employeeId") employeeId: Int): Single<List<RecentCalculationPosition>>

    @GET("v2/rest/projects/{id}")
    fun getProjectDetailed(@Path("id") id: Int): Single<ProjectDetailed>

    /**
     * loadFavorites, getCalculationPositionsByCustomer and getCalculationPositionsByProject share
     * one path, so the server tells them apart only by which query parameters are present. A null
     * favoritesOnly or customerId is omitted.
     */
    @GET("v2/rest/calculationPositions")
    fun getCalculationPositionsByCustomer(
        @Query("clientId") clientId: Int,
        @Query("customerId") customerId: String?,
        @Query("favoritesOnly") favoritesOnly: Boolean?
    ): Single<List<CalculationPosition>>

    @GET("v2/rest/calculationPositions")
    fun getCalculationPositionsByProject(
        @Query("clientId") clientId: Int,
        @Query("projectId") projectId: Int,
        @Query("favoritesOnly") favoritesOnly: Boolean?
    ): Single<List<CalculationPosition>>

    @PUT("v2/rest/calculationPositions/{id}")
    fun updateCalculationPosition(
        @Body calculationPositionRequest: CalculationPositionRequest?,
        @Path("id") id: Int
    ): Single<CalculationPosition>
}
