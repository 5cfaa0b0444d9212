/*
 * Backs one list item that narrows calculation positions by tenant, then customer, then project,
 * with a favorites toggle and a K-number field for jumping to a single position. The pick methods
 * open CalculationPositionSearchFragment, and their callbacks update the selections and filterMode
 * before starting a search. loadCalculationPositions sends all three selections plus the favorite
 * flag and module to the repository, then passes the results to parent.buildItems. The callbacks
 * set in init keep the has-flags in step with the selections, whichever method changes them. A
 * tenant must be chosen before a customer, and a customer before a project.
 */
package app.calculation.position

import android.view.KeyEvent
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.common.addDisposableTo
import app.dashboard.chart.TroiApi
import app.data.observable.subscribeSingle
import app.navigation.FragmentNavigation
import app.settings.UserSession
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.Customer
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.data.model.NoProjectsException
import com.galtezo.troi.data.model.NumericLabelledId
import com.galtezo.troi.data.model.Project
import com.galtezo.troi.data.model.Tenant
import com.galtezo.troi.data.model.User
import com.galtezo.troi.feature.timetracking.calculationposition.CalculationPositionSearchFragment
import com.troi.app.R
import org.koin.core.inject
import retrofit2.HttpException

class CalculationPositionViewModel(private val parent: CalculationPositionListViewModel, var module: BookingMode) : BindingItem<Unit>() {

    /**
     * userData reads currentUserPref through this session, and loadClientTenant takes the default
     * tenant from it.
     */
    private val userProvider: UserSession = UserSession
    val userData: ObservableField<User>
        get() = userProvider.currentUserPref
    val favoriteFilter = ObservableBoolean()

    private val layoutRes = R.layout.item_calculation_position_commons
    override val id = 27383

    override val layoutId: Int get() {
        return layoutRes
    }

    val tenantSelection = ObservableField<LabelledId>()
    val hasTenant = ObservableBoolean()

    val customerSelection = ObservableField<LabelledId>()
    /**
     * Set to 0 on reset, tenant change and clearCustomer, to 1 when a customer is chosen or
     * setSelection runs, and to 2 when the search throws NoProjectsException; pickProject refuses
     * modes 0 and 2.
     */
    val filterMode = ObservableInt(0)
    val hasCustomerFilter = ObservableBoolean()
    val hasProjectFilter = ObservableBoolean()

    val projectSelection = ObservableField<LabelledId>()

    /**
     * The K-number field always starts with this localized prefix, and parsing drops exactly its
     * length before reading the number.
     */
    private val knumberPrefix: String
    val knumberText: ObservableField<String>

    private val repository: TroiApi by inject()

