/*
 * Checks the favourites list on ContactsListFragment, starting from the one seeded favourite,
 * which is shown with its company and then expanded. Its phone, mail and address events each start
 * an activity, whose intent is read from Robolectric's shadow. Unstarring the favourite empties
 * the list and clears the flag in the StubServer's store.
 */
package contacts

import android.content.Intent
import com.galtezo.troi.feature.contact.list.ContactsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/** The favourite persons, expanded, called, mailed, mapped and unstarred. */
class FavouritesTest : ContactsTestBase() {

    @Test
    fun favouritesAreListedAndActedOn() {
        val activity = openContacts()
        val list = activity.shown<ContactsListFragment>()
        // The items list is taken once and re-read by the waits, which relies on it being filled
        // in place.
        val rows = list.viewModel.recyclerConfig.get()!!.items
        waitFor("favourites") { rows.isNotEmpty() }
        assertEquals(listOf("Alex Miller"), rows.names())
        val alex = rows[0] as app.contacts4.ContactItem
        assertEquals("Northwind Traders", alex.parentName.get())

        alex.toggleExpanded()
        assertTrue(alex.expanded.get())
        alex.emitPhoneEvent()
        // peek leaves the intent where it is for the wait, and nextStartedActivity then takes it,
        // so each later wait sees only the next started intent.
        waitFor("dialer") { shadowOf(activity).peekNextStartedActivity() != null }
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // schemeSpecificPart drops the URI's scheme, leaving only the number.
            assertEquals("+44 20 7946 0000", it.data!!.schemeSpecificPart)
        }
        alex.emitMailEvent()
        waitFor("mail") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("mailto:office@northwind.example", shadowOf(activity).nextStartedActivity.dataString)
        alex.emitAddressEvent()
        waitFor("map") { shadowOf(activity).peekNextStartedActivity() != null }
        // The URI is decoded before comparing, since the spaces in its query come back encoded.
        assertEquals("geo:0,0?q=1 High Street EC1A 1AA London", shadowOf(activity).nextStartedActivity.data!!.toString().let { android.net.Uri.decode(it) })

        alex.invokeFavoriteClick()
        waitFor("unstarred row gone") { rows.isEmpty() }
        assertTrue(list.viewModel.empty.get())
        assertFalse(stored("Alex").isFavorite)
    }
}
