package app.dashboard.chart

import com.galtezo.troi.data.model.AccessGroup
import com.galtezo.troi.data.model.Contact
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The defaults on loadContacts apply to every implementation, since Kotlin overrides cannot
 * redeclare them; a plain call asks for active contacts of type "ApiContact:Person".
 */
interface ContactRepository {

    /**
     * Emits the list of available contacts per server-endpoint.
     *
     * @param activeOnly whether only active contacts should be queried
     * @param contactType Contact type
     */
    fun loadContacts(activeOnly: Boolean = true,
                     contactType: String = "ApiContact:Person"
    ): Single<List<Contact>>


    /**
     * Emits the list of access groups per server-endpoint.
     */
    fun loadAccessGroups(): Single<List<AccessGroup>>

    /**
     * Loads contacts based on their type and a search term.
     */
    fun searchContacts(searchTerm: String,
                       contactType: String
    ): Single<List<Contact>>

    /**
     * Creates a contact.
     */
    fun createContact(contact: Contact): Completable

    /**
     * Loads a single contact based on its id.
     */
    fun loadContact(contactId: String): Single<Contact>

    /**
     * Saves the changes of a contact.
     */
    fun saveContact(contact: Contact): Single<Contact>


}
