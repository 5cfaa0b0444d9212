/*
 * Builds and maintains the filter tab of a dashboard configuration screen as a bindable list of
 * headers and option pickers, chosen by report type. buildItems assembles the list from the helper
 * builders and hands it to updateItems together with bindingItem. refreshSelections later changes
 * the shown values on the same item instances without building a new list. Each picker's click
 * reads the presenter's modifiedData, checks that the selections it depends on exist, loads
 * choices through TroiApi with the subscription added to scope, and opens a selection fragment
 * whose first entry, with an empty id, stands for all. The fragment's callback writes the choice
 * back through the presenter's setters.
 */
package app.panel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.data.observable.subscribeFlowable
import app.dashboard.chart.TroiApi
import app.dashboard.timeperiod.TimeSpanOption
import app.navigation.Navigator
import app.navigation.FragmentNavigation
import app.content.ListHeaderItem
import app.item.ListItem
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import app.viewmodel.HasTitle
import app.viewmodel.ItemListBindingItem
import app.search.MultipleOptionSelectionData
import app.search.OptionSelectionItem as MultipleOptionSelectionItem
import dashboard.optionselection.OptionSelectionItem
import dashboard.optionselection.SingleOptionSelectionData
import io.reactivex.rxkotlin.plusAssign
import com.galtezo.troi.data.exchangemodel.BillableType
import com.galtezo.troi.data.exchangemodel.ElFl
import com.galtezo.troi.data.exchangemodel.MarginType
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.data.model.ReportType
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.multiple.MultipleOptionSelectionFragment
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.single.SingleOptionSelectionFragment
import com.troi.app.R
import dashboard.DashboardConfigurationPresenter
import org.koin.core.inject

/**
 * Holds one long-lived instance of every header and picker. The list builders below only re-add
 * these instances, so values set on them through setSelectedId or setLabelledIds carry over from
 * one rebuild to the next. The presenter passed in acts as host, navigator, error reporter and
 * source of modifiedData for every row.
 */
