/*
 * Loads contacts from the repository into an observable list that a recycler shows, and exposes
 * loading and empty flags for binding. Each row is a ContactItem wired to two private handlers.
 * One flips the favorite flag through the repository. The other either opens the edit form or
 * posts the action as an event. Results from saving and from the form drop rows that are no longer
 * favorites or rebind the rest in place, while adding a contact or returning from person search
 * reloads the whole list. Every subscription is added to the disposables of getScope().
 */
package app.contacts3

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common.addDisposableTo
import app.contacts4.ContactEvent
import app.contacts4.ContactItem
import app.contacts4.ContactItem.ContactAction
import app.dashboard.chart.ContactRepository
import app.data.observable.subscribeSingle
import app.item.ListItem
import app.navigation.FragmentNavigation
import app.navigation.Navigator.NavigationAnimation
import app.navigation.Navigator.NavigationStyle
import io.reactivex.disposables.Disposable
import app.viewmodel.BindingItem
import app.viewmodel.ItemListHolder
import com.galtezo.troi.data.model.Contact
import com.galtezo.troi.feature.contact.form.ContactFormFragment
import com.galtezo.troi.feature.contact.search.person.PersonSearchFragment

class ContactListViewModel : ItemListHolder() {

  /**
   * recyclerConfig wraps this same list instance, so adding, removing or clearing entries here is
   * what the recycler shows.
   */
  private var items : ObservableArrayList<BindingItem<*>> = ObservableArrayList()
  val recyclerConfig: ObservableField<ListItem> = ObservableField(ListItem(items))
  val loading: ObservableBoolean = ObservableBoolean(false)
  val empty: ObservableBoolean = ObservableBoolean(false)
  private lateinit var loadJob: Disposable

  // The root scope is taken right away, the repository is resolved on first use
  private val repository: ContactRepository by getKoin().rootScope.let { rootScope ->
    lazy { rootScope.get<ContactRepository>(ContactRepository::class, null, null) }
  }

  init {
    loadContacts()
  }

  private fun findItem(contact: Contact): ContactItem? {
    // The cast assumes every entry is a ContactItem. Matching is by id, so a new copy returned
    // from saving still finds its row, and no match gives -1.
    val index = items.indexOfFirst { (it as ContactItem).contact?.id == contact.id }
    return if (index > -1) items[index] as ContactItem else null
  }

  private fun loadContacts() {
    // A reload requested while one is still running is dropped, not queued.
    if (loading.get()) return
    loading.set(true)

    loadJob = repository.loadContacts().subscribeSingle(
      onError = { error ->
        loading.set(false)
        handleError(error)
      },
      onSuccess = { contacts ->
        loading.set(false)
        items.clear()

        if (contacts.isEmpty()) {
          empty.set(true)
        } else {
          empty.set(false)
          contacts.forEach { contact ->
            items.add(ContactItem(contact,this::onFavoriteClick,this::onChildEventClick))
          }
        }

      })

    getScope().addDisposableTo(loadJob)
  }

  private fun onChildEventClick(contact: Contact, action: ContactAction) {
    // EDIT action where this method is interested anyway
    if (action == ContactAction.EDIT) {
      navigate(
        FragmentNavigation(
          fragmentClass = ContactFormFragment::class.java,
          style = NavigationStyle.ADD,
          argument = contact,
          callback = { result ->
            if (result is Contact) {
              // An edited contact goes through the same path as a favorite toggle, so one saved as
              // non-favorite leaves the list.
              applyFavoriteChange(result)
            }
          },
          animation = NavigationAnimation.SLIDE_RIGHT
        )
      )

      // Other actions are forwarded to the owner of this view model
    } else {
      postEvent(ContactEvent(contact, action))
    }
  }

  private fun onFavoriteClick(contact: Contact) {
    // The row shows busy while saving. On error the flag is cleared here, and on success
    // applyFavoriteChange removes or rebinds the row.
    findItem(contact)?.favoriteBusy?.set(true)

    val d = repository.saveContact(contact.copy(isFavorite = !contact.isFavorite)).subscribeSingle(
      onError = { error ->
        findItem(contact)?.favoriteBusy?.set(false)
        handleError(error)
      },
      onSuccess = { contact ->
        applyFavoriteChange(contact)
      }
    )

    getScope().addDisposableTo(d)
  }

  private fun applyFavoriteChange(contact: Contact)  {

    if (!contact.isFavorite) {
      // Unfavoriting removes the row, so 3 rows become 2, and empty becomes true only once the
      // last row is gone.
      items.remove(findItem(contact))
      empty.set(items.isEmpty())

    } else {
      findItem(contact)?.bind(contact)
    }
  }

  fun onAddContact() {

    navigate(
      FragmentNavigation(
        fragmentClass = ContactFormFragment::class.java,
        style = NavigationStyle.ADD,
        callback = { result ->
          if (result != null) {
            loadContacts()
          }
        },
        animation = NavigationAnimation.SLIDE_RIGHT
      )
    )

  }

  fun onSearchPerson(): Boolean {

    navigate(
      FragmentNavigation(
        fragmentClass = PersonSearchFragment::class.java,
        style = NavigationStyle.ADD,
        argument = Bundle(),
        callback = {
          loadContacts()
        },
        animation = NavigationAnimation.SLIDE_RIGHT
      )
    )

    return true
  }
}
