/*
 * Backs a screen that both creates and edits a contact, exposing each form field as LiveData or an
 * observable for data binding. Navigation arguments decide the mode: a Contact fills the fields
 * and enables edit mode, while anything else starts an empty add form. The access-group and
 * company pickers write their results back into the same fields. Saving reads all fields, then
 * either copies and saves the existing contact or builds a new one, with a saving flag that blocks
 * overlapping requests.
 */
package app.contact.edit

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.common.addDisposableTo
import app.contacts.SyncItemHolder
import app.core.DefaultEvent
import app.dashboard.chart.ContactRepository
import app.navigation.FragmentNavigation
import app.navigation.Navigator.NavigationAnimation
import app.navigation.Navigator.NavigationStyle
import app.data.observable.subscribeCompletable
import app.data.observable.subscribeSingle
import app.settings.UserSession
import app.ui.ServiceLocator
import app.viewmodel.BaseViewModel
import com.galtezo.troi.data.model.AccessGroup
import com.galtezo.troi.data.model.ApiSyncItem
import com.galtezo.troi.data.model.Contact
import com.galtezo.troi.data.model.EmployeeGroupRights
import com.galtezo.troi.data.model.User
import com.galtezo.troi.feature.contact.access.AccessGroupFragment
import com.galtezo.troi.feature.contact.form.company.CompanySearchFragment
import com.troi.app.R
import org.koin.core.inject

/**
 * Holds form state for one contact; the contact field is null in add mode and set in edit mode,
 * which is what saveContact branches on.
 */
class ContactEditViewModel : BaseViewModel() {
	private val session = UserSession
	private val contactRepository: ContactRepository by inject()

	/**
	 * The contact passed as arguments; saving copies it so that properties without a form field
	 * keep their values.
	 */
	private var contact: Contact? = null
	private val favorite: ObservableBoolean = ObservableBoolean(true)
	/**
	 * Parent company to save with the contact; it starts as the edited contact's parent and
	 * openCompanySearch can replace it.
	 */
	private var parent: ApiSyncItem? = null

	/**
	 * Read from the session on every access, so updateCanSubmit sees the current permissions.
	 */
	val rights: ObservableField<List<String>>
		get() = session.permissionsPref
	val canEdit = ObservableBoolean(true)
	val saving = ObservableBoolean(false)
	/**
	 * Changes only to VISIBLE, when the edited contact's parent has a non-empty name; otherwise it
	 * stays INVISIBLE.
	 */
	val parentVisibility = MutableLiveData(View.INVISIBLE)
	val favoriteLabel =
		ObservableField(ServiceLocator.textFormatter()
			.getStringOrEmpty(R.string.contacts_favorite))
	val title = MutableLiveData("")
	val name = MutableLiveData("")
	private val thirdName = MutableLiveData("")
	val secondName = MutableLiveData("")
	val parentName = MutableLiveData("")
	val remark = MutableLiveData("")
	val position = MutableLiveData("")
	val accessGroupDescription = MutableLiveData("")
	val privatePhone = MutableLiveData("")
	val companyPhone = MutableLiveData("")
	val privateMobile = MutableLiveData("")
	val privateMail = MutableLiveData("")
	val companyMail = MutableLiveData("")
	val privateZipCode = MutableLiveData("")
	val companyZipCode = MutableLiveData("")
	val privateCity = MutableLiveData("")
	val companyCity = MutableLiveData("")
	val privateStreet = MutableLiveData("")
	val companyStreet = MutableLiveData("")

	val canSubmit = MutableLiveData(false)

	/**
	 * Has no value until loadAccessGroups finds a match or the picker returns a group, so readers
	 * must handle null.
	 */
	private val accessGroupId = MutableLiveData<Int>()


