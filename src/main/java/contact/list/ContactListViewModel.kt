/*
 * Backs a contact list screen by loading contacts that match a query from the repository into an
 * observable list of ContactItem rows, and by handling each row's actions. Values of searchQuery
 * flow through searchSubject, are debounced for 200 ms and then start loadContacts.
 * onViewModelReady sets up that pipeline and the first load, so it must run before searches have
 * any effect. Favorite toggles and edit results both finish in refreshItem, which rebinds the row
 * whose id matches.
 */
package contact.list

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import app.data.observable.subscribeSingle

import com.galtezo.troi.data.model.Contact
import com.galtezo.troi.feature.contact.form.ContactFormFragment
import app.contacts4.ContactEvent
import app.contacts4.ContactItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import app.core.DefaultEvent
import app.dashboard.chart.ContactRepository
import app.item.ListItem
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import app.viewmodel.BindingItem
import app.viewmodel.ItemListHolder

import java.util.concurrent.TimeUnit

import org.koin.core.inject

import app.common.addDisposableTo

class ContactListViewModel : ItemListHolder() {

    /**
     * This is the single backing list for the rows, and adapterState is built around it. Each
     * change to it is followed by updateItems.
     */
    private val items = ObservableArrayList<BindingItem<*>>()
    val searchQuery = ObservableField<String>()
    val adapterState = ObservableField<ListItem>(ListItem(items))
    /**
     * Passed as loadingCounter to every search subscription in loadContacts.
     */
    val refreshEvents = ObservableInt()
    private val refreshing = ObservableBoolean(false)

    private val repository: ContactRepository by inject()

    /**
     * Receives every non-null searchQuery value, the empty string included, and only the debounced
     * stream in onViewModelReady reads it.
     */
    private val searchSubject = PublishSubject.create<String>()

    val emptyVisible = ObservableBoolean(false);
    val loadingVisible = ObservableBoolean(true)


    /**
     * Matches by contact id rather than by instance, and assumes every item is a
     * ContactItem; returns null when no row has that id.
     */
    private fun findItemViewModel(contact: Contact) = items.indexOfFirst {
        (it as ContactItem).contact?.id == contact.id
    }.let { if (it > -1) items[it] as ContactItem else null }

    // The initial load is started with a short delay.
    private fun loadContacts(query: String = "", initialLoad: Boolean = false) {
        var single = repository.searchContacts(query, "ApiContact:Person")
        if (initialLoad) single = single.delay(100, TimeUnit.MILLISECONDS)
        getScope().addDisposableTo(single.subscribeSingle(::handleError, {
            // The loading indicator stays on only after an empty-query load. For example, the
            // initial load with "" sets it true, while a search for "ann" sets it false.
            loadingVisible.set(query.isEmpty())
            // On an empty result only the empty state is shown; the previous items are
            // cleared.
            if (it.isEmpty()) {
                emptyVisible.set(true)
                items.clear()
                updateItems(items, adapterState)
            } else {
                emptyVisible.set(false)
                val item = it.map {
                    ContactItem(it, ::onFavoriteClick, ::onChildEventClick, true)
                }
                items.clear()
                items.addAll(item)
                updateItems(items, adapterState)
            }
        }, loadingCounter = refreshEvents))
    }

    private fun onChildEventClick(item: Contact, action: ContactItem.ContactAction) {
        when (action) {
            ContactItem.ContactAction.EDIT -> {
                // DefaultEvent is posted before the form opens. Its callback rebinds the row only
                // when the form returns a Contact, and null or any other value is ignored.
                postEvent(DefaultEvent)
                navigate(
                    FragmentNavigation(
                        ContactFormFragment::class.java,
                        style = Navigator.NavigationStyle.ADD,
                        argument = item,
                        callback = {
                            if (it != null && it is Contact) {
                                refreshItem(it)
                            }
                        },
                        animation = Navigator.NavigationAnimation.SLIDE_RIGHT
                    )
                )
            }
            else -> postEvent(ContactEvent(item, action))
        }
    }

    private fun onFavoriteClick(item: Contact) {
        // Each step looks the row up again by id, so a row that a later search has replaced is
        // found afresh, or skipped if it is gone.
        findItemViewModel(item)?.favoriteBusy?.set(true)
        // A contact with isFavorite false is saved with true, and the reverse.
        val toggleFavorite = item.copy(isFavorite = !item.isFavorite)
        val disposable = repository.saveContact(toggleFavorite).subscribeSingle({
            findItemViewModel(item)?.favoriteBusy?.set(false)
            handleError(it)
        }, {
            // After the save succeeds, the contact is reloaded by id and the result is bound
            // through refreshItem.
            getScope().addDisposableTo(repository.loadContact(toggleFavorite.id.toString()).subscribeSingle({
                findItemViewModel(item)?.favoriteBusy?.set(false)
                handleError(it)
            }, { refreshItem(it) }))
        })
        getScope().addDisposableTo(disposable)

    }

    private fun refreshItem(item: Contact) {
        // Does nothing when no row has this contact's id.
        findItemViewModel(item)?.bind(item)
    }

    override fun onViewModelReady(key: Any?) {
        observeValue(searchQuery) {
            if (it == null) return@observeValue
            // An empty query empties the adapter right away instead of waiting for the debounce.
            // It is still emitted, so the full list is loaded again afterwards.
            if (it.isEmpty()) {
                loadingVisible.set(false)
                updateItems(listOf(), adapterState)
            }
            searchSubject.onNext(it)
        }
        loadContacts(initialLoad = true)
        getScope().addDisposableTo(searchSubject.debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // Queries of one or two characters are not searched
                if (it.length < 3 && it.isNotEmpty())
                    return@subscribe
                // "ab" is dropped here, while "" and "abc" both reach loadContacts.
                loadContacts(it)
            })
    }

    fun clearSearch() {
        // Goes through the searchQuery observer, so the list clears and then reloads unfiltered.
        searchQuery.set("")
    }
}
