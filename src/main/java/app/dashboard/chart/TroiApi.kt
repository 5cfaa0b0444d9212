/*
 * Declares the reads and one write for calculation positions, customers, projects, suppliers,
 * tenants, tax rates, labelled ids and absences. Each returns an RxJava Single that emits one
 * value or an error. Most lookups take an Int id as their first argument, and the
 * calculation-position listings also take a BookingMode.
 */
package app.dashboard.chart

import app.calculation.position.BookingMode
import com.galtezo.troi.data.model.Absence
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.CalculationPositionDetails
import com.galtezo.troi.data.model.Customer
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.Project
import com.galtezo.troi.data.model.ProjectStatus
import com.galtezo.troi.data.model.ProjectUnit
import com.galtezo.troi.data.model.Supplier
import com.galtezo.troi.data.model.TaxRate
import com.galtezo.troi.data.model.Tenant
import io.reactivex.Single

interface TroiApi {
    fun loadCalculationPosition(typeId: Long): Single<CalculationPosition>
    fun loadLabelledIdsByName(id: Int, name: String): Single<List<LabelledId>>
    fun loadCalculationPositions(mode: BookingMode): Single<List<CalculationPosition>>
    /**
     * Callers that omit the mode get TIME_TRACKING favorites.
     */
    fun loadFavorites(mode: BookingMode = BookingMode.TIME_TRACKING): Single<List<CalculationPosition>>
    fun loadSuppliers(id: Int): Single<List<Supplier>>
    fun loadAllLabelledIds(): Single<List<LabelledId>>
    fun loadTenants(): Single<List<Tenant>>
    fun loadProjectUnits(id: Int): Single<List<ProjectUnit>>
    fun loadProjects(id: Int, query: String): Single<List<Project>>
    fun loadCustomers(id: Int): Single<List<Customer>>
    fun loadProjectStatuses(id: Int): Single<List<ProjectStatus>>
    fun loadLabelledIds(id: Int): Single<List<LabelledId>>
    /**
     * limit caps the result count, and withBarCode is passed through to the implementation.
     */
    fun searchCalculationPositions(id: Int, query: String, limit: Int, withBarCode: Boolean, mode: BookingMode): Single<List<CalculationPosition>>
    fun loadTaxRates(id: Int): Single<List<TaxRate>>
    fun saveCalculationPosition(calculationPosition: CalculationPosition): Single<CalculationPosition>
    fun loadCalculationPositionDetails(calculationPosition: CalculationPosition): Single<CalculationPositionDetails>
    /**
     * The dates are plain strings, and their format is left to the implementation.
     */
    fun loadAbsences(id: Int, startDate: String, endDate: String): Single<List<Absence>>
}