    init {
        knumberPrefix = ServiceLocator.textFormatter().getString(R.string.calculation_position_k_number_prefix)
        knumberText = ObservableField(knumberPrefix)
        projectSelection.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val selection = projectSelection.get()
                // True only while a project other than NumericLabelledId.ALL is selected; null
                // (after a tenant change, reset or clearCustomer) and ALL both give false.
                hasCustomerFilter.set(selection != null && selection != NumericLabelledId.ALL)
            }
        })
        customerSelection.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val selection = customerSelection.get()
                // True whenever any customer is set, including when the customer has no projects
                // (mode 2).
                hasProjectFilter.set(selection != null)
            }
        })
        favoriteFilter.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                favoriteFilter.get()
                // With a customer chosen (mode 1), the toggle reruns the filtered search; in modes
                // 0 and 2 the parent reloads its own list with the new flag instead.
                if (filterMode.get() == 1) {
                    loadCalculationPositions()
                    return
                }
                parent.loadPositions(favoriteFilter.get())
            }
        })
    }

    /**
     * Requires tenant, customer and project all to be non-null, because the !! operators throw
     * otherwise; every caller sets the project to ALL or a picked value before calling. Loading is
     * counted on parent.progress, and the subscription is registered with scope.
     */
    private fun loadCalculationPositions() {
        scope.addDisposableTo(
            repository.searchCalculationPositions(tenantSelection.get()!!.numericId, customerSelection.get()!!.id
                , projectSelection.get()!!.numericId, favoriteFilter.get(), module).subscribeSingle(
            { throwable: Throwable ->
                    if (throwable is NoProjectsException) {
                        // The project is cleared and the list is emptied, so pickProject now shows
                        // the no-projects message instead of opening the search.
                        filterMode.set(2)
                        projectSelection.set(null)
                        parent.buildItems(emptyList())
                    } else {
                        parent.handleError(throwable)
                    }
                }, { calculationPositions: List<CalculationPosition> ->
                    if (favoriteFilter.get()) {
                        // The favorite flag was also sent with the request, but only positions
                        // with isFavorite set are kept here; for example, 5 results with 2
                        // favorites build 2 items.
                        val filteredList: MutableList<CalculationPosition> = ArrayList()
                        for (calculationPosition in calculationPositions) {
                            if (calculationPosition.isFavorite) {
                                filteredList.add(calculationPosition)
                            }
                        }
                        parent.buildItems(filteredList)
                    } else {
                        parent.buildItems(calculationPositions)
                    }
                },
            loadingCounter = parent.progress
        ))
    }

    /**
     * The search gets the tenant as primary and the current customer label as prefilled text.
     * Choosing the same customer again, or returning something other than a LabelledId, changes
     * nothing and starts no search.
     */
    fun pickCustomer() {
        if (!hasTenant.get()) {
            parent.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_error_no_tenant))
            return
        }
        parent.navigate(FragmentNavigation(CalculationPositionSearchFragment::class.java, argument = SearchArguments(tenantSelection.get()!!,
            null, customerSelection.get()?.label, false), callback = { data: Any? ->
                if (data is LabelledId && customerSelection.get() != data) {
                    customerSelection.set(data)
                    filterMode.set(1)
                    // ALL stands for no project restriction, and it must be set before loading
                    // because the search dereferences the project.
                    projectSelection.set(NumericLabelledId.ALL)
                    loadCalculationPositions()
                }
            }))
    }

    fun pickProject() {
        when (filterMode.get()) {
            0 -> {
                parent.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_error_no_customer))
                return
            }
            2 -> {
                parent.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_error_no_projects))
                return
            }
            else -> {
                // The ALL entry's label is not prefilled, so the search starts empty when no
                // specific project is chosen.
                var label = projectSelection.get()?.label
                if (label == NumericLabelledId.ALL.label) {
                    label = null
                }
                parent.navigate(FragmentNavigation(CalculationPositionSearchFragment::class.java,
                    argument = SearchArguments(tenantSelection.get()!!, customerSelection.get()!!, label,
                        false), callback = { data: Any? ->
                    if (data is LabelledId) {
                        projectSelection.set(data)
                        loadCalculationPositions()
                    }
                }))
            }
        }
    }

    fun pickTenant() {
        // The search has no primary or secondary, so it lists tenants; the current tenant label is
        // prefilled.
        parent.navigate(FragmentNavigation(CalculationPositionSearchFragment::class.java, argument = SearchArguments(null,
            null, tenantSelection.get()?.label, false), callback = { data: Any? ->
            if (data is LabelledId && tenantSelection.get() != data) {
                // A new tenant invalidates the customer and project, so both are cleared, the mode
                // returns to 0, and the parent shows its unfiltered positions.
                tenantSelection.set(data)
                hasTenant.set(true)
                customerSelection.set(null)
                filterMode.set(0)
                projectSelection.set(null)
                parent.showPositions(favoriteFilter.get())
            }
        }))
    }

    fun setSelection(tenant: Tenant, customer: Customer, project: Project) {
        // A tenant with no name becomes an empty label. All three selections are set before mode 1
        // and the search, since the search needs each one.
        tenantSelection.set(NumericLabelledId(tenant.id, tenant.name ?: ""))
        customerSelection.set(LabelledUUID(customer.id, customer.name))
        projectSelection.set(NumericLabelledId(project.id, project.name))
        hasTenant.set(true)
        filterMode.set(1)
        loadCalculationPositions()
    }

    /**
     * Parses the text after the prefix as a Long. For example, the prefix followed by 1234 gives
     * 1234. Text shorter than the prefix, or non-digits, shows the invalid-number message. A
     * failed parse or zero sends no request. The result is always false, so the key event is never
     * reported as consumed.
     */
    private fun onKNumberEditorAction(viewModel: CalculationPositionViewModel, view: TextView, i1: Int, keyEvent: KeyEvent?): Boolean {
        var number: Long? = null
        try {
            number = view.text.toString().substring(viewModel.knumberPrefix.length).toLong()
        } catch (e: NumberFormatException) {
            viewModel.parent.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_error_invalid_knumber))
        } catch (e: IndexOutOfBoundsException) {
            viewModel.parent.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_error_invalid_knumber))
        }
        if (number != null && number != 0L) {
            viewModel.scope.addDisposableTo(viewModel.repository.loadCalculationPosition(number).subscribeSingle(
                { error: Throwable ->
                    val exception = if (error is HttpException) error else null
                    // HTTP 404 means no position has that number, so it gets the same
                    // invalid-number message; other failures go to parent.handleError.
                    if (exception != null && exception.code() == 404) {
                        viewModel.parent.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_error_invalid_knumber))
                    } else {
                        viewModel.parent.handleError(error)
                    }
                },
                { position: CalculationPosition ->
                    if (position.hourClosed || viewModel.module == BookingMode.TIME_TRACKING && position.isBlockedForTimeRecording) {
                        viewModel.parent.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_closed))
                    } else if (viewModel.module == BookingMode.BOOK_KEEPING && position.isBlockedForBookkeeping || viewModel.module == BookingMode.BOOK_KEEPING && !position.isExternalService) {
                        viewModel.parent.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.receipts_form_calculation_position_closed))
                    } else {
                        viewModel.parent.selectSuggestion(position)
                    }
                }, loadingCounter = viewModel.parent.progress))
        }
        return false
    }

    fun reset() {
        tenantSelection.set(null)
        hasTenant.set(false)
        // The tenant is cleared first, and then restored from the user's client if there is one,
        // so hasTenant ends true for users with a client.
        loadClientTenant()
        customerSelection.set(null)
        projectSelection.set(null)
        // The mode is reset before favoriteFilter so that, if the flag was true, its callback
        // takes the parent.loadPositions path rather than a search with a null customer.
        filterMode.set(0)
        favoriteFilter.set(false)
        knumberText.set(knumberPrefix)
    }

    fun selectAllProjects() {
        projectSelection.set(NumericLabelledId.ALL)
        loadCalculationPositions()
    }

    /**
     * When there is no user or client, the tenant selection is left as it was.
     */
    fun loadClientTenant() {
        val userData = userData.get()
        val clientTenant = userData?.client
        if (clientTenant != null) {
            tenantSelection.set(NumericLabelledId(clientTenant.id, clientTenant.name ?: ""))
            hasTenant.set(true)
        }
    }

    fun clearCustomer() {
        projectSelection.set(null)
        // The mode drops to 0 before the customer is cleared, so a later favorite toggle goes to
        // the parent rather than to a customer search.
        filterMode.set(0)
        customerSelection.set(null)
        parent.showPositions(favoriteFilter.get())
    }

    /**
     * Passes this view model and returns its false result unchanged.
     */
    val editorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { textView_ : TextView, i1 : Int, keyEvent : KeyEvent? ->
        onKNumberEditorAction(this, textView_, i1, keyEvent)
    }
}
