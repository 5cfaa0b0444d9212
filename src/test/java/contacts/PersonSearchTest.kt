/*
 * Runs the person search opened from the contacts list's menu. Typed text is searched from three
 * characters on, a result is starred, and the favourites list picks it up on return. The results
 * are read from the search view model's adapter state, and the stored flags from the StubServer's
 * store.
 */
package contacts

import app.contacts4.ContactItem
import com.galtezo.troi.feature.contact.list.ContactsListFragment
import com.galtezo.troi.feature.contact.search.person.PersonSearchFragment
import com.troi.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.waitFor

/** Persons searched from three characters, starred from the results; the favourites follow. */
class PersonSearchTest : ContactsTestBase() {

    @Test
    fun searchFindsPersonsAndAStarReachesTheFavourites() {
        val activity = openContacts()
        val list = activity.shown<ContactsListFragment>()
        list.binding!!.toolbar.menu.performIdentifierAction(R.id.action_search_person, 0)
        val search = activity.shown<PersonSearchFragment>()
        val input = search.binding!!.searchInput
        // Reads adapterState afresh on each call rather than holding one items list.
        fun results() = search.viewModel.adapterState.get()!!.items.names()

        input.setText("tay")
        waitFor("tay") { results() == listOf("Sam Taylor") }
        // two characters are not searched: the results stay
        input.setText("me")
        // No condition marks a search that never runs, so the test waits over a second of wall
        // time for any debounced search to fire, then checks that the old results are still there.
        val asked = System.currentTimeMillis()
        waitFor("a debounced search's time") { System.currentTimeMillis() - asked > 1_000 }
        assertEquals(listOf("Sam Taylor"), results())
        input.setText("mei")
        waitFor("mei") { results() == listOf("Meike Brandt", "Jonas Meier") }

        val meike = search.viewModel.adapterState.get()!!.items[0] as ContactItem
        meike.invokeFavoriteClick()
        // Waits on both the store and the row's busy flag, so the row has settled before it is
        // checked.
        waitFor("starred") { stored("Meike").isFavorite && !meike.favoriteBusy.get() }
        // The starred row is the same object, still at the top, and its contact is flagged.
        assertEquals(search.viewModel.adapterState.get()!!.items[0], meike)
        assertTrue(meike.contact.isFavorite)

        search.binding!!.toolbar.upArrow().performClick()
        val rows = activity.shown<ContactsListFragment>().viewModel.recyclerConfig.get()!!.items
        // Going up reloads the favourites: the seeded one first, then the newly starred one.
        waitFor("favourites reloaded") { rows.names() == listOf("Alex Miller", "Meike Brandt") }

        (rows[1] as ContactItem).invokeFavoriteClick()
        waitFor("unstarred") { rows.names() == listOf("Alex Miller") }
        assertFalse(stored("Meike").isFavorite)
    }
}
