/*
 * Keeps two copies of a dashboard configuration: initialData is the baseline, taken from the
 * chosen preset or from the value given to onViewModelReady, and modifiedData is what the filter,
 * chart and grouping setters change. onViewModelReady must run first, because it fills the
 * lateinit fields and then loads the report type's stored presets asynchronously before the first
 * rebuildItems. Each rebuild lists the edit-mode header, the standard preset row, the stored
 * preset rows, a show-all toggler when there are more than two presets, the create row and the
 * filter summary pager. Preset actions write through presetRepository and then rebuild the list,
 * while applyToReport hands modifiedData to the owning DashboardViewModel.
 */
package dashboard

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import com.galtezo.troi.data.dbmodel.DashboardPreset
import com.galtezo.troi.data.exchangemodel.BillableType
import com.galtezo.troi.data.exchangemodel.ElFl
import com.galtezo.troi.data.exchangemodel.MarginType
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.ChartStyle
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.data.model.TimePeriod
import ui.dashboard.DashboardViewModel
import com.troi.app.R
import app.dialog.DialogAction
import app.dialog.DialogData
import app.dialog.NameDialogData
import app.message.TextMessage
import app.navigation.PopNavigation
import app.content.ListHeaderItem
import app.item.ListItem
import org.koin.core.inject
import app.action.ActionViewModel
import calendar.CalendarViewModel
import presets.ConfigurationCallbacks
import app.label.LabelViewModel
import app.frame.FrameModel
import app.dashboard.chart.DashboardPresetRepository
import io.reactivex.rxkotlin.plusAssign
import app.ui.ServiceLocator
import app.panel.DashboardConfigurationPager
import org.threeten.bp.LocalDateTime
import app.dashboard.timeperiod.TimePeriodListener
import app.data.observable.ObservableValue
import app.data.observable.postDelayed2
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import app.viewmodel.BindingItem
import app.viewmodel.ItemListHolder
import java.util.ArrayList
import java.util.HashMap

class DashboardConfigurationPresenter : ItemListHolder(), ConfigurationCallbacks, TimePeriodListener {

    // region Bindable Properties

    val swipeableState = ObservableValue(ListItem(
            getItemsLiveData(),
            swipeableViewId = R.id.swipeableView,
            leftBackgroundId = R.id.swipeableLeftView,
            rightBackgroundId = R.id.swipeableRightView,
            swipeThreshold = 0.9f
    ))
    /**
     * Changed only through applyEditMode, which keeps the header's selected flag and subtitle in
     * step with it; selectPreset turns it off.
     */
    val editMode = ObservableBoolean(false)

    // endregion

    private val editModeHeaderItem: ListHeaderItem = ListHeaderItem(
            ServiceLocator.textFormatter.getText(R.string.dashboard_configuration_preset_title),
            ServiceLocator.textFormatter.getText(R.string.dashboard_configuration_preset_enter_edit_mode),
            ::toggleEditMode
    )
    private val createPresetItem = LabelViewModel(this)
    private val showAllToggler = CalendarViewModel(this, R.layout.item_show_all_presets_toggler)
    /**
     * Shows a summary of modifiedData; the setters below call populate and reset on it after each
     * change so the summary stays current.
     */
    private val filterSummaryItem = DashboardConfigurationPager(this)
    val presetRepository: DashboardPresetRepository by inject()
    /**
     * Stored presets for the current report type, replaced as a whole when the repository result
     * arrives; the standard preset is not in this list but is kept in defaultPreset.
     */
    private var presets: ArrayList<DashboardPreset> = arrayListOf()

    /**
     * Baseline for the dirty flags and the reset methods; modifiedData is a second
     * DashboardConfiguration built from its fields, so setters on modifiedData leave the
     * baseline's own fields as they were.
     */
    lateinit var initialData: DashboardConfiguration
    lateinit var modifiedData: DashboardConfiguration
    /**
     * When false and there are more than two presets, rebuildItems shows a single preset row plus
     * the toggler.
     */
    private var showAllPresets: Boolean = false
    /**
     * Used by rebuildItems to order rows by dbId and to mark newly created rows as selected;
     * storePreset refuses to write it when it is the standard preset.
     */
    private var selectedPreset: DashboardPreset? = null
    private lateinit var defaultPreset: DashboardPreset
    private lateinit var defaultPresetItemVm: ActionViewModel

