/*
 * Wraps a contact and the action picked on it into an Event, with equality and hashing over both
 * fields so that equal pairs compare and hash alike.
 */
package app.contacts4

import com.galtezo.troi.data.model.Contact
import ui.livedata.Event

class ContactEvent(private val contact: Contact, val event: ContactItem.ContactAction) : Event() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactEvent) return false

        if (contact != other.contact) return false
        // Enum constants compare by identity, so the action's mutable text has no effect on
        // equality.
        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contact.hashCode()
        result = 31 * result + event.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactsEvent(contact=$contact, event=$event)"
    }

}
