// Stand-in REST server (stubs/server), part 2 of 5: the in-memory store, seeded at start from the
// data file stubs/server/seed.json (tenant, customers, project units and statuses, projects,
// calculation positions, the employee with login name, password, API key, roles and access rights,
// settings, tax rates, suppliers, contact access groups, contacts, absences and a few bookings).
// Days in the seed are counted back from today ("daysAgo"), so the named report periods find data.
// What the app posts or puts (bookings, check-ins and breaks, contacts, favourites, receipts) is
// kept here for as long as the server runs.
package stubserver

import com.galtezo.troi.data.model.Contact
import com.galtezo.troi.data.model.ReceiptRequest
import com.galtezo.troi.data.model.Settings
import com.google.gson.JsonObject
import java.io.File
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class OAuthClientRow(var clientId: String = "", var clientSecret: String = "")

class TenantRow(var id: Int = 0, var name: String = "", var isActive: Boolean = true, var isDeleted: Boolean = false)

class CustomerRow(
    var id: String = "", var clientId: Int = 0, var name: String = "",
    var isActive: Boolean = true, var isDeleted: Boolean = false
)

class UnitRow(var id: Int = 0, var clientId: Int = 0, var name: String = "", var isActive: Boolean = true, var isDeleted: Boolean = false)

class StatusRow(
    var id: Int = 0, var clientId: Int = 0, var description: String = "", var ident: String = "",
    var isBlockedForTimeRecording: Boolean = false
)

class ProjectRow(
    var id: Int = 0, var clientId: Int = 0, var customerId: String = "", var number: String = "",
    var name: String = "", var unitId: Int = 0, var statusId: Int = 0, var isInternal: Boolean = false,
    var isBlocked: Boolean = false, var isDeleted: Boolean = false, var createdDaysAgo: Long = 0
) {
    val created: LocalDate get() = today().minusDays(createdDaysAgo)
}

/** quantity is the planned (offered) number of hours; the prices are per hour. */
class PositionRow(
    var id: Int = 0, var projectId: Int = 0, var name: String = "", var serviceName: String = "",
    var quantity: Double = 0.0, var salePrice: Double = 0.0, var purchasePrice: Double = 0.0,
    var isFavorite: Boolean = false, var hourClosed: Boolean = false, var isBillable: Boolean = true,
    var isExternalService: Boolean = false, var isOptional: Boolean = false,
    var isBlockedForTimeRecording: Boolean = false, var isBlockedForBookkeeping: Boolean = false
)

class WorkingHourRow(
    var name: String = "", var from: LocalDate? = null, var to: LocalDate? = null,
    var day1: Double = 0.0, var day2: Double = 0.0, var day3: Double = 0.0, var day4: Double = 0.0,
    var day5: Double = 0.0, var day6: Double = 0.0, var day7: Double = 0.0, var isDeleted: Boolean = false
) {
    fun hoursOn(day: LocalDate): Double =
        listOf(day1, day2, day3, day4, day5, day6, day7)[day.dayOfWeek.value - 1]
}

/** accessRoles: role name (accounting, contacts) to level "0", "10" or "20". */
class EmployeeRow(
    var id: Int = 0, var clientId: Int = 0, var loginName: String = "", var password: String = "",
    var apiKey: String = "", var firstName: String = "", var lastName: String = "",
    var isSuperUser: Boolean = false, var unitId: Int = 0, var roles: List<String> = emptyList(),
    var accessRoles: Map<String, String> = emptyMap(), var workingHours: List<WorkingHourRow> = emptyList()
) {
    /** The target hours of a day: the working-hours entry in force then, as the app reads it. */
    fun targetHours(day: LocalDate): Double = workingHours
        .filter { !it.isDeleted && (it.from == null || !day.isBefore(it.from)) && (it.to == null || !day.isAfter(it.to)) }
        .sortedBy { it.from ?: LocalDate.MIN }
        .firstOrNull()?.hoursOn(day) ?: 0.0
}

class SettingsRow(var clientId: Int = 0, var scope: String = "", var values: Settings? = null)

class TaxRateRow(var id: Int = 0, var clientId: Int = 0, var value: Double = 0.0, var isActive: Boolean = true, var type: Int = 1)

class SupplierRow(var id: String = "", var clientId: Int = 0, var name: String = "", var isActive: Boolean = true, var isDeleted: Boolean = false)

class AccessGroupRow(var id: Int = 0, var description: String = "", var className: String = "")