	override fun onArgumentsChanged(arguments: Any?) {
		super.onArgumentsChanged(arguments)

		// The group lookup starts before the fields are filled, and its result arrives later
		// through postValue.
		if (arguments is Contact) {
			loadAccessGroups(arguments.accessGroup)

			contact = arguments
			parent = arguments.parent

			title.value =
				ServiceLocator.textFormatter()
					.getStringOrEmpty(R.string.contact_edit_label_edit)

			name.value = arguments.name1
			thirdName.value = arguments.name3
			secondName.value = arguments.name2
			parentName.value = arguments.parent?.name
			remark.value = arguments.remark
			position.value = arguments.position
			favorite.set(arguments.isFavorite)
			if (arguments.parent?.name?.isNotEmpty() == true) {
				parentVisibility.value = View.VISIBLE
			}
			privatePhone.value = arguments.privatePhone
			privateMobile.value = arguments.privateMobile
			privateMail.value = arguments.privateMail
			privateZipCode.value = arguments.privateAddressZipCode
			privateCity.value = arguments.privateAddressCity
			privateStreet.value = arguments.privateAddressStreet

			companyPhone.value = arguments.companyPhone
			companyMail.value = arguments.companyMail
			companyZipCode.value = arguments.companyAddressZipCode
			companyCity.value = arguments.companyAddressCity
			companyStreet.value = arguments.companyAddressStreet

			favorite.set(arguments.isFavorite)
			favoriteLabel.set(
				if (arguments.isFavorite) ServiceLocator.textFormatter()
					.getStringOrEmpty(R.string.contacts_favorite) else ServiceLocator.textFormatter()
					.getStringOrEmpty(
						R.string.contacts_not_favorite
					)
			)
			// Only super users and the creator of the contact may edit it
			canEdit.set(getSession().get()?.isSuperUser == true || arguments.createdBy?.id == getSession().get()?.id)
		}
		else {
			// Looks up id 0; unless some group has that id, accessGroupId stays unset and saving
			// falls back to 0.
			loadAccessGroups(0)
			title.value = ServiceLocator.textFormatter()
				.getStringOrEmpty(R.string.contact_edit_label_add)
			canEdit.set(true)
		}
	}

	fun getSession(): ObservableField<User> {
		return session.currentUserPref
	}

	fun openAccessGroupPicker() {
		// The current selection is passed on so the picker can start from it; it is null if
		// nothing is loaded or picked yet.
		val accessGroupId = this.accessGroupId.value
		navigate(
			FragmentNavigation(
				AccessGroupFragment::class.java,
				style = NavigationStyle.ADD,
				argument = accessGroupId,
				callback = { event ->
					if (event is AccessGroup) {
						// Results other than an AccessGroup are ignored, so closing the picker
						// without a choice keeps the previous selection.
						this.accessGroupId.value = event.id
						accessGroupDescription.value = event.description
					}
				},
				animation = NavigationAnimation.SLIDE_RIGHT)
		)
	}

	fun openCompanySearch() {
		val uuid = contact?.parent
		navigate(
			FragmentNavigation(
				CompanySearchFragment::class.java,
				style = NavigationStyle.ADD,
				argument = SyncItemHolder(uuid),
				callback = { event ->
					if (event is Contact) {
						// The parent label takes the picked contact's name2, and every company
						// phone, mail and address field is overwritten with the picked company's
						// values.
						parentName.value = event.name2
						companyPhone.value = event.companyPhone
						companyMail.value = event.companyMail
						companyZipCode.value = event.companyAddressZipCode
						companyCity.value = event.companyAddressCity
						companyStreet.value = event.companyAddressStreet
						// Both ids of the new parent (Id and id) come from the picked
						// contact's id.
						val path = event.path
						parent = ApiSyncItem(path = path, secondId = event.id, id = event.id)
					}
				})
		)
	}

