/*
 * Serves the booking screens with reference data. Each method asks ReferenceDataApi for data and
 * maps the reply inside the returned Single. For position lists it keeps only the positions usable
 * in the requested BookingMode. The same mode rule is written out in filterPositions,
 * filterFavorites and recentForModule, so changing what a mode accepts means editing all three.
 * Selection lists of tenants, customers and projects drop entries whose canBeChosen is false
 * before they are labelled. The only shared state is the user held by UserSession, and that user
 * must be loaded before loadCalculationPositions is called.
 */
package app.dashboard.chart

import androidx.databinding.ObservableField
import app.calculation.position.BookingMode
import app.network.api.ReferenceDataApi
import app.settings.UserSession
import com.galtezo.troi.data.model.Absence
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.CalculationPositionDetails
import com.galtezo.troi.data.model.CalculationPositionRequest
import com.galtezo.troi.data.model.Customer
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.data.model.NumericLabelledId
import com.galtezo.troi.data.model.Project
import com.galtezo.troi.data.model.ProjectDetailed
import com.galtezo.troi.data.model.ProjectStatus
import com.galtezo.troi.data.model.ProjectUnit
import com.galtezo.troi.data.model.RecentCalculationPosition
import com.galtezo.troi.data.model.SearchableProjectStatus
import com.galtezo.troi.data.model.Supplier
import com.galtezo.troi.data.model.TaxRate
import com.galtezo.troi.data.model.Tenant
import com.galtezo.troi.data.model.User
import io.reactivex.Single

class CalculationPositionRepository(private val service: ReferenceDataApi) : TroiApi {

    /**
     * Holds the UserSession object itself, so userData reads whichever user the session holds at
     * the moment of the call.
     */
    private val userSession = UserSession

    override fun loadCalculationPosition(calculationPositionId: Long): Single<CalculationPosition> =
        service.getCalculationPosition(calculationPositionId)

    override fun loadCalculationPositions(module: BookingMode): Single<List<CalculationPosition>> {
        // The user id is read while the call is being built, not on subscription. With no user
        // loaded, the IllegalStateException is thrown straight to the caller instead of arriving
        // as an error in the Single.
        return service.getRecentCalculationPositions(
            userData().get()?.id
                ?: throw IllegalStateException("User not loaded")
        )
            .map { recentCalculationPositions -> recentForModule(module, recentCalculationPositions) }
    }

    override fun loadFavorites(module: BookingMode): Single<List<CalculationPosition>> =
        service.loadFavorites()
            .map { calculationPositionList ->
                filterFavorites(module, calculationPositionList)
            }

    /**
     * Only the position's project id is sent; tenant and customer are taken from the returned
     * detailed project.
     */
    override fun loadCalculationPositionDetails(calculationPosition: CalculationPosition): Single<CalculationPositionDetails> =
        service.getProjectDetailed(calculationPosition.project.id)
            .map { projectDetailed -> toPositionDetails(projectDetailed) }

    override fun searchCalculationPositions(
        tenantId: Int,
        customerId: String,
        projectId: Int,
        favourite: Boolean,
        module: BookingMode
    ): Single<List<CalculationPosition>> =
        if (projectId == -1) {
            service.getCalculationPositionsByCustomer(
                tenantId,
                customerId,
                favourite
            )
                .map { calculationPositionsList ->
                    filterPositions(module, calculationPositionsList)
                }
        } else {
            service.getCalculationPositionsByProject(tenantId, projectId, favourite)
                .map { calculationPositionsList ->
                    filterPositions(module, calculationPositionsList)
                }
        }

    // Toggles the favourite flag and sends the updated position
    override fun saveCalculationPosition(position: CalculationPosition): Single<CalculationPosition> {
        // The flag is flipped on the caller's object as soon as this runs, not on subscription,
        // and it stays flipped whatever the request returns. Calling this twice therefore sends
        // the original value again.
        position.isFavorite = !position.isFavorite
        return service.updateCalculationPosition(CalculationPositionRequest(position), position.id)
    }

    override fun loadAbsences(tenantId: Int, startDate: String, endDate: String): Single<List<Absence>> =
        service.getAbsences(tenantId, startDate, endDate)

    override fun loadTenants(): Single<List<Tenant>> = service.getClients()

    override fun loadProjects(
        tenantId: Int,
        customerId: String
    ): Single<List<Project>> =
        service.getProjects(tenantId, customerId).map { projectsList ->
            toChoosableProjects(projectsList)
        }

    override fun loadCustomers(tenantId: Int) = service.getCustomers(tenantId)

    /**
     * Only active customers are fetched, and of those only the ones that canBeChosen become
     * LabelledUUIDs of id and name.
     */
    override fun loadLabelledIds(tenantId: Int): Single<List<LabelledId>> =
        service.getActiveCustomers(tenantId).map { customerList -> toLabelledCustomers(customerList) }

