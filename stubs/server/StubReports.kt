// Stand-in REST server (stubs/server), part 4 of 5: the reporting endpoints (internal/reporting/...),
// computed from the stored bookings, positions, projects and absences for the asked period
// (timeRange, or fromDate/toDate), time dimension and filters (clientId, customerId, projectId,
// teamId or projectUnitId, statusId; lists are comma separated). The "/group" variants give one row
// per time-dimension bucket (dated at its first day); the plain ones one row per position (margins)
// or per employee and day (working time).
//  billing: each booking, with the position's prices per hour;
//  billing/summary/table: client > customer > project, valueExternal the sales (hours x sale price),
//    valuePersonal the costs (hours x purchase price);
//  project/offerMargin: the planned positions (hours x prices) of the projects offered (created) in
//    the period; project/invoiceMargin: the invoiced bookings; project/calculationMargin: the booked
//    hours x (sale - purchase price);
//  workingTime(/group): booked hours plus vacation and sick days (target hours of the day) as
//    workhours, with vacation, sick and other absence apart.
// cp_npo and dp_nb say "not billable" (the position's isBillable turned round).
package stubserver

import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.BillingSummary
import com.galtezo.troi.data.model.TableData
import com.galtezo.troi.data.model.TableDataGeneric
import com.galtezo.troi.data.model.chart.CalculationMargin
import com.galtezo.troi.data.model.chart.GroupWorkingTime
import com.galtezo.troi.data.model.chart.InvoiceMargin
import com.galtezo.troi.data.model.chart.OfferMargin
import com.galtezo.troi.data.model.chart.WorkingTime
import okhttp3.HttpUrl
import org.threeten.bp.LocalDate

class StubReports(private val store: StubStore) {

    private class Filter(url: HttpUrl) {
        private fun list(value: String?) = value?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        val projects = list(url.queryParameter("projectId"))
        val customers = list(url.queryParameter("customerId"))
        val clients = list(url.queryParameter("clientId"))
        val units = list(url.queryParameter("teamId") ?: url.queryParameter("projectUnitId"))
        val statuses = list(url.queryParameter("statusId"))

        fun matches(project: ProjectRow) = (projects == null || project.id.toString() in projects) &&
                (customers == null || project.customerId in customers) &&
                (clients == null || project.clientId.toString() in clients) &&
                (units == null || project.unitId.toString() in units) &&
                (statuses == null || project.statusId.toString() in statuses)
    }

    /** timeRange names a period; else fromDate and toDate (epoch seconds) bound it; else all days. */
    fun period(url: HttpUrl): Period {
        url.queryParameter("timeRange")?.let { return Period.named(it, today()) }
        return Period(
            url.queryParameter("fromDate")?.toLong()?.let(::epochSecondsToDate),
            url.queryParameter("toDate")?.toLong()?.let(::epochSecondsToDate)
        )
    }

    fun answer(report: String, url: HttpUrl): Any {
        val period = period(url)
        val filter = Filter(url)
        val dimension = url.queryParameter("timeDimension")
        return when (report) {
            "billing" -> billings(period, filter)
            "billing/summary/table" -> summary(period, filter)
            "project/offerMargin" -> offerMargins(period, filter) { it.created }
            "project/offerMargin/group" -> offerMargins(period, filter) { bucketOf(it.created, dimension) }
            "project/invoiceMargin" -> invoiceMargins(period, filter) { null }
            "project/invoiceMargin/group" -> invoiceMargins(period, filter) { bucketOf(it.day, dimension) }
            "project/calculationMargin" -> calculationMargins(period, filter) { null }
            "project/calculationMargin/group" -> calculationMargins(period, filter) { bucketOf(it.day, dimension) }
            "workingTime" -> workingTimes(period)
            "workingTime/group" -> groupWorkingTimes(period, filter, dimension)
            else -> throw NotFound("internal/reporting/$report")
        }
    }

    private class Booked(val booking: BookingRow, val position: PositionRow, val project: ProjectRow)

    private fun booked(period: Period, filter: Filter): List<Booked> = store.bookings.values
        .filter { it.day in period }
        .mapNotNull { booking -> store.position(booking.positionId)?.let { Booked(booking, it, store.projectOf(it)) } }
        .filter { filter.matches(it.project) }
        .sortedWith(compareBy({ it.booking.day }, { it.booking.id }))

    private fun unitName(project: ProjectRow) = store.unit(project.unitId)?.name ?: ""

    private fun billings(period: Period, filter: Filter): List<Billing> = booked(period, filter).map {
        val employee = store.employee(it.booking.employeeId)
        Billing(
            it.booking.employeeId, employee?.targetHours(it.booking.day) ?: 0.0, it.booking.id.toLong(), it.booking.day,
            it.booking.isBillable, it.booking.isInvoiced, it.position.salePrice, it.position.purchasePrice,
            if (it.booking.isInvoiced) it.position.id.toLong() else 0L, it.booking.quantity,
            it.position.purchasePrice, it.position.salePrice, it.position.id, it.position.isExternalService,
            it.position.isOptional, !it.position.isBillable, it.project.id, it.project.isInternal,
            it.project.unitId, unitName(it.project)
        )
    }

