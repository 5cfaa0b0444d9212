/*
 * Drives the contact form through the contacts activity, and also through ContactEditViewModel
 * directly, checking what reaches the StubServer's store. The UI tests open the list and tap its
 * floating button to reach ContactFormFragment. They fill fields and take side trips to the
 * company search and access group screens, waiting each time for the form to be on top again
 * before reading its view model. The view-model tests skip the screens: they set UserSession
 * preferences and call onArgumentsChanged, with null for a new contact or with a stored contact.
 * They then call updateCanSubmit or saveContact and read canSubmit, canEdit or saving.
 */
package contacts

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.contact.edit.ContactEditViewModel
import app.contacts4.ContactItem
import app.settings.UserSession
import app.ui.binding.TextInputFormBinding
import com.galtezo.troi.feature.contact.access.AccessGroupFragment
import com.galtezo.troi.feature.contact.form.ContactFormFragment
import com.galtezo.troi.feature.contact.form.company.CompanySearchFragment
import com.galtezo.troi.data.model.User
import com.galtezo.troi.feature.contact.list.ContactsListFragment
import com.google.android.material.textfield.TextInputLayout
import com.troi.app.R
import divider.DividerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.waitFor

/** A person created with a company and an access group, then edited; the form's checks. */
class ContactFormTest : ContactsTestBase() {

    /**
     * Finds the first Button in a depth-first walk under this view. Children that are neither
     * Button nor ViewGroup are dropped. A subgroup without any Button makes firstNotNullOf throw,
     * and runCatching turns that into null so the walk moves on to the next sibling. If there is
     * no Button anywhere, the outermost call throws. The tests treat the result as the save
     * button, so they depend on it being the first Button in the layout.
     */
    private fun View.button(): Button =
        if (this is Button) this else (0 until (this as ViewGroup).childCount).map(::getChildAt)
            .filter { it is Button || it is ViewGroup }.firstNotNullOf { runCatching { it.button() }.getOrNull() }

    /**
     * Returns the EditText inside the TextInputLayout with this id; the double-bangs throw if the
     * layout or its edit text is absent.
     */
    private fun ContactFormFragment.field(id: Int) = requireView().findViewById<TextInputLayout>(id)!!.editText!!