class DashboardConfigurationFilterItem(parent: DashboardConfigurationPresenter) :
    ItemListBindingItem<Unit>(), HasTitle {

    override val layoutId = R.layout.item_dashboard_configuration_filter

    /**
     * Resolved once at construction through the text formatter and exposed through HasTitle as the
     * tab's title.
     */
    override val title = ServiceLocator.textFormatter()
        .format(R.string.dashboard_configuration_tab_filter)

    /**
     * Same presenter as parent, kept as a field because the constructor parameter is only visible
     * in property initializers; the methods below read modifiedData, isFilterOptionsDirty and
     * owner from it.
     */
    private val hostItem = parent

    /**
     * Created during construction as a ListItem over getItemsLiveData(); buildItems passes this
     * field to updateItems together with each newly built list.
     */
    private val bindingItem: ObservableField<ListItem> =
        ObservableField(ListItem(getItemsLiveData()))

    /**
     * Koin resolves the API lazily on first access, which here happens only inside a picker's
     * click handler, not while the item is being constructed.
     */
    private val service: TroiApi by inject()

    /**
     * Header of the time section with a second, reset label whose action calls resetFilterOptions
     * on the presenter; resetFilters copies the presenter's dirty flag into this header's selected
     * field.
     */
    private val resetHeader = ListHeaderItem(
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_subheader_time),
        ServiceLocator.textFormatter().format(R.string.reset)
    ) {
        parent.resetFilterOptions()
    }

    /**
     * Time span row shared by every report type; both buildItems and refreshSelections push
     * data.timePeriod into it through onPeriodChanged.
     */
    private val timePeriodItem = TimeSpanOption(parent, parent, false, DefaultPeriod.default)

    private val clientHeader = ListHeaderItem(
        ServiceLocator.textFormatter()
            .format(R.string.dashboard_configuration_subheader_client_customer)
    )

    /**
     * Client picker. Unlike the customer and project pickers it depends on no earlier selection: a
     * click loads the tenants and opens a single-choice fragment. When no client is stored, the
     * preselected value is the all entry with an empty id and the localized all title, which
     * matches the first row of the choice list built below.
     */
    private val clientItem = OptionSelectionItem(
        parent,
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_client_title),
        "\uE011",
        onClick = {
            val selectedValue = LabelledUUID(
                parent.modifiedData.client?.id ?: "",
                parent.modifiedData.client?.label
                    ?: ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_option_selection_all_title)
            )
            scope += service.loadTenants().subscribeFlowable(
                onError = ::handleNetworkError,
                onSuccess = {
                    parent.navigate(
                        FragmentNavigation(
                            SingleOptionSelectionFragment::class.java,
                            style = Navigator.NavigationStyle.ADD,
                            argument = SingleOptionSelectionData(
                                ServiceLocator.textFormatter()
                                    .format(R.string.dashboard_configuration_client_title),
                                mutableListOf<LabelledId>(
                                    LabelledUUID(
                                        "",
                                        ServiceLocator.textFormatter()
                                            .format(R.string.dashboard_configuration_option_selection_all_title)
                                    )
                                ).apply {
                                    // Each tenant maps to its id as text and its name, with a
                                    // missing name shown as an empty label; for example a tenant
                                    // with id 12 and no name becomes an entry with id 12 and a
                                    // blank label.
                                    addAll(it.map { tenant ->
                                        LabelledUUID(
                                            tenant.id.toString(),
                                            tenant.name ?: ""
                                        )
                                    })
                                },
                                selectedValue
                            ),
                            callback = {
                                if (it is LabelledId) {
                                    // Only LabelledId results are accepted; any other callback
                                    // value is ignored and the stored client stays as it was.
                                    // Choosing the all row passes its empty id to setClient.
                                    parent.setClient(it)
                                }
                            }
                        )
                    )
                }
            )
        }
    )

    /**
     * Customer picker, which depends on a client. The stored client id must parse as an Int, so
     * the all entry's empty id or any non-numeric id shows an error message instead of loading;
     * for example a client id of 42 loads the customers of client 42.
     */
    private val customerItem = OptionSelectionItem(
        parent,
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_customer_title),
        "\uE214",
        onClick = {
            val clientId = parent.modifiedData.client?.id?.toIntOrNull()

            if (clientId == null) {
                parent.showErrorMessage(
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_client_not_selected_error_message)
                )
            } else {
                // Preselects the stored customer, or the all entry when none is stored, so the
                // fragment opens on the current value.
                val selectedValue = LabelledUUID(
                    parent.modifiedData.customer?.id ?: "",
                    parent.modifiedData.customer?.label
                        ?: ServiceLocator.textFormatter()
                            .format(R.string.dashboard_configuration_option_selection_all_title)
                )
                // The returned Disposable is added to scope, so the load is tied to the lifetime
                // of that composite rather than to the click, and repeated clicks add further
                // subscriptions to it.
                scope += service.loadCustomers(clientId).subscribeFlowable(
                    onError = ::handleNetworkError,
                    onSuccess = {
                        parent.navigate(
                            FragmentNavigation(
                                SingleOptionSelectionFragment::class.java,
                                style = Navigator.NavigationStyle.ADD,
                                argument = SingleOptionSelectionData(
                                    ServiceLocator.textFormatter()
                                        .format(R.string.dashboard_configuration_customer_title),
                                    mutableListOf<LabelledId>(
                                        LabelledUUID(
                                            "",
                                            ServiceLocator.textFormatter()
                                                .format(R.string.dashboard_configuration_option_selection_all_title)
                                        )
                                    ).apply {
                                        // Customer ids and names are passed on as given, without
                                        // any conversion, unlike the tenant and project mappings.
                                        addAll(it.map { LabelledUUID(it.id, it.name) })
                                    },
                                    selectedValue
                                ),
                                callback = {
                                    if (it is LabelledId) {
                                        // Only a LabelledId result reaches setCustomer; other
                                        // callback values are ignored.
                                        parent.setCustomer(it)
                                    }
                                }
                            )
                        )
                    }
                )
            }
        }
    )

    /**
     * Shared by projectItems and projectUnitItemsOnly; buildItems calls only one of the two for
     * any report type, so this header instance is listed once.
     */
    private val projectHeader = ListHeaderItem(
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_subheader_project)
    )

    /**
     * Project picker, which needs both a numeric client id and a non-null customer. The checks run
     * in a fixed order so that the case with both missing gets its own message before either
     * single-missing case; for example client 7 with no customer reaches the third branch and
     * shows the customer message.
     */
    private val projectItem = OptionSelectionItem(
        parent,
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_project_title),
        "\uE070",
        onClick = {
            val clientId = parent.modifiedData.client?.id?.toIntOrNull()
            val customer = parent.modifiedData.customer

            if (clientId == null && customer == null) {
                parent.showErrorMessage(
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_client_and_customer_not_selected_error_message)
                )
            } else if (clientId == null) {
                parent.showErrorMessage(
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_client_not_selected_project_error_message)
                )
            } else if (customer == null) {
                parent.showErrorMessage(
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_customer_not_selected_error_message)
                )
            } else {
                // Preselects the stored project, or the all entry when no project is stored.
                val selectedValue = LabelledUUID(
                    parent.modifiedData.project?.id ?: "",
                    parent.modifiedData.project?.label
                        ?: ServiceLocator.textFormatter()
                            .format(R.string.dashboard_configuration_option_selection_all_title)
                )
                // Loads the projects for the client id as an Int and the customer's id as stored;
                // failures go to handleNetworkError like every other load.
                scope += service.loadProjects(clientId, customer.id).subscribeFlowable(
                    onError = ::handleNetworkError,
                    onSuccess = {
                        parent.navigate(
                            FragmentNavigation(
                                SingleOptionSelectionFragment::class.java,
                                style = Navigator.NavigationStyle.ADD,
                                argument = SingleOptionSelectionData(
                                    ServiceLocator.textFormatter()
                                        .format(R.string.dashboard_configuration_project_title),
                                    mutableListOf<LabelledId>(
                                        LabelledUUID(
                                            "",
                                            ServiceLocator.textFormatter()
                                                .format(R.string.dashboard_configuration_option_selection_all_title)
                                        )
                                    ).apply {
                                        addAll(
                                            it.map {
                                                // Project ids are turned into text so that they fit
                                                // LabelledUUID like the entries of the other
                                                // pickers.
                                                LabelledUUID(
                                                    it.id.toString(),
                                                    it.name
                                                )
                                            }
                                        )
                                    },
                                    selectedValue
                                ),
                                callback = {
                                    if (it is LabelledId) {
                                        // The chosen project goes to setProject; a result that is
                                        // not a LabelledId is ignored.
                                        parent.setProject(it)
                                    }
                                }
                            )
                        )
                    }
                )

            }
        }
    )

    /**
     * Multi-choice picker for project units. It needs only a numeric client id, not a customer, so
     * it can be used by report types that skip the customer row.
     */
    private val projectUnitItem = MultipleOptionSelectionItem(
        parent,
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_project_unit_title),
        "\uE174",
        onClick = {
            val clientId = parent.modifiedData.client?.id?.toIntOrNull()

            if (clientId == null) {
                parent.showErrorMessage(
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_project_team_client_not_selected_error_message)
                )
            } else {
                // A null or empty stored list is replaced by the single all entry, so the picker
                // never receives an empty preselection; every stored unit is passed on, so all of
                // them start out selected.
                val selectedItems = parent.modifiedData.projectUnits?.takeIf { it.isNotEmpty() }
                    ?: listOf(
                        LabelledUUID(
                            "",
                            ServiceLocator.textFormatter()
                                .format(R.string.dashboard_configuration_option_selection_all_title)
                        )
                    )
                // Loads the units of the chosen client; the subscription joins scope and failures
                // go to handleNetworkError.
                scope += service.loadProjectUnits(clientId).subscribeFlowable(
                    onError = ::handleNetworkError,
                    onSuccess = {
                        parent.navigate(
                            FragmentNavigation(
                                MultipleOptionSelectionFragment::class.java,
                                style = Navigator.NavigationStyle.ADD,
                                argument = MultipleOptionSelectionData(
                                    ServiceLocator.textFormatter()
                                        .format(R.string.dashboard_configuration_project_unit_title),
                                    mutableListOf<LabelledId>(
                                        LabelledUUID(
                                            "",
                                            ServiceLocator.textFormatter()
                                                .format(R.string.dashboard_configuration_option_selection_all_title)
                                        )
                                    ).apply {
                                        // Unit ids are turned into text, and the all entry stays
                                        // first in front of the loaded units.
                                        addAll(it.map { LabelledUUID(it.id.toString(), it.name) })
                                    },
                                    selectedItems,
                                    true
                                ),
                                callback = {
                                    @Suppress("UNCHECKED_CAST")
                                    if (it is List<*>) {
                                        // Only the container type is checked. The elements are
                                        // assumed to be LabelledId because the picker was filled
                                        // with LabelledUUID entries only, so anything else would
                                        // fail later inside setProjectUnits.
                                        parent.setProjectUnits(it as List<LabelledId>)
                                    }
                                }
                            )
                        )
                    }
                )
            }

        }
    )

    /**
     * Multi-choice picker for project statuses, gated, like the units picker, only on a numeric
     * client id.
     */
    private val projectStatusItem = MultipleOptionSelectionItem(
        parent,
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_project_status_title),
        "\uE020",
        onClick = {
            val clientId = parent.modifiedData.client?.id?.toIntOrNull()

            if (clientId == null) {
                parent.showErrorMessage(
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_project_status_client_not_selected_error_message)
                )
            } else {
                // Only the first selected status is preselected
                val selectedValue = parent.modifiedData.projectStatus
                    ?.takeIf { it.isNotEmpty() }?.first()?.let { selected ->
                        LabelledUUID(selected.id, selected.label)
                    } ?: LabelledUUID(
                    "",
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_option_selection_all_title)
                )

                // Statuses are loaded per client, so changing the client changes the set offered
                // on the next click.
                scope += service.loadProjectStatuses(clientId).subscribeFlowable(
                    onError = ::handleNetworkError,
                    onSuccess = {
                        parent.navigate(
                            FragmentNavigation(
                                MultipleOptionSelectionFragment::class.java,
                                style = Navigator.NavigationStyle.ADD,
                                argument = MultipleOptionSelectionData(
                                    ServiceLocator.textFormatter()
                                        .format(R.string.dashboard_configuration_project_status_title),
                                    mutableListOf<LabelledId>(
                                        LabelledUUID(
                                            "",
                                            ServiceLocator.textFormatter()
                                                .format(R.string.dashboard_configuration_option_selection_all_title)
                                        )
                                    ).apply {
                                        // Status ids are turned into text and follow the leading
                                        // all entry.
                                        addAll(it.map { LabelledUUID(it.id.toString(), it.name) })
                                    },
                                    listOf(selectedValue)
                                ),
                                callback = {
                                    @Suppress("UNCHECKED_CAST")
                                    if (it is List<*>) {
                                        // Accepts any List result and casts it to LabelledId
                                        // entries before handing it to setProjectStatus; a
                                        // non-list result is ignored.
                                        parent.setProjectStatus(it as List<LabelledId>)
                                    }
                                }
                            )
                        )
                    }
                )
            }
        }
    )

    /**
     * Heads the section built by optionalItems, which adds it even when none of the enum rows
     * follow it.
     */
    private val otherHeader = ListHeaderItem(
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_subheader_other)
    )

    /**
     * Picker over the ElFl enum. Nothing is loaded: the choices are every enum value keyed by its
     * stableId as text, and there is no all entry. If modifiedData.elFl is null the click does
     * nothing, which matches optionalItems adding this row only when data holds a value.
     */
    private val elFlItem = OptionSelectionItem(
        parent,
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_el_fl),
        "\uE012",
        onClick = {
            val current = parent.modifiedData.elFl
            current?.let {
                // The current value is shown as selected by matching its stableId text against the
                // choice ids.
                val selectedValue = LabelledUUID(
                    it.stableId.toString(),
                    it.localisedName
                )
                parent.navigate(
                    FragmentNavigation(
                        SingleOptionSelectionFragment::class.java,
                        style = Navigator.NavigationStyle.ADD,
                        argument = SingleOptionSelectionData(
                            ServiceLocator.textFormatter()
                                .format(R.string.dashboard_configuration_el_fl),
                            ElFl.values()
                                .map {
                                    LabelledUUID(
                                        it.stableId.toString(),
                                        it.localisedName
                                    )
                                },
                            selectedValue
                        ),
                        callback = {
                            if (it is LabelledId) {
                                // The chosen id is parsed back to a Long and matched against each
                                // stableId; for example an id of 3 selects the value whose
                                // stableId is 3, while a non-numeric or unmatched id leaves the
                                // setting unchanged.
                                it.id?.toLongOrNull()?.let { value ->
                                    ElFl.values().firstOrNull { it.stableId == value }
                                        ?.let { parent.setEnumOption(it) }
                                }
                            }
                        }
                    )
                )
            }
        }
    )

    /**
     * Same pattern as elFlItem over MarginType: no load, every enum value offered, and no action
     * when the stored margin type is null.
     */
    private val marginTypeItem = OptionSelectionItem(
        parent,
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_margin_type),
        "\uE119",
        onClick = {
            val current = parent.modifiedData.marginType
            current?.let {
                val selectedValue =
                    LabelledUUID(
                        it.stableId.toString(),
                        it.localisedName
                    )
                parent.navigate(
                    FragmentNavigation(
                        SingleOptionSelectionFragment::class.java,
                        style = Navigator.NavigationStyle.ADD,
                        argument = SingleOptionSelectionData(
                            ServiceLocator.textFormatter()
                                .format(R.string.dashboard_configuration_margin_type),
                            MarginType.values()
                                .map {
                                    LabelledUUID(
                                        it.stableId.toString(),
                                        it.localisedName
                                    )
                                },
                            selectedValue
                        ),
                        callback = {
                            if (it is LabelledId) {
                                // Parses the id back to a Long and passes the MarginType with that
                                // stableId to setEnumOption; no match means no change.
                                it.id?.toLongOrNull()?.let { value ->
                                    MarginType.values().firstOrNull { it.stableId == value }
                                        ?.let { parent.setEnumOption(it) }
                                }
                            }
                        }
                    )
                )
            }
        }
    )

    /**
     * Same pattern again over BillableType: the choices come from the enum itself and a null
     * stored value makes the click do nothing.
     */
    private val billableTypeItem = OptionSelectionItem(
        parent,
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_billable_type),
        "\uE119",
        onClick = {
            val current = parent.modifiedData.billableType
            current?.let {
                val selectedValue =
                    LabelledUUID(
                        it.stableId.toString(),
                        it.localisedName
                    )
                parent.navigate(
                    FragmentNavigation(
                        SingleOptionSelectionFragment::class.java,
                        style = Navigator.NavigationStyle.ADD,
                        argument = SingleOptionSelectionData(
                            ServiceLocator.textFormatter()
                                .format(R.string.dashboard_configuration_billable_type),
                            BillableType.values()
                                .map {
                                    LabelledUUID(
                                        it.stableId.toString(),
                                        it.localisedName
                                    )
                                },
                            selectedValue
                        ),
                        callback = {
                            if (it is LabelledId) {
                                // Parses the id back to a Long and passes the BillableType with
                                // that stableId to setEnumOption; no match means no change.
                                it.id?.toLongOrNull()?.let { value ->
                                    BillableType.values().firstOrNull { it.stableId == value }
                                        ?.let { parent.setEnumOption(it) }
                                }
                            }

                        }
                    )
                )
            }
        }
    )


    /**
     * Returns a new list with the client header, the client row and the customer row, first
     * setting each row's shown value from data, or the all entry when a value is unset. The rows
     * are the shared field instances, so this also changes them wherever they are already listed.
     */
    fun clientAndCustomerItems(data: DashboardConfiguration) = ObservableArrayList<BindingItem<*>>().apply {
        add(clientHeader)
        clientItem.setSelectedId(LabelledUUID(
            data.client?.id ?: "",
            data.client?.label
                ?: ServiceLocator.textFormatter()
                    .format(R.string.dashboard_configuration_option_selection_all_title)
        ))
        add(clientItem)
        customerItem.setSelectedId(LabelledUUID(
            data.customer?.id ?: "",
            data.customer?.label
                ?: ServiceLocator.textFormatter()
                    .format(R.string.dashboard_configuration_option_selection_all_title)
        ))
        add(customerItem)
    }

    /**
     * Client-only variant for report types that skip the customer. buildItems uses exactly one of
     * this and clientAndCustomerItems per report type, since both add the same header and client
     * row instances.
     */
    fun clientItems(data: DashboardConfiguration) = ObservableArrayList<BindingItem<*>>().apply {
        add(clientHeader)
        clientItem.setSelectedId(LabelledUUID(
            data.client?.id ?: "",
            data.client?.label
                ?: ServiceLocator.textFormatter()
                    .format(R.string.dashboard_configuration_option_selection_all_title)
        ))
        add(clientItem)
    }


    /**
     * Adds the other header, then one row for each enum setting that is non-null in data, in the
     * order ElFl, billable type, margin type. The ElFl row is also left out when the preset's
     * report type is EL_FL; that check reads data.preset.reportType, not the reportType passed to
     * buildItems.
     */
    fun optionalItems(data: DashboardConfiguration) = ObservableArrayList<BindingItem<*>>().apply {
        add(otherHeader)

        if (data.preset.reportType != ReportType.EL_FL) {
            data.elFl?.let {
                elFlItem.setSelectedId(LabelledUUID(
                    it.stableId.toString(),
                    it.localisedName
                ))
                add(elFlItem)
            }
        }

        data.billableType?.let {
            billableTypeItem.setSelectedId(LabelledUUID(
                it.stableId.toString(),
                it.localisedName
            ))
            add(billableTypeItem)
        }

        data.marginType?.let {
            marginTypeItem.setSelectedId(LabelledUUID(
                it.stableId.toString(),
                it.localisedName
            ))
            add(marginTypeItem)
        }
    }

    /**
     * The project row takes its value from data. The units row shows every stored unit, or the
     * single all entry when the list is null or empty. The status row shows only the first stored
     * status, or all; for example stored statuses A and B show as A alone.
     */
    fun projectItems(data: DashboardConfiguration) =
        ObservableArrayList<BindingItem<*>>().apply {
            add(projectHeader)
            projectItem.setSelectedId(LabelledUUID(
                data.project?.id ?: "",
                data.project?.label
                    ?: ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_option_selection_all_title)
            ))
            add(projectItem)

            projectUnitItem.setLabelledIds(
                projectUnitItem.parent.modifiedData.projectUnits?.takeIf { it.isNotEmpty() }
                    ?.map { LabelledUUID(it.id, it.label) } ?: listOf(
                    LabelledUUID(
                        "",
                        ServiceLocator.textFormatter()
                            .format(R.string.dashboard_configuration_option_selection_all_title)
                    )
                )
            )
            add(projectUnitItem)

            projectStatusItem.setLabelledIds(
                projectStatusItem.parent.modifiedData.projectStatus?.takeIf { it.isNotEmpty() }
                    ?.first()?.let { listOf(LabelledUUID(it.id, it.label)) } ?: listOf(
                    LabelledUUID(
                        "",
                        ServiceLocator.textFormatter()
                            .format(R.string.dashboard_configuration_option_selection_all_title)
                    )
                )
            )
            add(projectStatusItem)
        }

    /**
     * Used for report types without project or status filters: only the project header and the
     * units row, with the units chosen as in projectItems.
     */
    fun projectUnitItemsOnly(data: DashboardConfiguration) =
        ObservableArrayList<BindingItem<*>>().apply {
            add(projectHeader)
            projectUnitItem.setLabelledIds(
                projectUnitItem.parent.modifiedData.projectUnits?.takeIf { it.isNotEmpty() }
                    ?.map { LabelledUUID(it.id, it.label) } ?: listOf(
                    LabelledUUID(
                        "",
                        ServiceLocator.textFormatter()
                            .format(R.string.dashboard_configuration_option_selection_all_title)
                    )
                )
            )
            add(projectUnitItem)
        }

    /**
     * Updates the shown values on the existing rows after the presenter's data changes, without
     * building a new list. Every row is updated, including rows the current report type does not
     * list.
     */
    fun refreshSelections(data: DashboardConfiguration) {
        timePeriodItem.onPeriodChanged(data.timePeriod)
        clientItem.setSelectedId(LabelledUUID(
            data.client?.id ?: "",
            data.client?.label
                ?: ServiceLocator.textFormatter()
                    .format(R.string.dashboard_configuration_option_selection_all_title)
        ))
        customerItem.setSelectedId(LabelledUUID(
            data.customer?.id ?: "",
            data.customer?.label
                ?: ServiceLocator.textFormatter()
                    .format(R.string.dashboard_configuration_option_selection_all_title)
        ))
        projectItem.setSelectedId(LabelledUUID(
            data.project?.id ?: "",
            data.project?.label
                ?: ServiceLocator.textFormatter()
                    .format(R.string.dashboard_configuration_option_selection_all_title)
        ))

        // This passes every selected unit, or "all", as projectItems and projectUnitItemsOnly
        // do. Both read the presenter's modifiedData rather than the data argument.
        projectUnitItem.setLabelledIds(
            hostItem.modifiedData.projectUnits?.takeIf { it.isNotEmpty() }
                ?.map { LabelledUUID(it.id, it.label) } ?: listOf(
                LabelledUUID(
                    "",
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_option_selection_all_title)
                )
            )
        )

        projectStatusItem.setLabelledIds(
            hostItem.modifiedData.projectStatus?.takeIf { it.isNotEmpty() }
                ?.first()?.let { listOf(LabelledUUID(it.id, it.label)) } ?: listOf(
                LabelledUUID(
                    "",
                    ServiceLocator.textFormatter()
                        .format(R.string.dashboard_configuration_option_selection_all_title)
                )
            )
        )
        // For each enum row a null setting skips the update, so the row keeps whatever value it
        // showed before.
        data.billableType?.let {
            billableTypeItem.setSelectedId(LabelledUUID(
                it.stableId.toString(),
                it.localisedName
            ))
        }
        data.elFl?.let {
            elFlItem.setSelectedId(LabelledUUID(
                it.stableId.toString(),
                it.localisedName
            ))
        }
        data.marginType?.let {
            marginTypeItem.setSelectedId(LabelledUUID(
                it.stableId.toString(),
                it.localisedName
            ))
        }
    }

    /**
     * Always starts with the reset header and the time span row, then adds sections by report
     * type: client, customer, project and optional rows for the first group; client and units only
     * for working days and illness rate; those plus the optional rows for total working hours;
     * nothing further for any other type.
     */
    fun buildItems(reportType: ReportType, data: DashboardConfiguration) {
        val items = ObservableArrayList<BindingItem<*>>().apply {
            add(resetHeader)
            // The period is pushed into the row before it is added, so a rebuilt list shows
            // data.timePeriod.
            add(timePeriodItem.apply { onPeriodChanged(data.timePeriod) })
            when (reportType) {
                ReportType.TURNOVER,
                ReportType.HOURS_REPORTED,
                ReportType.WB_VS_NWB,
                ReportType.WB_PERCENT,
                ReportType.PROJECT_PROGRESS,
                ReportType.PROJECT_PROGRESS_PERCENT,
                ReportType.MARGIN,
                ReportType.MARGIN_PERCENT,
                ReportType.EL_FL,
                    -> {
                    addAll(clientAndCustomerItems(data))
                    addAll(projectItems(data))
                    addAll(optionalItems(data))
                }

                ReportType.WORKING_DAYS,
                ReportType.ILLNESS_RATE,
                    -> {
                    addAll(clientItems(data))
                    addAll(projectUnitItemsOnly(data))
                }

                ReportType.WORKING_HOURS_TOTAL -> {
                    addAll(clientItems(data))
                    addAll(projectUnitItemsOnly(data))
                    addAll(optionalItems(data))
                }

                else -> {
                }
            }
        }

        // The new list and bindingItem go to updateItems, which receives a fresh list on every
        // call rather than an edited old one.
        updateItems(items, bindingItem)
    }

    /**
     * Clears nothing itself: it copies isFilterOptionsDirty into the reset header's selected
     * field, while the header's own action calls resetFilterOptions.
     */
    fun resetFilters() {
        resetHeader.selected.set(hostItem.isFilterOptionsDirty)
    }

    /**
     * Exposes the presenter this item was built with.
     */
    fun getHostItem(): DashboardConfigurationPresenter {
        return hostItem
    }

    /**
     * Exposes the field that buildItems passes to updateItems.
     */
    fun getBindingItem(): ObservableField<ListItem> {
        return bindingItem
    }

    /**
     * Shared onError handler for every load; it forwards the error to the presenter's owner, and
     * when owner is null the error goes nowhere and no message is shown.
     */
    fun handleNetworkError(error: Throwable) {
        hostItem.owner?.handleError(error)
    }
}