    /**
     * Returns the given customer's choosable projects as NumericLabelledIds of project id and
     * name.
     */
    override fun loadLabelledIdsByName(tenantId: Int, customerId: String): Single<List<LabelledId>> =
        service.getProjects(tenantId, customerId).map { projectsList -> toLabelledProjects(projectsList) }

    override fun loadAllLabelledIds(): Single<List<LabelledId>> =
        service.getClients().map { tenantsList -> toLabelledTenants(tenantsList) }

    override fun loadSuppliers(tenantId: Int): Single<List<Supplier>> =
        service.getSuppliers(tenantId)

    override fun loadTaxRates(tenantId: Int): Single<List<TaxRate>> =
        service.getTaxRates(tenantId)

    override fun loadProjectStatuses(tenantId: Int): Single<List<ProjectStatus>> =
        service.getProjectStatuses(tenantId)

    override fun loadProjectUnits(tenantId: Int): Single<List<ProjectUnit>> =
        service.getProjectUnits(tenantId)

    /**
     * Keeps a position in TIME_TRACKING when it is not blocked for time recording. In BOOK_KEEPING
     * it keeps only positions not blocked for bookkeeping that are also external services; for any
     * other mode nothing passes. Example: an external-service position blocked only for time
     * recording is dropped in TIME_TRACKING but kept in BOOK_KEEPING.
     */
    private fun filterPositions(
        module: BookingMode,
        calculationPositionsList: List<CalculationPosition>
    ) = calculationPositionsList
        .filter { calculationPosition ->
            ((module == BookingMode.TIME_TRACKING
                    && !calculationPosition.isBlockedForTimeRecording) || (
                    module == BookingMode.BOOK_KEEPING
                            && !calculationPosition.isBlockedForBookkeeping
                            && calculationPosition.isExternalService))
        }
        .toList()

    /**
     * Same mode rule as filterPositions, applied to the favourites list.
     */
    private fun filterFavorites(
        module: BookingMode,
        calculationPositionList: List<CalculationPosition>
    ) = calculationPositionList
        .filter { calculationPosition ->
            ((module == BookingMode.TIME_TRACKING
                    && !calculationPosition.isBlockedForTimeRecording) || (
                    module == BookingMode.BOOK_KEEPING
                            && !calculationPosition.isBlockedForBookkeeping
                            && calculationPosition.isExternalService))
        }
        .toList()

    /**
     * The mode rule runs before take(5), so blocked entries do not use up slots. Of eight recent
     * positions with three blocked for time recording, TIME_TRACKING gets the remaining five; with
     * only four left it gets four, in the server's order.
     */
    private fun recentForModule(
        module: BookingMode,
        recentCalculationPositions: List<RecentCalculationPosition>
    ) = recentCalculationPositions
        .filter { recentCalculationPosition ->
            (module == BookingMode.TIME_TRACKING
                    && !recentCalculationPosition.isBlockedForTimeRecording) || (module == BookingMode.BOOK_KEEPING
                    && !recentCalculationPosition.isBlockedForBookkeeping
                    && recentCalculationPosition.isExternalService)

        }
        .take(5)
        .map(RecentCalculationPosition::toCalculationPosition)

    /**
     * Builds the details from the detailed project alone. Tenant and Customer get true as their
     * last argument and the Project a SearchableProjectStatus of false, whatever the server sent.
     */
    private fun toPositionDetails(projectDetailed: ProjectDetailed) =
        CalculationPositionDetails(
            Tenant(
                projectDetailed.client.name,
                projectDetailed.client.id,
                projectDetailed.client.isDeleted,
                true
            ),
            Customer(
                projectDetailed.customer.name,
                projectDetailed.customer.id,
                projectDetailed.customer.isDeleted,
                true
            ),
            Project(
                projectDetailed.name,
                projectDetailed.id,
                projectDetailed.isDeleted,
                projectDetailed.isBlocked,
                SearchableProjectStatus(false)
            )
        )

    /**
     * Keeps only projects whose canBeChosen is true and passes those Project objects on unchanged.
     */
    private fun toChoosableProjects(projectList: List<Project>) =
        projectList
            .filter(Project::canBeChosen)
            .toList()


    private fun toLabelledCustomers(customerList: List<Customer>) =
        customerList
            .filter(Customer::canBeChosen)
            .map { customer -> LabelledUUID(customer.id, customer.name) }
            .toList()

    private fun toLabelledProjects(projectList: List<Project>) =
        projectList
            .filter(Project::canBeChosen)
            .map { project -> NumericLabelledId(project.id, project.name) }
            .toList()

    /**
     * A tenant with a null name gets an empty label instead of being dropped.
     */
    private fun toLabelledTenants(tenantList: List<Tenant>) =
        tenantList
            .filter(Tenant::canBeChosen)
            .map { tenant -> NumericLabelledId(tenant.id, tenant.name ?: "") }
            .toList()


    /**
     * Exposes the session's current user field, which is where loadCalculationPositions reads the
     * user id.
     */
    fun userData(): ObservableField<User> = userSession.currentUserPref
}
