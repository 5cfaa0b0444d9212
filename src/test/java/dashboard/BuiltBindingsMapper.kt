package dashboard

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.binding.ActionItemBinding
import app.ui.binding.BarChartBinding
import app.ui.binding.ButtonRowBinding
import app.ui.binding.CalendarItemBinding
import app.ui.binding.CalendarItemBinding3
import app.ui.binding.CalendarPeriodBinding
import app.ui.binding.ChartBinding
import app.ui.binding.ChartBinding2
import app.ui.binding.ChartBindingImpl
import app.ui.binding.ChartIconBinding
import app.ui.binding.ChartStyleBinding
import app.ui.binding.CircularChartBinding
import app.ui.binding.CombinedChartBinding
import app.ui.binding.FeatureItemBinding
import app.ui.binding.ItemConfigurationEntrySwitchBinding
import app.ui.binding.ItemDashboardConfigurationDataBinding
import app.ui.binding.ItemDetailBinding
import app.ui.binding.ItemOptionSelectionBinding
import app.ui.binding.ItemStdMenuHeaderBinding
import app.ui.binding.LabelBinding2
import app.ui.binding.LoginFormBinding
import app.ui.binding.MainScreenBinding
import app.ui.binding.MenuProfileBinding
import app.ui.binding.MotivationBinding
import app.ui.binding.RecyclerBinding
import app.ui.binding.RecyclerListBinding
import app.ui.binding.RecyclerScreenBinding
import app.ui.binding.RecyclerViewBinding
import app.ui.binding.RecyclerViewBinding2
import app.ui.binding.ReportPresetBinding
import app.ui.binding.SearchBarBinding
import app.ui.binding.SearchBinding
import app.ui.binding.SearchBinding2
import app.ui.binding.SelectableItemBinding
import app.ui.binding.SwipeableButtonsBinding
import app.ui.binding.TabBinding
import app.ui.binding.TabbedPagerBinding
import app.ui.binding.TableBinding2
import app.ui.binding.TextItemBinding2
import app.ui.binding.TimeTrackingMenuBinding
import app.ui.binding.TimerRowBinding
import app.ui.binding.ToolbarItemBinding
import com.troi.app.R

/**
 * Test-only mapper of the layouts whose bindings are in the build, as com.galtezo.troi.DataBinderMapperImpl
 * maps them, for as long as that mapper cannot be built (it names the bindings of every part).
 */
class BuiltBindingsMapper : DataBinderMapper() {

    private val bindings: Map<Int, Class<out ViewDataBinding>> = mapOf(
        R.layout.activity_dashboard to MainScreenBinding::class.java,
        R.layout.fragment_combined_chart to CombinedChartBinding::class.java,
        R.layout.fragment_dashboard_configuration to RecyclerViewBinding::class.java,
        R.layout.fragment_dashboard_configuration_multiple_option_selection to SearchBinding::class.java,
        R.layout.fragment_dashboard_configuration_single_option_selection to SearchBarBinding::class.java,
        R.layout.fragment_dashboard_menu to MenuProfileBinding::class.java,
        R.layout.fragment_line_chart to ChartBinding2::class.java,
        R.layout.fragment_localised_enum_selection to RecyclerViewBinding2::class.java,
        R.layout.fragment_main_dashboard to ChartStyleBinding::class.java,
        R.layout.fragment_time_period_selection to TabbedPagerBinding::class.java,
        R.layout.fragment_vertical_bar_chart to ChartBindingImpl::class.java,
        R.layout.item_button to ButtonRowBinding::class.java,
        R.layout.item_charts_picker to RecyclerBinding::class.java,
        R.layout.item_charts_picker_item to ChartIconBinding::class.java,
        R.layout.item_configuration_entry to ItemDetailBinding::class.java,
        R.layout.item_configuration_entry_switch to ItemConfigurationEntrySwitchBinding::class.java,
        R.layout.item_custom_period to LoginFormBinding::class.java,
        R.layout.item_custom_period_selection to RecyclerScreenBinding::class.java,
        R.layout.item_dashboard_configuration_data to ItemDashboardConfigurationDataBinding::class.java,
        R.layout.item_dashboard_configuration_filter to RecyclerListBinding::class.java,
        R.layout.item_dashboard_configuration_setting to TimerRowBinding::class.java,
        R.layout.item_dashboard_configuration_view_pager to TabBinding::class.java,
        R.layout.item_default_period to CalendarPeriodBinding::class.java,
        R.layout.item_default_period_selection to SearchBinding2::class.java,
        R.layout.item_feature to MotivationBinding::class.java,
        R.layout.item_line_chart to ChartBinding::class.java,
        R.layout.item_new_preset to CalendarItemBinding::class.java,
        R.layout.item_option_selection to ItemOptionSelectionBinding::class.java,
        R.layout.item_pie_chart to CircularChartBinding::class.java,
        R.layout.item_preset to SwipeableButtonsBinding::class.java,
        R.layout.item_preset_default to ReportPresetBinding::class.java,
        R.layout.item_profit_purchasing_performance to TextItemBinding2::class.java,
        R.layout.item_show_all_presets_toggler to CalendarItemBinding3::class.java,
        R.layout.item_show_all_presets_toggler_menu to FeatureItemBinding::class.java,
        R.layout.item_std_list_header to ActionItemBinding::class.java,
        R.layout.item_std_menu_header to ItemStdMenuHeaderBinding::class.java,
        R.layout.item_table_cell to SelectableItemBinding::class.java,
        R.layout.item_table_header to LabelBinding2::class.java,
        R.layout.item_vertical_bar_chart to BarChartBinding::class.java,
        R.layout.layout_menu_header to ToolbarItemBinding::class.java,
        R.layout.layout_menu_profile to TimeTrackingMenuBinding::class.java,
        R.layout.table_layout to TableBinding2::class.java,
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
