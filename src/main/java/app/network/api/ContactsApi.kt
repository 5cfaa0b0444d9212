/*
 * Retrofit declarations for listing, searching, reading, creating and updating contacts, and for
 * listing contact access groups.
 */
package app.network.api

import com.galtezo.troi.data.model.AccessGroup
import com.galtezo.troi.data.model.Contact
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactsApi {

    @GET("v2/rest/contacts")
    fun getContacts(
        @Query("favoritesOnly") favoritesOnly: Boolean,
        @Query("contactType") contactType: String?
    ): Single<List<Contact>>

    @GET("v2/rest/contactAccessGroups")
    fun getContactAccessGroups(): Single<List<AccessGroup>>

    @GET("v2/rest/contacts")
    fun searchContacts(@Query("search") search: String?, @Query("contactType") contactType: String?): Single<List<Contact>>

    @POST("v2/rest/contacts")
    fun createContact(@Body contact: Contact?): Completable

    @GET("v2/rest/contacts/{id}")
    fun getContact(@Path("id") id: String?): Single<Contact>

    /**
     * Unlike createContact, which only completes, the update emits the contact the server returns.
     */
    @PUT("v2/rest/contacts/{id}")
    fun updateContact(@Path("id") id: String?, @Body contact: Contact?): Single<Contact>
}
