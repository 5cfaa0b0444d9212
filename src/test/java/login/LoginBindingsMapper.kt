package login

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.binding.CardTextBinding
import app.ui.binding.CoordinatorLayoutBinding
import app.ui.binding.FormBinding
import app.ui.binding.ItemInfoBinding
import app.ui.binding.PageIndicatorBinding
import com.troi.app.R

/**
 * Test-only mapper of the sign-in, what's-new and MainActivity layouts, as com.galtezo.troi.DataBinderMapperImpl
 * maps them, for as long as that mapper cannot be built (it names the bindings of every part).
 */
class LoginBindingsMapper : DataBinderMapper() {

    private val bindings: Map<Int, Class<out ViewDataBinding>> = mapOf(
        R.layout.activity_main to CoordinatorLayoutBinding::class.java,
        R.layout.fragment_login to FormBinding::class.java,
        R.layout.fragment_whats_new to PageIndicatorBinding::class.java,
        R.layout.item_whats_new to ItemInfoBinding::class.java,
        R.layout.item_whats_new_final to CardTextBinding::class.java,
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