    /**
     * Both flags need initialData and modifiedData to be set, so reading them before
     * onViewModelReady or selectPreset throws UninitializedPropertyAccessException.
     */
    val isDataOptionsDirty get(): Boolean = initialData.isDataOptionsDirtyComparedTo(modifiedData)
    val isFilterOptionsDirty get(): Boolean = initialData.isFilterOptionsDirtyComparedTo(modifiedData)

    // region Bindable Actions

    override fun toggleShowAll() {
        // Only flips the flag; rebuildItems then computes how many rows to show from it.
        showAllPresets = !showAllPresets
        rebuildItems()
    }

    /**
     * Items that are not a DashboardPreset are ignored.
     */
    override fun onItemSelected(item: Any?) {
        if (item is DashboardPreset) {
            selectPreset(item)
        }
    }

    /**
     * With no stored presets only the standard preset is listed, so a message is shown instead of
     * entering edit mode.
     */
    private fun toggleEditMode() = if (presets.isEmpty())
        showMessage(TextMessage(ServiceLocator.textFormatter.getText(
                R.string.dashboard_configuration_standard_preset_not_editable),
                colour = R.color.colorPrimary)
        ) else applyEditMode(!editMode.get())

    /**
     * Removes the preset from the repository and the local list; item.value!! throws if the row
     * carries no preset. If the deleted row was selected, or no stored presets remain, the
     * standard preset is selected, which rebuilds the list itself; otherwise the list is rebuilt
     * directly.
     */
    private fun deletePreset(item: FrameModel) {
        presetRepository.deletePreset(item.value!!)
        presets.remove(item.value!!)

        if (item.isSelected.get() || presets.isEmpty()) {
            defaultPresetItemVm.value!!
                .let(::selectPreset)
        } else rebuildItems()
    }