	/**
	 * Each subscription adds its disposable to the scope, and every success or error path resets
	 * saving, so a failed request does not leave the form locked.
	 */
	fun saveContact() {
		// The event is posted before the saving check, so it is sent even when the call is dropped
		// as a repeat.
		postEvent(DefaultEvent)
		// A second tap while a request is in flight returns here and sends no duplicate request.
		if (saving.get()) {
			return
		}
		saving.set(true)
		// Null field values become empty strings, so the contact never gets null text from an
		// untouched field.
		val name1: String = name.value ?: ""
		val name2: String = secondName.value ?: ""
		val privatePhone: String = privatePhone.value ?: ""
		val privateMobile: String = privateMobile.value ?: ""
		val privateMail: String = privateMail.value ?: ""
		val privateCity: String = privateCity.value ?: ""
		val privateStreet: String = privateStreet.value ?: ""
		val privateZipCode: String = privateZipCode.value ?: ""

		val position: String = position.value ?: ""
		val companyMail: String = companyMail.value ?: ""
		val companyPhone: String = companyPhone.value ?: ""
		val companyCity: String = companyCity.value ?: ""
		val companyStreet: String = companyStreet.value ?: ""
		val companyZipCode: String = companyZipCode.value ?: ""
		val remark: String = remark.value ?: ""
		// Falls back to the edited contact's own group, or 0 for a new contact, if the access
		// groups have not loaded yet or none matched.
		val accessGroup: Int = accessGroupId.value ?: contact?.accessGroup ?: 0
		val isFavorite: Boolean = favorite.get()

		contact?.let { existingContact ->

			val holder = existingContact.copy(
				name1 = name1,
				name2 = name2,
				privatePhone = privatePhone,
				privateMobile = privateMobile,
				privateMail = privateMail,
				privateAddressCity = privateCity,
				privateAddressStreet = privateStreet,
				privateAddressZipCode = privateZipCode,
				position = position,
				companyPhone = companyPhone,
				companyMail = companyMail,
				companyAddressCity = companyCity,
				companyAddressStreet = companyStreet,
				companyAddressZipCode = companyZipCode,
				remark = remark,
				isFavorite = isFavorite,
				accessGroup = accessGroup,
				parent = parent
			)
			// Edit path: after the save succeeds, the contact is reloaded by the id the save
			// returned, and that reloaded copy becomes the screen's result.
			getScope().addDisposableTo(
				contactRepository.saveContact(holder)
					.subscribeSingle({
						saving.set(false)
						handleError(it)
					}, { updatedContact ->
						getScope().addDisposableTo(contactRepository.loadContact(updatedContact.id.toString())
							.subscribeSingle({
								saving.set(false)
								handleError(it)
							}, { savedContact ->
								setClearResult(savedContact)
								saving.set(false)
								postDefaultData()
							}))
					})
			)

		} ?: run {

			// A new contact is sent with id 0 and the person type; the create call returns no
			// contact, so the result is only true.
			val holder = Contact(
				name1 = name1,
				name2 = name2,
				privatePhone = privatePhone,
				privateMobile = privateMobile,
				privateMail = privateMail,
				privateAddressCity = privateCity,
				privateAddressStreet = privateStreet,
				privateAddressZipCode = privateZipCode,
				position = position,
				companyPhone = companyPhone,
				companyMail = companyMail,
				companyAddressCity = companyCity,
				companyAddressStreet = companyStreet,
				companyAddressZipCode = companyZipCode,
				remark = remark,
				type = "ApiContact:Person",
				id = 0, isInactive = false, isDeleted = false,
				isFavorite = isFavorite,
				parent = parent,
				accessGroup = accessGroup
			)

			// Creating goes through a Completable, so success has no payload to reload.
			getScope().addDisposableTo(
				contactRepository.createContact(holder)
					.subscribeCompletable({
						saving.set(false)
						handleError(it)
					}, {
						setClearResult(true)
						saving.set(false)
						postDefaultData()
					})
			)
		}
	}

	fun toggleFavorite() {
		// The label is read back from the flag after the flip, so the two always match: favorite
		// false becomes true and shows the favorite text.
		favorite.set(!favorite.get())
		favoriteLabel.set(
			if (favorite.get()) ServiceLocator.textFormatter()
				.getStringOrEmpty(R.string.contacts_favorite) else ServiceLocator.textFormatter()
				.getStringOrEmpty(
					R.string.contacts_not_favorite
				)
		)
	}

	/**
	 * Both name1 and name2 must be non-empty, and the user needs either the FULL right or
	 * super-user status. For example, with name "Anna", an empty secondName and super-user status,
	 * the result is still false.
	 */
	fun updateCanSubmit() {
		// The elvis binds tighter than ||, so missing rights count as false and the super-user
		// check still applies.
		canSubmit.value = (name.value.isNullOrEmpty() == false && secondName.value.isNullOrEmpty() == false && (rights.get()
			?.contains(EmployeeGroupRights.FULL.value)
			?: false || getSession().get()?.isSuperUser == true))
	}

	/**
	 * Fetches every access group and keeps only the one whose id matches; with no match, nothing
	 * is changed.
	 */
	private fun loadAccessGroups(id: Int) {
		getScope().addDisposableTo(contactRepository.loadAccessGroups()
			.subscribeSingle({
				// Errors only go to handleError and leave the fields unchanged.
				handleError(it)
			}, { accessGroups ->
				accessGroups.find { it.id == id }?.let { selectedGroup ->
					accessGroupId.postValue(selectedGroup.id)
					// postValue delivers on the main thread later, so these values can overwrite a
					// group that the user picked in the meantime.
					accessGroupDescription.postValue(selectedGroup.description)
				}
			}))
	}
}