    private fun summary(period: Period, filter: Filter): BillingSummary {
        fun node(label: String, typ: String, rows: List<Booked>, children: List<TableDataGeneric>?) = TableDataGeneric(
            children, label,
            rows.sumOf { it.booking.quantity * it.position.purchasePrice },
            rows.sumOf { it.booking.quantity * it.position.salePrice },
            typ
        )
        val tree = booked(period, filter).groupBy { it.project.clientId }.map { (clientId, byClient) ->
            node(store.tenant(clientId)?.name ?: "", "client", byClient,
                byClient.groupBy { it.project.customerId }.map { (customerId, byCustomer) ->
                    node(store.customer(customerId)?.name ?: "", "customer", byCustomer,
                        byCustomer.groupBy { it.project }.map { (project, byProject) ->
                            node(project.name, "project", byProject, null)
                        })
                })
        }
        return BillingSummary(TableData(tree, listOf("Client", "Customer", "Project", "Sales")))
    }

    private fun offerMargins(period: Period, filter: Filter, dateOf: (ProjectRow) -> LocalDate): List<OfferMargin> =
        store.projects.filter { filter.matches(it) && it.created in period }.flatMap { project ->
            val positions = store.positions.filter { it.projectId == project.id }
            val total = positions.sumOf { it.quantity * it.salePrice }
            val margin = positions.sumOf { it.quantity * (it.salePrice - it.purchasePrice) }
            positions.map {
                OfferMargin(
                    project.id, project.statusId, project.number, project.name, project.customerId, project.unitId,
                    unitName(project), "A-${project.number}", project.created, dateOf(project), project.statusId,
                    total, margin, it.id, it.isExternalService, !it.isBillable, it.isOptional, it.quantity,
                    it.salePrice, it.purchasePrice
                )
            }
        }

    /** Bookings of one position, in one bucket when bucketOf gives one, else over the whole period. */
    private fun byPosition(rows: List<Booked>, bucketOf: (BookingRow) -> LocalDate?) =
        rows.groupBy { it.position to bucketOf(it.booking) }

    private fun invoiceMargins(period: Period, filter: Filter, bucketOf: (BookingRow) -> LocalDate?): List<InvoiceMargin> {
        val rows = booked(period, filter)
        return byPosition(rows.filter { it.booking.isInvoiced }, bucketOf).map { (key, invoiced) ->
            val (position, bucket) = key
            val project = invoiced.first().project
            val net = invoiced.sumOf { it.booking.quantity * position.salePrice }
            val billed = rows.filter { it.position == position && bucketOf(it.booking) == bucket }
            InvoiceMargin(
                project.id, project.statusId, project.number, project.name, project.customerId, project.unitId,
                unitName(project), project.id, "R-${project.number}", invoiced.maxOf { it.booking.day },
                bucket ?: invoiced.minOf { it.booking.day }, 0, position.id, net,
                billed.sumOf { it.booking.quantity * position.salePrice },
                net - invoiced.sumOf { it.booking.quantity * position.purchasePrice },
                !position.isBillable, position.isOptional, position.isExternalService
            )
        }
    }

    private fun calculationMargins(period: Period, filter: Filter, bucketOf: (BookingRow) -> LocalDate?): List<CalculationMargin> =
        byPosition(booked(period, filter), bucketOf).map { (key, rows) ->
            val (position, bucket) = key
            val project = rows.first().project
            val hours = rows.sumOf { it.booking.quantity }
            val margin = hours * (position.salePrice - position.purchasePrice)
            CalculationMargin(
                store.tenant(project.clientId)?.name, project.customerId, project.id, project.name, project.unitId,
                unitName(project), position.id, position.isExternalService, position.isOptional, !position.isBillable,
                position.serviceName, hours, position.purchasePrice, position.salePrice, margin,
                if (hours * position.salePrice > 0) margin / (hours * position.salePrice) * 100 else null,
                project.created, bucket ?: rows.minOf { it.booking.day }
            )
        }

    private class Day(val employee: EmployeeRow, val date: LocalDate, val booked: Double, val vacation: Double, val sick: Double, val absence: Double) {
        val workhours get() = booked + vacation + sick
    }

    /** Each employee's days in the period that have bookings or absences. */
    private fun days(period: Period): List<Day> = store.employees.flatMap { employee ->
        val bookings = store.bookings.values.filter { it.employeeId == employee.id && it.day in period }
        val absences = store.absences.filter { it.employeeId == employee.id }
        val absent = absences.flatMap { absence ->
            generateSequence(absence.start) { it.plusDays(1) }.takeWhile { !it.isAfter(absence.end) }
                .filter { it in period }.map { it to (store.absenceTypes[absence.typeId.toString()] ?: "absence") }.toList()
        }
        (bookings.map { it.day } + absent.map { it.first }).distinct().sorted().map { date ->
            fun hours(kind: String) = absent.count { it.first == date && it.second == kind } * employee.targetHours(date)
            Day(employee, date, bookings.filter { it.day == date }.sumOf { it.quantity }, hours("vacation"), hours("sick"), hours("absence"))
        }
    }

    private fun workingTimes(period: Period): List<WorkingTime> = days(period).map {
        WorkingTime(it.employee.id, it.date, it.workhours, it.vacation, it.sick, it.absence)
    }

    /** Per project unit (the employee's unit; teamId/projectUnitId filter it) and bucket. */
    private fun groupWorkingTimes(period: Period, filter: Filter, dimension: String?): List<GroupWorkingTime> =
        days(period).filter { filter.units == null || it.employee.unitId.toString() in filter.units }
            .groupBy { it.employee.unitId to bucketOf(it.date, dimension) }
            .map { (key, days) ->
                GroupWorkingTime(
                    key.first, store.unit(key.first)?.name ?: "", key.second, days.sumOf { it.workhours },
                    days.sumOf { it.vacation }, days.sumOf { it.sick }, days.sumOf { it.absence }
                )
            }
}
