package contacts

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.binding.AuthorizationListBinding
import app.ui.binding.CompanySearchBinding
import app.ui.binding.ContactDetailsBinding
import app.ui.binding.ContactEditBinding
import app.ui.binding.ContactExpandablesBinding
import app.ui.binding.ContactFormBindingImpl
import app.ui.binding.DividerItemBinding
import app.ui.binding.FragmentContainerBinding
import app.ui.binding.ListScreenBinding2
import app.ui.binding.SearchListScreenBinding
import com.troi.app.R

/**
 * Test-only mapper of the contacts layouts, as com.galtezo.troi.DataBinderMapperImpl maps them, for as
 * long as that mapper cannot be built.
 */
class ContactsBindingsMapper : DataBinderMapper() {

    private val bindings: Map<Int, Class<out ViewDataBinding>> = mapOf(
        R.layout.activity_contact to FragmentContainerBinding::class.java,
        R.layout.fragment_contact_list to ListScreenBinding2::class.java,
        R.layout.item_contact_expandables_parent to ContactExpandablesBinding::class.java,
        R.layout.item_contact_expandables_child to ContactDetailsBinding::class.java,
        R.layout.item_contact_details to ContactFormBindingImpl::class.java,
        R.layout.fragment_person_search to SearchListScreenBinding::class.java,
        R.layout.fragment_contact_form to ContactEditBinding::class.java,
        R.layout.fragment_company_search to CompanySearchBinding::class.java,
        R.layout.fragment_access_group to AuthorizationListBinding::class.java,
        R.layout.item_access_group to DividerItemBinding::class.java,
    )

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        bindings[layoutId]?.getConstructor(DataBindingComponent::class.java, View::class.java)?.newInstance(component, view)

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int {
        val name = tag?.removePrefix("layout/")?.substringBeforeLast("_0") ?: return 0
        return bindings.keys.firstOrNull { app.di3.ApplicationProvider.application.resources.getResourceEntryName(it) == name } ?: 0
    }

    override fun convertBrIdToString(localId: Int): String? = if (localId == 17) "viewModel" else null
}
