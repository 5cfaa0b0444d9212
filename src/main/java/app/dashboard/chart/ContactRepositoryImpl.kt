/*
 * Implements ContactRepository by passing every call straight to the injected ContactsApi, with no
 * caching or mapping, and returns that call's Single or Completable unchanged.
 */
package app.dashboard.chart

import com.galtezo.troi.data.model.Contact
import app.network.api.ContactsApi
import io.reactivex.Single

class ContactRepositoryImpl internal constructor(private val service: ContactsApi) : ContactRepository {

    /**
     * Overrides cannot redeclare defaults, so callers that omit arguments get the interface's
     * defaults.
     */
    override fun loadContacts(activeOnly: Boolean, contactType: String)
            = service.getContacts(activeOnly, contactType)

    override fun loadAccessGroups()
            = service.getContactAccessGroups()

    override fun searchContacts(searchQuery: String, contactType: String)
            = service.searchContacts(searchQuery, contactType)

    override fun createContact(contact: Contact) =
            service.createContact(contact)

    override fun loadContact(id: String): Single<Contact> =
            service.getContact(id)


    /**
     * The contact's id, turned into text, selects which contact to update, and the whole contact
     * is sent as the new data.
     */
    override fun saveContact(contact: Contact)
            = service.updateContact(contact.id.toString(), contact)

}