    @Test
    fun personIsCreatedWithCompanyAndAccessGroupThenItsPhoneEdited() {
        val activity = openContacts()
        val list = activity.shown<ContactsListFragment>()
        // The floating button opens an empty form, and shown waits until that form is the last
        // fragment.
        list.binding!!.floatingButton.performClick()
        val form = activity.shown<ContactFormFragment>()
        form.field(R.id.editTextFirstName).setText("Mei")
        form.field(R.id.editTextLastName).setText("Lin")
        // Save enables only once both names are set, as aContactWithoutLastNameCannotBeSaved shows
        // for the first name alone.
        waitFor("save enabled") { form.requireView().button().isEnabled }

        // A click on errorText opens the company search here; its two options come from the
        // server, and index 1 picks the second.
        form.binding!!.errorText.performClick()
        val companies = activity.shown<CompanySearchFragment>()
        val options = companies.viewModel.getItemsLiveData()
        waitFor("companies") { options.size == 2 }
        assertEquals(listOf("Meier Logistik", "Northwind Traders"), options.map { (it as app.option.OptionItem<*>).text })
        companies.viewModel.getOptionsState().get()!!.onItemClick!!(1)
        // The returned fragment is not used: the call only waits for the form to be on top again
        // before form's view model is read.
        activity.shown<ContactFormFragment>()
        // Picking a company fills in both the company name and the company's phone.
        assertEquals("Northwind Traders", form.viewModel.parentName.value)
        assertEquals("+44 20 7946 0000", form.viewModel.companyPhone.value)

        // The picker is opened through the view model rather than a view; it lists two groups, and
        // the second is picked by calling its onClick.
        form.viewModel.openAccessGroupPicker()
        val groups = activity.shown<AccessGroupFragment>().viewModel.itemsList.get()!!.items
        waitFor("access groups") { groups.size == 2 }
        (groups[1] as DividerViewModel).onClick()
        activity.shown<ContactFormFragment>()
        assertEquals("Management", form.viewModel.accessGroupDescription.value)

        form.requireView().button().performClick()
        // rows is read once and the waits below re-read that same list, so they rely on it being
        // filled in place as the favourites load.
        val rows = activity.shown<ContactsListFragment>().viewModel.recyclerConfig.get()!!.items
        waitFor("created person among the favourites") { rows.names().contains("Mei Lin") }
        // The stored record keeps the second company option's id 501, access group 2 and creator
        // id 7.
        with(stored("Mei")) {
            assertEquals(501, parent!!.id)
            assertEquals(2, accessGroup)
            assertEquals(7, createdBy!!.id)
        }

        (rows.single { (it as ContactItem).nameText.get() == "Mei Lin" } as ContactItem).emitEditEvent()
        // The row's edit event reopens the form, now filled from the stored contact; its access
        // group description arrives later, hence the wait.
        val edit = activity.shown<ContactFormFragment>()
        waitFor("group of the contact") { edit.viewModel.accessGroupDescription.value == "Management" }
        // canEdit is true for this contact, which this same session created.
        assertTrue(edit.viewModel.canEdit.get())
        // Only the private phone changes, and the checks below confirm that the save keeps the
        // company and group it did not touch.
        edit.viewModel.privatePhone.value = "+44 7700 900123"
        edit.requireView().button().performClick()
        activity.shown<ContactsListFragment>()
        // The save runs asynchronously, so the store is polled until the new phone lands.
        waitFor("phone stored") { stored("Mei").privatePhone == "+44 7700 900123" }
        with(stored("Mei")) {
            assertEquals(501, parent!!.id)
            assertEquals(2, accessGroup)
        }
        // The row is looked up anew on each check rather than held, so the wait passes whether the
        // list rebinds the old row or swaps in a new one.
        waitFor("row rebound") { (rows.single { (it as ContactItem).nameText.get() == "Mei Lin" } as ContactItem).phoneText.get() == "+44 7700 900123" }
    }

    @Test
    fun theAddressFieldsSaveAndShowTheirOwnValues() {
        val activity = openContacts()
        activity.shown<ContactsListFragment>().binding!!.floatingButton.performClick()
        val form = activity.shown<ContactFormFragment>()
        // Both address blocks reuse the same field ids, so each lookup starts from one include's
        // root to keep the company's and the person's boxes apart.
        fun TextInputFormBinding.box(id: Int) = root.findViewById<TextInputLayout>(id)!!.editText!!
        // footerInclude holds the person's own address, headerInclude the company's.
        val person = form.binding!!.footerInclude
        form.field(R.id.editTextFirstName).setText("Mei")
        form.field(R.id.editTextLastName).setText("Lin")
        person.box(R.id.textInputLayout_street).setText("2 Elm Road")
        person.box(R.id.textInputLayout_zipcode).setText("N1 9GU")
        person.box(R.id.textInputLayout_city).setText("Leeds")

        // Picking the second company fills the header address with the company's, which arrives
        // asynchronously, hence the wait below.
        form.binding!!.errorText.performClick()
        val companies = activity.shown<CompanySearchFragment>().viewModel
        waitFor("companies") { companies.getItemsLiveData().size == 2 }
        companies.getOptionsState().get()!!.onItemClick!!(1)
        activity.shown<ContactFormFragment>()
        val company = form.binding!!.headerInclude
        waitFor("company address shown") { company.box(R.id.textInputLayout_street).text.toString() == "1 High Street" }
        assertEquals("EC1A 1AA", company.box(R.id.textInputLayout_zipcode).text.toString())
        assertEquals("London", company.box(R.id.textInputLayout_city).text.toString())

        waitFor("save enabled") { form.requireView().button().isEnabled }
        form.requireView().button().performClick()
        // stored would throw while no record exists, so the store is polled with any first.
        waitFor("person stored") { server.store.contacts.values.any { it.name1 == "Mei" } }
        with(stored("Mei")) {
            assertEquals("2 Elm Road", privateAddressStreet)
            assertEquals("N1 9GU", privateAddressZipCode)
            assertEquals("Leeds", privateAddressCity)
        }
    }

