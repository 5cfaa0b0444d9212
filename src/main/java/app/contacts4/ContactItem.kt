/*
 * Backs one bindable contact row by turning a Contact into observable texts, labels, visibility
 * and tint that the layout reads through the viewModel variable. Names and the company address are
 * joined from their non-empty parts, and phone and mail prefer the private value over the company
 * one. User actions go out through the two callbacks given at construction, with the phone, mail
 * or address text carried on the action constant. toggleExpanded writes the flag back into the
 * Contact, and bind reuses the item for another Contact by resetting most observables.
 */
package app.contacts4

import android.graphics.Color
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.decoration.BaseDecoration
import app.decoration.DecorationSide
import app.decoration.SeparatorDecoration
import app.decoration.dp
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.Contact
import com.troi.app.BR
import com.troi.app.R

class ContactItem(
    var contact: Contact,
    private val onFavoriteClick: (contact: Contact) -> Unit,
    private val onEvent: (Contact, ContactAction) -> Unit,
    private val startExpanded: Boolean = false,
) : BindingItem<Contact>(contact) {

    /**
     * Each constant is one shared instance, so text holds whatever the latest emit call set and
     * every receiver sees that value. EDIT's text is not set here.
     */
    enum class ContactAction(var text: String) {
        PHONE(""),
        MAIL(""),
        ADDRESS(""),
        EDIT("")
    }

    val remark = ObservableField(contact.remark ?: "")

    val parentName = ObservableField(contact.parent?.name ?: "")

    private val tintColor = ObservableField<Int>(ServiceLocator.intResources()[R.color.fullWhite].toInt())

    val expanded = ObservableBoolean(contact.isExpanded)

    private val favorite = ObservableBoolean(contact.isFavorite)

    /**
     * Seeded from startExpanded and read only once, by init, to choose the icon tint.
     */
    private val selectedState = ObservableBoolean(startExpanded)

    /**
     * Shows the collapse text when the contact starts expanded and the expand text otherwise, and
     * toggleExpanded keeps it in step.
     */
    val expandLabel = ObservableField(
        ServiceLocator.textFormatter()[if (contact.isExpanded) R.string.contacts_collapse
        else R.string.contacts_expand].toString()
    )

    val iconTint = ObservableField(ServiceLocator.intResources()[R.color.iconBlue].toInt())

    val favoriteLabel = ObservableField(
        if (contact.isFavorite) {
            ServiceLocator.textFormatter()[R.string.contacts_favorite].toString()
        } else {
            ServiceLocator.textFormatter()[R.string.contacts_not_favorite].toString()
        }
    )
    /**
     * Starts false, and bind sets it back to false; nothing else here sets it.
     */
    val favoriteBusy = ObservableBoolean(false)

    val phoneText = ObservableField(pickPhone(contact))

    val mailText = ObservableField(pickMail(contact))

    val parentVisibility = ObservableField(
        if (contact.parent?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
    )

    private val accessGroup = ObservableInt(contact.accessGroup)

    /**
     * Null and empty name parts are dropped, so name1 Ann, an empty name2 and name3 Lee give Ann
     * Lee.
     */
    private var nameParts: List<String> = listOfNotNull(
        contact.name1,
        contact.name2,
        contact.name3
    ).filter { it.isNotEmpty() }

    /**
     * Ordered street, zip, city, so Main St 1, 12345 and a null city give Main St 1 12345.
     */
    private var addressParts: List<String> = listOfNotNull(
        contact.companyAddressStreet,
        contact.companyAddressZipCode,
        contact.companyAddressCity
    ).filter { it.isNotEmpty() } // use main company address

    val addressText = ObservableField(addressParts.joinToString(separator = " ") { it })

    val nameText = ObservableField(nameParts.joinToString(separator = " ") { it })

    /**
     * Replaces the default blue with black when the item starts selected.
     */
    init {
        // tinting
        iconTint.set(
            if (selectedState.get()) ServiceLocator.intResources()[R.color.fullBlack].toInt()
            else ServiceLocator.intResources()[R.color.iconBlue].toInt()
        )
    }

    /**
     * A null or empty private mail falls through to the company mail, and if both are missing the
     * result is an empty string; an empty private mail with company mail a@b yields a@b.
     */
    private fun pickMail(contact: Contact): String {
        return contact.privateMail?.takeIf { it.isNotEmpty() }
            ?: contact.companyMail?.takeIf { it.isNotEmpty() }
            ?: ""
    }

    private fun pickPhone(contact: Contact): String {
        return contact.privatePhone?.takeIf { it.isNotEmpty() }
            ?: contact.companyPhone?.takeIf { it.isNotEmpty() }
            ?: ""
    }

    /**
     * The parameters come city first, but the text is still built street, zip, city, so callers
     * pass named arguments.
     */
    private fun updateAddressText(city: String?, street: String?, zip: String?) {
        val parts = listOfNotNull(
            street,
            zip,
            city
        ).filter { it.isNotEmpty() } // use main company address

        addressText.set(parts.joinToString(separator = " ") { it })
    }

    private fun updateNameText(name1: String?, name2: String?, name3: String?) {
        nameParts = listOfNotNull(
            name1,
            name2,
            name3
        ).filter { it.isNotEmpty() }

        nameText.set(nameParts.joinToString(separator = " ") { it })
    }

    fun emitAddressEvent() {
        onEvent(contact, ContactAction.ADDRESS.apply { text = addressText.get() ?: "" })
    }

    fun emitEditEvent() {
        onEvent(contact, ContactAction.EDIT)
    }

    fun emitMailEvent() {
        onEvent(contact, ContactAction.MAIL.apply { text = mailText.get() ?: "" })
    }

    fun emitPhoneEvent() {
        onEvent(contact, ContactAction.PHONE.apply { text = phoneText.get() ?: "" })
    }

    fun invokeFavoriteClick() {
        onFavoriteClick(contact)
    }

    /**
     * The flag is flipped on the Contact itself, so the state stays with the data object, and the
     * observable and label are then set from it.
     */
    fun toggleExpanded() {
        contact.isExpanded = !contact.isExpanded
        expanded.set(contact.isExpanded)
        expandLabel.set(
            ServiceLocator.textFormatter()[if (expanded.get()) R.string.contacts_collapse
            else R.string.contacts_expand].toString()
        )
    }

    /**
     * Rebind an existing item instance in place.
     */
    fun bind(contact: Contact) {
        // Does not touch expanded, expandLabel, iconTint or selectedState, so those keep their
        // values from before the rebind.
        this.contact = contact
        favorite.set(contact.isFavorite)
        favoriteBusy.set(false)
        // Reads favorite after it was set just above, so the label matches the new contact.
        favoriteLabel.set(
            ServiceLocator.textFormatter()[if (favorite.get()) R.string.contacts_favorite
            else R.string.contacts_not_favorite].toString()
        )

        // parent
        parentName.set(contact.parent?.name ?: "")
        parentVisibility.set(
            if (contact.parent?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        )

        updateAddressText(
            city = contact.companyAddressCity, // company address
            street = contact.companyAddressStreet,
            zip = contact.companyAddressZipCode,
        )

        updateNameText(
            name1 = contact.name1,
            name2 = contact.name2,
            name3 = contact.name3,
        )

        // phone/mail based on privacy
        phoneText.set(pickPhone(contact))
        mailText.set(pickMail(contact))

        accessGroup.set(contact.accessGroup)
        remark.set(contact.remark)
        favorite.set(contact.isFavorite)
    }

    override val layoutId: Int
        get() = R.layout.item_contact_expandables_parent

    override val variableId: Int
        get() = BR.viewModel

    /**
     * Draws a 1 dp light gray separator above each row.
     */
    override val decorations: List<BaseDecoration> =
        listOf(
            SeparatorDecoration(
                DecorationSide.TOP,
                dp(1),
                color = Color.LTGRAY
            )
        )
}