/** typeId names one of the seed's absenceTypes: vacation, sick or absence. */
class AbsenceRow(
    var id: Int = 0, var employeeId: Int = 0, var typeId: Int = 0, var description: String = "",
    var startDaysAgo: Long = 0, var endDaysAgo: Long = 0
) {
    val start: LocalDate get() = today().minusDays(startDaysAgo)
    val end: LocalDate get() = today().minusDays(endDaysAgo)
}

/** A booking of hours (billings/hours). In the seed its date is given as daysAgo. */
class BookingRow(
    var id: Int = 0, var employeeId: Int = 0, var positionId: Int = 0, var date: LocalDate? = null,
    var daysAgo: Long = 0, var quantity: Double = 0.0, var remark: String = "", var isBillable: Boolean = true,
    var isBilled: Boolean = false, var isInvoiced: Boolean = false, var isApproved: Boolean = false,
    var eTag: Int = 1
) {
    val day: LocalDate get() = date!!
}

class BreakRow(var id: Int, var start: LocalDateTime?, var stop: LocalDateTime?)

class CheckInRow(
    var id: Int, var employeeId: Int, var checkIn: LocalDateTime, var checkOut: LocalDateTime? = null,
    var date: LocalDateTime? = null, val breaks: MutableList<BreakRow> = mutableListOf()
)

class ReceiptRow(val id: Int, val employeeId: Int, val request: ReceiptRequest)

/** What the seed file holds; contacts are in the app's own JSON form (Contact). */
class Seed(
    var oauth: OAuthClientRow = OAuthClientRow(),
    var tenants: List<TenantRow> = emptyList(),
    var customers: List<CustomerRow> = emptyList(),
    var projectUnits: List<UnitRow> = emptyList(),
    var projectStatuses: List<StatusRow> = emptyList(),
    var projects: List<ProjectRow> = emptyList(),
    var calculationPositions: List<PositionRow> = emptyList(),
    var employees: List<EmployeeRow> = emptyList(),
    var settings: List<SettingsRow> = emptyList(),
    var taxRates: List<TaxRateRow> = emptyList(),
    var suppliers: List<SupplierRow> = emptyList(),
    var contactAccessGroups: List<AccessGroupRow> = emptyList(),
    var absenceTypes: Map<String, String> = emptyMap(),
    var absences: List<AbsenceRow> = emptyList(),
    var billingHours: List<BookingRow> = emptyList(),
    var contacts: List<JsonObject> = emptyList()
)

class StubStore(seed: Seed) {
    val oauth = seed.oauth
    val tenants = seed.tenants
    val customers = seed.customers
    val units = seed.projectUnits
    val statuses = seed.projectStatuses
    val projects = seed.projects
    val positions = seed.calculationPositions
    val employees = seed.employees
    val settings = seed.settings
    val taxRates = seed.taxRates
    val suppliers = seed.suppliers
    val accessGroups = seed.contactAccessGroups
    val absenceTypes = seed.absenceTypes
    val absences = seed.absences

    val bookings: MutableMap<Int, BookingRow> =
        seed.billingHours.onEach { if (it.date == null) it.date = today().minusDays(it.daysAgo) }
            .associateByTo(LinkedHashMap()) { it.id }
    val contacts: MutableMap<Int, Contact> =
        seed.contacts.map { apiGson.fromJson(it, Contact::class.java) }.associateByTo(LinkedHashMap()) { it.id }
    val checkIns: MutableMap<Int, CheckInRow> = LinkedHashMap()
    val receipts: MutableList<ReceiptRow> = mutableListOf()

    /** Access tokens (to their employee and expiry, epoch ms) and refresh tokens (to their employee). */
    val accessTokens: MutableMap<String, Pair<Int, Long>> = HashMap()
    val refreshTokens: MutableMap<String, Int> = HashMap()

    private var lastId = (bookings.keys + contacts.keys + 1000).maxOrNull()!!

    fun nextId(): Int = ++lastId

    fun tenant(id: Int) = tenants.firstOrNull { it.id == id }
    fun customer(id: String) = customers.firstOrNull { it.id == id }
    fun unit(id: Int) = units.firstOrNull { it.id == id }
    fun status(id: Int) = statuses.firstOrNull { it.id == id }
    fun project(id: Int) = projects.firstOrNull { it.id == id }
    fun position(id: Int) = positions.firstOrNull { it.id == id }
    fun employee(id: Int) = employees.firstOrNull { it.id == id }
    fun projectOf(position: PositionRow) = project(position.projectId) ?: throw NotFound("project ${position.projectId}")

    companion object {
        fun load(file: File): StubStore = StubStore(file.reader(Charsets.UTF_8).use { seedGson.fromJson(it, Seed::class.java) })
    }
}
