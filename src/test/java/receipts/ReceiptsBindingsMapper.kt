package receipts

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.binding.CheckBoxBinding
import app.ui.binding.CoordinatorFragmentBinding2
import app.ui.binding.CustomerCardBinding
import app.ui.binding.ItemReceiptsOverviewBookedPositionBinding
import app.ui.binding.ItemReceiptsOverviewDayBinding
import app.ui.binding.NetGrossSwitchRowBinding
import app.ui.binding.ReceiptsFormBindingImpl
import app.ui.binding.ToolbarListBinding
import com.troi.app.R

/**
 * Test-only mapper of the receipts layouts, as com.galtezo.troi.DataBinderMapperImpl maps them, for
 * as long as that mapper cannot be built (it names the bindings of every part).
 */
class ReceiptsBindingsMapper : DataBinderMapper() {

    private val bindings: Map<Int, Class<out ViewDataBinding>> = mapOf(
        R.layout.activity_receipts to CoordinatorFragmentBinding2::class.java,
        R.layout.fragment_receipts_list to ToolbarListBinding::class.java,
        R.layout.item_receipts_overview_day to ItemReceiptsOverviewDayBinding::class.java,
        R.layout.item_receipts_overview_booked_position to ItemReceiptsOverviewBookedPositionBinding::class.java,
        R.layout.fragment_receipts_filter to CustomerCardBinding::class.java,
        R.layout.fragment_receipts_form to ReceiptsFormBindingImpl::class.java,
        R.layout.item_receipts_form_header to NetGrossSwitchRowBinding::class.java,
        R.layout.keep_calc to CheckBoxBinding::class.java,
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