    /**
     * Does nothing while owner is null; otherwise it asks for a name through a dialog and saves
     * the current modifiedData under it.
     */
    fun createPreset() {
        owner?.let { vm ->
            val title = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_preset_create_new)
            val message = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_edit_dialog_description)
            val dialogCallback: (String) -> Unit = { presetName: String ->
                when {
                    // Blank names and the standard preset's name are rejected with an error
                    // message, and nothing is saved.
                    presetName.isBlank() ->
                        showErrorMessage(ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_edit_error_empty))
                    presetName == DashboardPreset.STANDARD.name ->
                        showErrorMessage(ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_edit_error_invalid))
                    else -> {
                        // Both fields then refer to the same object, but selectPreset below
                        // rebuilds both from the saved preset.
                        initialData = modifiedData
                        // Enum options are stored by stableId as strings; null options and empty
                        // lists are left out. Lists are saved as comma-joined ids and comma-joined
                        // labels in the same order, e.g. units ("a","X") and ("b","Y") give
                        // projectUnitIds "a,b" and projectUnitNames "X,Y".
                        val data = HashMap<String, String>()
                        data["timeDimension"] = modifiedData.timeDimension.stableId.toString()
                        data["chartType"] = modifiedData.initialChartStyle.stableId.toString()
                        TimePeriod.serialise(modifiedData.timePeriod)?.let { data["timePeriod"] = it }
                        modifiedData.elFl?.let { data["elfl"] = it.stableId.toString() }
                        modifiedData.marginType?.let { data["marginType"] = it.stableId.toString() }
                        modifiedData.billableType?.let { data["billableType"] = it.stableId.toString() }
                        modifiedData.client?.let {
                            data["clientId"] = it.id
                            data["clientName"] = it.label
                        }
                        modifiedData.customer?.let {
                            data["customerId"] = it.id
                            data["customerName"] = it.label
                        }
                        modifiedData.project?.let {
                            data["projectId"] = it.id
                            data["projectName"] = it.label
                        }
                        modifiedData.projectUnits?.takeUnless { it.isEmpty() }?.let { units ->
                            data["projectUnitIds"] = units.map { it.id }.joinToString(",")
                            data["projectUnitNames"] = units.map { it.label }.joinToString(",")
                        }
                        modifiedData.projectStatus?.takeUnless { it.isEmpty() }?.let { statuses ->
                            data["projectStatusIds"] = statuses.map { it.id }.joinToString(",")
                            data["projectStatusNames"] = statuses.map { it.label }.joinToString(",")
                        }
                        modifiedData.isGroupingByTeamEnabled?.let { data["isGroupingByTeamEnabled"] = it.toString() }

                        // The owner is cast to DashboardViewModel here and throughout; any other
                        // owner type throws ClassCastException.
                        val newPreset = DashboardPreset(reportType = (owner as DashboardViewModel).getReportType(),
                                name = presetName,
                                isFavourite = false,
                                created = LocalDateTime.now(),
                                data = data)

                        // The repository's returned preset is the one listed and selected, and !!
                        // throws if it returns null; selectPreset then rebuilds again and marks
                        // the new row as selected.
                        presetRepository.updatePreset(newPreset)!!.also {
                            presets.add(it)
                            rebuildItems()
                            selectPreset(it)
                        }
                    }
                }
            }

            // The dialog is shown through the owner, and dialogCallback receives the entered name.
            vm.showMessage(NameDialogData(title,
                    message,
                    null,
                    dialogCallback))
        }
    }

    /**
     * Overwrites the selected preset's data with the current modifiedData, using the same key
     * scheme as createPreset. No selection, or the standard preset, gives an error message
     * instead.
     */
    fun storePreset() {
        val preset = selectedPreset?.takeUnless { it.name == DashboardPreset.STANDARD.name }
        if (preset == null) {
            showMessage(TextMessage(ServiceLocator.textFormatter.getText(
                    R.string.dashboard_configuration_store_error_standard_preset),
                    colour = R.color.colorPrimary))
        } else {
            val data = HashMap<String, String>()
            data["timeDimension"] = modifiedData.timeDimension.stableId.toString()
            data["chartType"] = modifiedData.initialChartStyle.stableId.toString()
            TimePeriod.serialise(modifiedData.timePeriod)?.let { data["timePeriod"] = it }
            modifiedData.elFl?.let { data["elfl"] = it.stableId.toString() }
            modifiedData.marginType?.let { data["marginType"] = it.stableId.toString() }
            modifiedData.billableType?.let { data["billableType"] = it.stableId.toString() }
            modifiedData.client?.let {
                data["clientId"] = it.id
                data["clientName"] = it.label
            }
            modifiedData.customer?.let {
                data["customerId"] = it.id
                data["customerName"] = it.label
            }
            modifiedData.project?.let {
                data["projectId"] = it.id
                data["projectName"] = it.label
            }
            modifiedData.projectUnits?.takeUnless { it.isEmpty() }?.let { units ->
                data["projectUnitIds"] = units.map { it.id }.joinToString(",")
                data["projectUnitNames"] = units.map { it.label }.joinToString(",")
            }
            modifiedData.projectStatus?.takeUnless { it.isEmpty() }?.let { statuses ->
                data["projectStatusIds"] = statuses.map { it.id }.joinToString(",")
                data["projectStatusNames"] = statuses.map { it.label }.joinToString(",")
            }
            modifiedData.isGroupingByTeamEnabled?.let { data["isGroupingByTeamEnabled"] = it.toString() }

            // The preset object is changed in place, so the same object in presets carries the new
            // data too; initialData is not reset, so the dirty flags still compare against the
            // earlier baseline.
            preset.data = data
            presetRepository.updatePreset(preset)
            showMessage(TextMessage(ServiceLocator.textFormatter.getText(R.string.dashboard_configuration_store_success)
                    .format(preset.name)))
        }
    }

    /**
     * The row is removed at once and then put back at the same index by a zero-delay posted
     * callback, so a swiped row returns to the list; the preset is only deleted when the dialog's
     * OK button runs deletePreset. The item must be in the list, since indexOf returns -1
     * otherwise.
     */
    fun removeItem(item: FrameModel) {
        val index = getItemsLiveData().indexOf(item)
        getItemsLiveData().removeAt(index)
        postDelayed2(0) {
            getItemsLiveData().add(index, item)
        }
        owner?.let {
            val title = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_action_delete)
            val message = ServiceLocator.textFormatter.getText(R.string.dashboard_configuration_delete_dialog_text)
                    .format(item.titleText.get())

            val dialogButtons = listOf(DialogData.Button(text = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_delete_dialog_ok),
                    action = { deletePreset(item) }),
                    DialogData.Button(text = ServiceLocator.textFormatter.getString(android.R.string.cancel),
                            type = DialogAction.ABORT))

            val dialogData = DialogData(title = title,
                    text = message,
                    buttons = dialogButtons)

            it.showMessage(dialogData)
        }
    }

    /**
     * Both configurations' preset names are updated so the list and later saves show the new name
     * without reloading.
     */
    fun renamePreset(item: DashboardPreset, newName: String) {
        presetRepository.renamePreset(item, newName)
        initialData.preset.name = newName
        modifiedData.preset.name = newName
        rebuildItems()
    }

    /**
     * A new list is built on each call, but existing preset rows are reused by dbId, so their
     * state survives the rebuild.
     */
    private fun rebuildItems() {
        val items = ObservableArrayList<BindingItem<*>>()
        items.add(editModeHeaderItem)
        items.add(defaultPresetItemVm)

        val presetsCount = presets.size
        // E.g. 2 presets show 2 rows and no toggler; 5 presets collapsed show 1 row and the
        // toggler bound as (false, 1, 5); 5 presets expanded show all 5 rows.
        val visibleCount = if (showAllPresets || (presetsCount <= 2)) presetsCount else 1

        // The selected preset comes first while the list is collapsed
        presets.asSequence()
            .sortedWith(compareByDescending<DashboardPreset> {
                // The key is true only for the selected preset while collapsed, and descending
                // order puts true first; sortedWith is stable, so the other presets keep their
                // repository order, and when expanded every key is false.
                !showAllPresets && selectedPreset?.dbId == it.dbId
            })
            .take(visibleCount)
            .map { preset: DashboardPreset ->
                getItemsLiveData().asSequence()
                    .filterIsInstance<FrameModel>()
                    .firstOrNull { presetItem: FrameModel -> presetItem.value?.dbId == preset.dbId }
                    ?: FrameModel(
                            parentViewModel = this,
                            preset = preset,
                            isSelected = selectedPreset == preset
                    )
            }
            .run { items.addAll(this) }

        // The toggler is added only when collapsing would hide rows, which means more than two
        // presets.
        if (presetsCount > 2) {
            showAllToggler.bind(showAllPresets, visibleCount, presetsCount)

            items.add(showAllToggler)
        }

        items.add(createPresetItem)
        items.add(filterSummaryItem)

        // Replaces the bound list contents and applies the swipe state.
        updateItems(items, swipeableState)

        // Rows animate in on the first build; once the animation delay has passed, rebuilds no longer animate
        if (swipeableState.get()!!.animate)
            // A callback is posted on every rebuild that still sees animate as true, so several
            // rebuilds within the delay each post one, and each sets it to false.
            postDelayed2(ServiceLocator.integerResources.getInteger(R.integer.animation_duration).toLong()) {
                swipeableState.set(swipeableState.get()!!.copy(animate = false))
            }
    }

    private fun applyEditMode(value: Boolean) {
        // The header's selected flag follows edit mode.
        editModeHeaderItem.selected.set(value)
        // The subtitle below is chosen from the same value, so the header, the flag and the text
        // change together.
        editMode.set(value)
        editModeHeaderItem.subtitle.set(ServiceLocator.textFormatter.getString(if (value)
            R.string.dashboard_configuration_preset_exit_edit_mode else R.string.dashboard_configuration_preset_enter_edit_mode))
    }

    /**
     * Marks the preset as used through touchPreset, rebuilds both configurations from it,
     * refreshes the summary and rebuilds the list. Selection flags are then set on every
     * ActionViewModel row by dbId, after the rebuild, because reused rows keep their old flags.
     * Edit mode ends.
     */
    fun selectPreset(item: DashboardPreset) {
        selectedPreset = item
        presetRepository.touchPreset(item)
        val reportType = (owner as DashboardViewModel).getReportType()
        initialData = DashboardConfiguration.getFromPreset(reportType, item)
        modifiedData = DashboardConfiguration(initialData.preset,
                initialData.timePeriod,
                initialData.timeDimension,
                initialData.elFl,
                initialData.marginType,
                initialData.billableType,
                initialData.initialChartStyle,
                initialData.availableChartStyle,
                initialData.client,
                initialData.customer,
                initialData.project,
                initialData.projectUnits,
                initialData.projectStatus,
                initialData.isGroupingByTeamEnabled)
        filterSummaryItem.populate(reportType, modifiedData)
        filterSummaryItem.reset()
        rebuildItems()

        getItemsLiveData().asSequence()
            .mapNotNull { it as? ActionViewModel }
            .forEach {
                it.isSelected.set(it.value?.dbId == item.dbId)
            }
        applyEditMode(false)
    }

    // endregion

    // region Lifecycle

    override fun onViewModelReady(value: Any?) {
        // A value that is not a DashboardConfiguration pops navigation and leaves the lateinit
        // fields unset.
        if (value is DashboardConfiguration) {
            initialData = value

            modifiedData = DashboardConfiguration(initialData.preset,
                    initialData.timePeriod,
                    initialData.timeDimension,
                    initialData.elFl,
                    initialData.marginType,
                    initialData.billableType,
                    initialData.initialChartStyle,
                    initialData.availableChartStyle,
                    initialData.client,
                    initialData.customer,
                    initialData.project,
                    initialData.projectUnits,
                    initialData.projectStatus,
                    initialData.isGroupingByTeamEnabled)

            filterSummaryItem.populate((owner as DashboardViewModel).getReportType(), modifiedData)
            // The standard preset is built in memory here and is shown through defaultPresetItemVm
            // instead of coming from the repository.
            defaultPreset = DashboardPreset(reportType = (owner as DashboardViewModel).getReportType(),
                    name = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    isFavourite = false)
            defaultPresetItemVm = ActionViewModel(this, defaultPreset)

            val currentPreset = (owner as DashboardViewModel).getPreset()
            // A missing preset, or one with dbId 0, is treated as the standard preset.
            if (currentPreset == null || currentPreset.dbId == 0L) {
                selectedPreset = defaultPreset
                defaultPresetItemVm.isSelected.set(true)
            } else {
                selectedPreset = (owner as DashboardViewModel).getPreset()
            }
            // The subscription is added to getScope() and its result is handled on the main
            // thread; the list is first built when the presets arrive.
            getScope() += presetRepository
                .getPresetsByReportType((owner as DashboardViewModel).getReportType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    presets = ArrayList(it)
                    rebuildItems()
                })
        } else navigate(PopNavigation())
    }

    /**
     * An empty list, or one containing the "all" selection entry, clears the filter to null, e.g.
     * the "all" entry plus one unit still gives null.
     */
    fun setProjectUnits(projectUnits: List<LabelledId>) {
        modifiedData.projectUnits = projectUnits

        if (projectUnits.isEmpty() ||
                projectUnits.contains(LabelledUUID("", ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_option_selection_all_title)))) {
            modifiedData.projectUnits = null
        }
        filterSummaryItem.populate((owner as DashboardViewModel).getReportType(), modifiedData)
        filterSummaryItem.reset()
    }

    /**
     * The "all" entry, matched by an empty id and the localised "all" title, removes the project
     * filter.
     */
    fun setProject(project: LabelledId) {
        if (project.id == "" && project.label == ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_option_selection_all_title)) {
            modifiedData.project = null
        } else {
            modifiedData.project = project
        }
        filterSummaryItem.populate((owner as DashboardViewModel).getReportType(), modifiedData)
        filterSummaryItem.reset()
    }

    /**
     * Choosing a different customer id drops the project chosen under the previous customer;
     * choosing the same id keeps the project and replaces only the customer object.
     */
    fun setCustomer(customer: LabelledId) {
        if (customer.id == "" && customer.label == ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_option_selection_all_title)) {
            modifiedData.customer = null
            modifiedData.project = null
        } else {
            if (modifiedData.customer?.id != customer.id) {
                modifiedData.customer = customer
                modifiedData.project = null
            } else {
                modifiedData.customer = customer
            }
        }
        filterSummaryItem.populate((owner as DashboardViewModel).getReportType(), modifiedData)
        filterSummaryItem.reset()
    }

    /**
     * Client changes cascade: "all" or a different client id clears customer, project, project
     * units and status; the same id keeps them.
     */
    fun setClient(client: LabelledId) {
        if (client.id == "" && client.label == ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_option_selection_all_title)) {
            modifiedData.client = null
            modifiedData.customer = null
            modifiedData.project = null
            modifiedData.projectUnits = null
            modifiedData.projectStatus = null
        } else {
            if (modifiedData.client?.id != client.id) {
                modifiedData.client = client
                modifiedData.customer = null
                modifiedData.project = null
                modifiedData.projectUnits = null
                modifiedData.projectStatus = null
            } else {
                modifiedData.client = client
            }
        }
        filterSummaryItem.populate((owner as DashboardViewModel).getReportType(), modifiedData)
        filterSummaryItem.reset()
    }

    /**
     * Follows the same rule as setProjectUnits: an empty list or the "all" entry clears the status
     * filter to null.
     */
    fun setProjectStatus(projectStatus: List<LabelledId>) {
        modifiedData.projectStatus = projectStatus

        if (projectStatus.isEmpty() ||
                projectStatus.contains(LabelledUUID("", ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_option_selection_all_title)))) {
            modifiedData.projectStatus = null
        }
        filterSummaryItem.populate((owner as DashboardViewModel).getReportType(), modifiedData)
        filterSummaryItem.reset()
    }

    /**
     * Restores every filter field, including team grouping, from the baseline and rebinds the
     * summary with bind instead of populate and reset.
     */
    fun resetFilterOptions() {
        modifiedData.timePeriod = initialData.timePeriod
        modifiedData.elFl = initialData.elFl
        modifiedData.marginType = initialData.marginType
        modifiedData.billableType = initialData.billableType
        modifiedData.client = initialData.client
        modifiedData.customer = initialData.customer
        modifiedData.project = initialData.project
        modifiedData.projectUnits = initialData.projectUnits
        modifiedData.projectStatus = initialData.projectStatus
        modifiedData.isGroupingByTeamEnabled = initialData.isGroupingByTeamEnabled
        filterSummaryItem.bind(modifiedData)
    }

    /**
     * Team grouping is restored here as well as in resetFilterOptions, so either reset undoes it.
     */
    fun resetDataOptions() {
        modifiedData.timeDimension = initialData.timeDimension
        modifiedData.initialChartStyle = initialData.initialChartStyle
        modifiedData.isGroupingByTeamEnabled = initialData.isGroupingByTeamEnabled
        filterSummaryItem.bind(modifiedData)
    }

    /**
     * Hands the edited configuration to the owner; initialData is left unchanged.
     */
    fun applyToReport() {
        (owner as DashboardViewModel).select(modifiedData)
    }

    // endregion

    // region Choice Callbacks

    fun setEnumOption(value: Enum<*>) {
        // Enum types not matched here change nothing, but the summary is still refreshed; here
        // reset runs before populate, unlike in the other setters.
        when (value) {
            is TimeDimension -> modifiedData.timeDimension = value
            is TimePeriod -> modifiedData.timePeriod = value
            is ElFl -> modifiedData.elFl = value
            is MarginType -> modifiedData.marginType = value
            is BillableType -> modifiedData.billableType = value
        }
        filterSummaryItem.reset()
        filterSummaryItem.populate((owner as DashboardViewModel).getReportType(), modifiedData)
    }

    /**
     * Only resets the summary without repopulating it, unlike setEnumOption's TimePeriod branch.
     */
    override fun onTimePeriodChanged(timePeriod: TimePeriod) {
        modifiedData.timePeriod = timePeriod
        filterSummaryItem.reset()
    }

    /**
     * Also covered by both reset methods, which restore it from the baseline.
     */
    fun setGroupingByTeam(value: Boolean) {
        modifiedData.isGroupingByTeamEnabled = value
        filterSummaryItem.populate((owner as DashboardViewModel).getReportType(), modifiedData)
        filterSummaryItem.reset()
    }

    /**
     * Like onTimePeriodChanged, this resets the summary without populating it; resetDataOptions
     * restores the chart style.
     */
    fun setChartStyle(chartStyle: ChartStyle) {
        modifiedData.initialChartStyle = chartStyle
        filterSummaryItem.reset()
    }

    // endregion
}
