/*
 * Keeps one immutable ReceiptsFilter and replaces it only with copies passed through setFilter,
 * which also refreshes the two bound fields and hands the new filter to setClearResult. The
 * starting filter comes from the screen's arguments. The period picker offers every DefaultPeriod.
 * The client picker first loads the tenants from the server. Each picker's callback maps the
 * chosen entry back to a period or client and copies it into the current filter, so the other half
 * of the filter is kept.
 */
package app.receipts

import androidx.databinding.ObservableField
import app.common.addDisposableTo
import app.dashboard.chart.TroiApi
import app.data.observable.subscribeSingle
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import app.ui.ServiceLocator
import app.viewmodel.BaseViewModel
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.data.model.NumericLabelledId
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.single.SingleOptionSelectionFragment
import com.troi.app.R
import dashboard.optionselection.SingleOptionSelectionData
import org.koin.core.inject

/**
 * Filter of the receipts list. The selected period is the screen's row; the client is picked from
 * the toolbar's menu. The filter goes back to the list when the screen closes.
 */
class ReceiptsFilterViewModel : BaseViewModel() {

    /**
     * Resolved through Koin on first use, which is in onSelectClient.
     */
    private val troiApi by inject<TroiApi>()

    /**
     * Holds the period as a LabelledUUID whose id is the period's stableId as a string; it stays
     * null when the period is not a DefaultPeriod, so the picker then opens with nothing marked.
     */
    val selected = ObservableField<LabelledId>()
    val clientText = ObservableField<String>("")

    /**
     * Written only by setFilter, so the bound fields always match it.
     */
    var filter = ReceiptsFilter()
        private set

    override fun onViewModelReady(args: Any?) {
        super.onViewModelReady(args)
        // A null argument or one of another type starts from the default filter.
        setFilter(args as? ReceiptsFilter ?: ReceiptsFilter())
    }

    private fun setFilter(filter: ReceiptsFilter) {
        this.filter = filter
        selected.set((filter.period as? DefaultPeriod)?.let { LabelledUUID(it.stableId.toString(), it.localisedName) })
        // With no client chosen the row shows the "all clients" text.
        clientText.set(filter.client?.label ?: ServiceLocator.textFormatter.text(R.string.receipts_filter_client_all))
        setClearResult(filter)
    }

    fun onSelect() {
        // Built the same way as selected, so the ids the picker returns can be matched back by
        // stableId in the callback.
        val items = DefaultPeriod.values().map { LabelledUUID(it.stableId.toString(), it.localisedName) }
        // The callback keeps the client and changes only the period; a result that is not a
        // LabelledId, or matches no period, leaves the filter unchanged.
        navigate(FragmentNavigation(
                SingleOptionSelectionFragment::class.java,
                style = Navigator.NavigationStyle.ADD,
                argument = SingleOptionSelectionData(
                        ServiceLocator.textFormatter.text(R.string.filter_timerange), items, selected.get(), true
                ),
                callback = { id ->
                    DefaultPeriod.values().find { it.stableId.toString() == (id as? LabelledId)?.id }?.let { period ->
                        setFilter(filter.copy(period = period))
                    }
                }
        ))
    }

    /**
     * Resets the filter to the list's default: the default period and all clients.
     */
    fun onDelete() {
        setFilter(ReceiptsFilter())
    }

    fun onSelectClient() {
        // If loading fails the error goes to handleError and no picker opens.
        getScope().addDisposableTo(troiApi.loadTenants().subscribeSingle(
                {
                    handleError(it)
                },
                { tenants ->
                    val items = tenants.filter { it.canBeChosen }.map { NumericLabelledId(it.id, it.name ?: "") }
                    navigate(FragmentNavigation(
                            SingleOptionSelectionFragment::class.java,
                            style = Navigator.NavigationStyle.ADD,
                            argument = SingleOptionSelectionData(
                                    ServiceLocator.textFormatter.text(R.string.filter_client), items, filter.client, true
                            ),
                            callback = { id ->
                                if (id is LabelledId) {
                                    // Keeps the period; any LabelledId is accepted as the client,
                                    // and anything else leaves the filter unchanged.
                                    setFilter(filter.copy(client = id))
                                }
                            }
                    ))
                }
        ))
    }
}