    @Test
    fun aContactWithoutLastNameCannotBeSaved() {
        val activity = openContacts()
        activity.shown<ContactsListFragment>().binding!!.floatingButton.performClick()
        val form = activity.shown<ContactFormFragment>()
        form.field(R.id.editTextFirstName).setText("Mei")
        // Waits until the typed first name has reached the view model, so that canSubmit is read
        // after the form has seen it.
        waitFor("form bound") { form.viewModel.name.value == "Mei" }
        // With no last name, both the view model's flag and the button refuse the save.
        assertFalse(form.viewModel.canSubmit.value!!)
        assertFalse(form.requireView().button().isEnabled)
    }

    /**
     * The current user set by the tests below; its id 7 matches the creator recorded for the
     * contact created in the first test.
     */
    private val superUser = User(7, "Dana", "Demo", emptyList(), null, true)

    /**
     * A new contact's form: onArgumentsChanged(null) starts it empty, then both names are set, the
     * fields the first tests show save needs.
     */
    private fun newPerson() = ContactEditViewModel().apply {
        onArgumentsChanged(null)
        name.value = "Mei"
        secondName.value = "Lin"
    }

    @Test
    fun savingNeedsTheFullContactsRightOrASuperUser() {
        val form = newPerson()
        // The permissions preference is set directly, and updateCanSubmit is called after each
        // change so that canSubmit is read only after recomputing.
        UserSession.permissionsPref.set(listOf("ROLE_APP_CONTACTS", "contacts:10"))
        form.updateCanSubmit()
        // With these permissions alone submit is refused; with the same permissions and superUser
        // as the current user it is allowed.
        assertFalse(form.canSubmit.value!!)
        UserSession.currentUserPref.set(superUser)
        form.updateCanSubmit()
        assertTrue(form.canSubmit.value!!)
    }

    @Test
    fun onlyTheCreatorOrASuperUserEditsTheAccessGroup() {
        val form = ContactEditViewModel()
        // Contact 503 is seeded in the store. canEdit is worked out when the arguments arrive, so
        // after the user changes the arguments are passed again.
        form.onArgumentsChanged(server.store.contacts.getValue(503))
        assertFalse(form.canEdit.get())
        UserSession.currentUserPref.set(superUser)
        form.onArgumentsChanged(server.store.contacts.getValue(503))
        assertTrue(form.canEdit.get())
    }

    @Test
    fun aSecondSaveWhileSavingIsDropped() {
        val form = newPerson()
        // Called twice with no wait in between: the second call comes while the first is still
        // saving and must be dropped, leaving exactly one record with that first name.
        form.saveContact()
        form.saveContact()
        waitFor("saved") { !form.saving.get() }
        assertEquals(1, server.store.contacts.values.count { it.name1 == "Mei" })
    }

    /** An edit saved before the access groups have arrived keeps the contact's own group. */
    @Test
    fun anEditSavedBeforeTheAccessGroupsArriveKeepsTheContactsGroup() {
        // The save comes straight after onArgumentsChanged with contact 503, before any wait lets
        // the access group list load; the stored group must still be 2.
        val form = ContactEditViewModel()
        form.onArgumentsChanged(server.store.contacts.getValue(503))
        form.privatePhone.value = "+44 7700 900123"
        form.saveContact()
        waitFor("saved") { !form.saving.get() }
        with(server.store.contacts.getValue(503)) {
            assertEquals("+44 7700 900123", privatePhone)
            assertEquals(2, accessGroup)
        }
    }
}
