/*
 * Shows a searchable list of company contacts and hands the clicked one back through
 * setClearResult. onViewModelReady needs a SyncItemHolder; otherwise it calls postDefaultData and
 * stops. With one, it watches searchText and starts the contact load. A successful load sorts
 * contacts by name2 and wraps each in an OptionItem, preselecting the one whose id matches the
 * holder's item. It then stores the list and filters it by the current search text into the item
 * list, setting emptyState when nothing matches.
 */
package app.contacts

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.common.addDisposableTo
import app.dashboard.chart.ContactRepository
import app.data.observable.subscribeSingle
import app.item.ListItem
import app.viewmodel.ItemListHolder
import com.galtezo.troi.data.model.Contact
import app.option.OptionItem
import java.util.Locale

class ContactSelectionViewModel: ItemListHolder() {

    // The root scope is taken when the view model is created; the repository is resolved on first use.
    private val repository: ContactRepository by getKoin().rootScope.let { scope -> lazy { scope.get<ContactRepository>() } }

    /**
     * Null until the first load succeeds, and filterContacts returns early while it is null, so
     * search changes made before then are applied only when the load calls filterContacts itself.
     */
    private var contacts: List<OptionItem<Contact>>? = null

    private val optionsState = ObservableField(ListItem(
        getItemsLiveData(),
        onItemClick = ::onItemClick,
    ))

    private val searchText = ObservableField<String>()

    private val pagingState = ObservableInt()

    private val loadingState = ObservableBoolean(false)

    private val emptyState = ObservableBoolean(false)

    fun getOptionsState(): ObservableField<ListItem> {
        return optionsState
    }

    fun getSearchText(): ObservableField<String> {
        return searchText
    }

    fun getPagingState(): ObservableInt {
        return pagingState
    }

    fun getEmptyState(): ObservableBoolean {
        return emptyState
    }

    fun clearSearch() {
        searchText.set("")
    }

    private fun filterContacts(searchText: String) {
        val contacts = contacts ?: return

        // Matching is a case-insensitive substring test in the default locale: "ac" matches
        // "Acme", and an empty query keeps every contact.
        val query = searchText.lowercase(Locale.getDefault())
        val filteredContacts = contacts.filter {
            it.text.lowercase(Locale.getDefault()).contains(query)
        }
        if (filteredContacts.isEmpty()) {
            emptyState.set(true)
        } else {
            emptyState.set(false)
        }
        updateItems(filteredContacts, optionsState)
    }

    override fun onViewModelReady(data: Any?) {
        // A null or other argument ends setup here, so there is no search observation, no load,
        // and data stays uninitialized.
        this.data = data as? SyncItemHolder ?: return postDefaultData()
        observeValue(searchText) {
            filterContacts(it ?: "")
        }
        loadContacts()
    }

    /**
     * Assigned in onViewModelReady before loadContacts, which reads it inside the success
     * callback.
     */
    private lateinit var data: SyncItemHolder

    private fun loadContacts() {
        val single = repository.loadContacts(activeOnly = false, contactType = "ApiContact:Company")
        getScope().addDisposableTo(
            single.subscribeSingle(
                onError = ::handleError,
                onSuccess = { contacts ->
                    emptyState.set(false)
                    val sorted = contacts.sortedBy {
                        // sortedBy puts contacts with a null name2 first, and they are shown with
                        // empty text.
                        it.name2
                    }
                    val contactsItems = sorted.map { contact ->
                        val name = contact.name2 ?: ""
                        val id = contact.id
                        // With no item in the holder this is null, so a contact is preselected
                        // only if its own id is also null.
                        val selectedItemId = data.getItem()?.id
                        val isSelected = id == selectedItemId

                        OptionItem(
                            text = name,
                            value = contact,
                            initiallySelected = isSelected,
                        )
                    }
                    setContacts(contactsItems)
                    filterContacts(searchText.get() ?: "")
                },
                loadingCounter = pagingState,
            ),
        )
    }

    private fun onItemClick(arg: Int) {
        // arg is a position in getItemsLiveData(), and the cast assumes every item there is an option
        // holding a Contact.
        val item = getItemsLiveData().get(arg) as OptionItem<Contact>
        setClearResult(item.value)
        postDefaultData()
    }

    fun setContacts(contacts: List<OptionItem<Contact>>) {
        this.contacts = contacts
    }
}
