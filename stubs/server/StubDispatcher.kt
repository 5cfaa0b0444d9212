// Stand-in REST server (stubs/server), part 3 of 5: the endpoints, as the app's Retrofit interfaces
// (app.network.api) call them under <address>/api/, and the sign-in service's token endpoint
// <address>/oauth/v2/token. v3/rest paths take the Bearer token that the token endpoint issued;
// every other /api/ path takes the Basic header "Basic " + base64("<login>:" + md5hex(password or
// API key)) of the seeded employee (on currentEmployee also as the query "auth"); else 401. Only
// v2/rest/insecurity/getSecrets, which hands the app the OAuth client before sign-in, is open.
package stubserver

import com.galtezo.troi.data.exchangemodel.CheckIn
import com.galtezo.troi.data.exchangemodel.CheckInBreak
import com.galtezo.troi.data.exchangemodel.CheckInRequest
import com.galtezo.troi.data.exchangemodel.CheckOutRequest
import com.galtezo.troi.data.exchangemodel.SyncItem
import com.galtezo.troi.data.model.Absence
import com.galtezo.troi.data.model.AbsenceType
import com.galtezo.troi.data.model.AccessGroup
import com.galtezo.troi.data.model.ApiSyncItem
import com.galtezo.troi.data.model.ApiSyncItemIntId
import com.galtezo.troi.data.model.ApiSyncItemStringId
import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.data.model.CalcPosition
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.CalculationPositionRequest
import com.galtezo.troi.data.model.CheckInCheckOutBreakRequest
import com.galtezo.troi.data.model.Contact
import com.galtezo.troi.data.model.Customer
import com.galtezo.troi.data.model.Project
import com.galtezo.troi.data.model.ProjectDetailed
import com.galtezo.troi.data.model.ProjectStatus
import com.galtezo.troi.data.model.ProjectUnit
import com.galtezo.troi.data.model.ReceiptProject
import com.galtezo.troi.data.model.ReceiptRequest
import com.galtezo.troi.data.model.ReceiptResponse
import com.galtezo.troi.data.model.ReceiptSupplier
import com.galtezo.troi.data.model.ReceiptsContainer
import com.galtezo.troi.data.model.RecentCalculationPosition
import com.galtezo.troi.data.model.SearchableProjectStatus
import com.galtezo.troi.data.model.Supplier
import com.galtezo.troi.data.model.TaxRate
import com.galtezo.troi.data.model.Tenant
import com.galtezo.troi.data.model.Translatable
import com.galtezo.troi.data.model.User
import com.galtezo.troi.data.model.WorkingHour
import com.galtezo.troi.data.oauth.OAuthConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Answers each request that MockWebServer hands to dispatch, which is synchronized so only one
 * request at a time reads and changes the shared StubStore. dispatch sends a POST to the token
 * path to token and anything under /api/ to api, and turns the handlers' exceptions into answers:
 * Unauthorized gives 401, NotFound 404, and BadRequest or any other runtime error 400, while
 * ValidationError gives 400 with a validationErrors object keyed by its field. token stores the
 * access and refresh tokens it issues, and bearerEmployee later looks them up, so v3 calls succeed
 * only after a token request and only until that access token's hour has passed. api tries its
 * routes in order and the first match wins; it builds the app's model objects from the store's
 * rows and hands internal/reporting/ paths to StubReports.
 */
class StubDispatcher(private val store: StubStore) : Dispatcher() {

    private val reports = StubReports(store)

    private class Unauthorized(message: String) : RuntimeException(message)

    private class Call(val method: String, val path: String, val url: HttpUrl, val body: String) {
        fun query(name: String): String? = url.queryParameter(name)
        fun intQuery(name: String): Int? = query(name)?.toInt()
        fun flag(name: String): Boolean = query(name).let { it == "true" || it == "1" }
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val call = Call(request.method, url.encodedPath(), url, request.body.readUtf8())
        return try {
            when {
                call.path == "/oauth/v2/token" && call.method == "POST" -> token(call, request.getHeader("Authorization"))
                call.path.startsWith("/api/") -> api(call, request.getHeader("Authorization"))
                else -> throw NotFound(call.path)
            }
        } catch (e: Unauthorized) {
            json(401, message(e.message))
        } catch (e: NotFound) {
            json(404, message("not found: ${e.message}"))
        } catch (e: BadRequest) {
            json(400, message(e.message))
        } catch (e: ValidationError) {
            json(400, JsonObject().apply {
                add("validationErrors", JsonObject().apply { addProperty(e.field, e.message) })
                addProperty("message", e.message)
            }.toString())
        } catch (e: RuntimeException) {
            json(400, message(e.toString()))
        }
    }

    private fun api(call: Call, authorization: String?): MockResponse {
        val route = call.path.removePrefix("/api/").trimEnd('/')
        val segments = route.split('/')
        if (route == "v2/rest/insecurity/getSecrets") {
            return ok(OAuthConfig(store.oauth.clientId, store.oauth.clientSecret))
        }
        if (route.startsWith("v3/rest/")) {
            val employee = bearerEmployee(authorization)
            return when {
                route == "v3/rest/bookingReceipt" && call.method == "GET" -> ok(receipts(call))
                route == "v3/rest/bookingReceipt" && call.method == "POST" -> {
                    store.receipts += ReceiptRow(store.nextId(), employee.id, apiGson.fromJson(call.body, ReceiptRequest::class.java))
                    empty()
                }
                else -> throw NotFound(route)
            }
        }
        val employee = basicEmployee(if (route == "v2/rest/misc/currentEmployee") call.query("auth") ?: authorization else authorization)
        val id = segments.last().toIntOrNull()
        return when {
            route == "v2/rest/misc/currentEmployee" -> ok(user(employee))
            route == "v2/rest/misc/currentEmployee/accessRoles" -> ok(accessRoles(employee, call.query("roles")))
            route == "internal/access" -> ok(employee.roles)
            route == "v2/rest/misc/settings" -> ok(store.settings.firstOrNull {
                it.scope == call.query("scope") && (call.query("clientId") == null || it.clientId.toString() == call.query("clientId"))
            }?.values ?: throw NotFound("settings"))

            route == "v2/rest/checkincheckout" && call.method == "GET" -> ok(currentCheckIn(employee))
            route == "v2/rest/checkincheckout" && call.method == "POST" -> {
                val request = apiGson.fromJson(call.body, CheckInRequest::class.java)
                val row = CheckInRow(store.nextId(), request.employeeId, now())
                store.checkIns[row.id] = row
                ok(SyncItem(row.id))
            }
            segments.dropLast(1).joinToString("/") == "v2/rest/checkincheckout" && call.method == "PUT" && id != null -> {
                val request = apiGson.fromJson(call.body, CheckOutRequest::class.java)
                val row = store.checkIns[id] ?: throw NotFound("check-in $id")
                row.checkIn = request.checkInTime
                row.checkOut = request.checkOutTime
                row.date = request.date
                empty()
            }
            route == "v2/rest/checkincheckoutBreak" && call.method == "POST" -> {
                val request = apiGson.fromJson(call.body, CheckInCheckOutBreakRequest::class.java)
                val row = store.checkIns[request.id] ?: throw NotFound("check-in ${request.id}")
                val pause = BreakRow(store.nextId(), request.start ?: now(), request.end)
                row.breaks += pause
                ok(SyncItem(pause.id))
            }
            segments.dropLast(1).joinToString("/") == "v2/rest/checkincheckoutBreak" && call.method == "PUT" && id != null -> {
                val request = apiGson.fromJson(call.body, CheckInCheckOutBreakRequest::class.java)
                val pause = store.checkIns.values.flatMap { it.breaks }.firstOrNull { it.id == id } ?: throw NotFound("break $id")
                request.start?.let { pause.start = it }
                pause.stop = request.end
                empty()
            }

            route == "v2/rest/billings/hours" && call.method == "GET" -> ok(bookings(call))
            route == "v2/rest/billings/hours" && call.method == "POST" -> {
                val row = BookingRow(id = store.nextId(), employeeId = employee.id)
                saveBooking(row, JsonParser.parseString(call.body).asJsonObject)
                store.bookings[row.id] = row
                empty()
            }
            route.startsWith("v2/rest/billings/hours/") && call.method == "PUT" && id != null -> {
                val row = store.bookings[id] ?: throw NotFound("booking $id")
                saveBooking(row, JsonParser.parseString(call.body).asJsonObject)
                row.eTag++
                empty()
            }
            route.startsWith("v2/rest/billings/hours/") && call.method == "DELETE" && id != null -> {
                store.bookings.remove(id) ?: throw NotFound("booking $id")
                empty()
            }
            route == "v2/rest/billings/calculationPositionsLastRecorded" -> ok(recentPositions(call.intQuery("employeeId") ?: employee.id))

            route == "v2/rest/calculationPositions" -> ok(positions(call))
            route.startsWith("v2/rest/calculationPositions/") && id != null && call.method == "GET" ->
                ok(position(store.position(id) ?: throw NotFound("calculation position $id")))
            route.startsWith("v2/rest/calculationPositions/") && id != null && call.method == "PUT" -> {
                val row = store.position(id) ?: throw NotFound("calculation position $id")
                row.isFavorite = apiGson.fromJson(call.body, CalculationPositionRequest::class.java).isFavorite
                ok(position(row))
            }

            route == "v2/rest/clients" -> ok(store.tenants.map { Tenant(it.name, it.id, it.isDeleted, it.isActive) })
            route == "v2/rest/customers" -> ok(store.customers
                .filter { call.intQuery("clientId")?.equals(it.clientId) ?: true }
                .filter { !call.flag("isActive") || it.isActive }
                .map { Customer(it.name, it.id, it.isDeleted, it.isActive) })
            route == "v2/rest/projects" -> ok(store.projects
                .filter { call.intQuery("clientId")?.equals(it.clientId) ?: true }
                .filter { call.query("customerId")?.equals(it.customerId) ?: true }
                .map { project(it) })
            route.startsWith("v2/rest/projects/") && id != null -> ok(projectDetailed(store.project(id) ?: throw NotFound("project $id")))
            route == "v2/rest/projectUnits" -> ok(store.units
                .filter { call.intQuery("clientId")?.equals(it.clientId) ?: true }
                .map { ProjectUnit(it.id, it.name, it.isActive, it.isDeleted) })
            route == "internal/projectStatus" -> ok(store.statuses
                .filter { call.intQuery("clientId")?.equals(it.clientId) ?: true }
                .map { ProjectStatus(it.id, it.description, it.ident) })
            route == "v2/rest/suppliers" -> ok(store.suppliers
                .filter { call.intQuery("clientId")?.equals(it.clientId) ?: true }
                .map { Supplier(it.id, it.name, it.isActive, it.isDeleted) })
            route == "v2/rest/misc/taxRates" -> ok(store.taxRates
                .filter { call.intQuery("clientId")?.equals(it.clientId) ?: true }
                .map { TaxRate(it.id, it.value, it.isActive, it.type) })
            route == "v2/rest/absences" -> ok(absences(call))

            route == "v2/rest/contacts" && call.method == "GET" -> ok(contacts(call))
            route == "v2/rest/contacts" && call.method == "POST" -> {
                val posted = apiGson.fromJson(call.body, Contact::class.java)
                val contactId = if (store.contacts.containsKey(posted.id)) posted.id else store.nextId()
                store.contacts[contactId] = withParentName(posted).copy(id = contactId, path = "/contacts/$contactId",
                    createdBy = ApiSyncItem(name = "${employee.firstName} ${employee.lastName}", id = employee.id, secondId = employee.id))
                empty()
            }
            route.startsWith("v2/rest/contacts/") && id != null && call.method == "GET" ->
                ok(store.contacts[id] ?: throw NotFound("contact $id"))
            route.startsWith("v2/rest/contacts/") && id != null && call.method == "PUT" -> {
                if (!store.contacts.containsKey(id)) throw NotFound("contact $id")
                val saved = withParentName(apiGson.fromJson(call.body, Contact::class.java)).copy(id = id, path = "/contacts/$id")
                store.contacts[id] = saved
                ok(saved)
            }
            route == "v2/rest/contactAccessGroups" -> ok(store.accessGroups.map { AccessGroup(it.id, it.description, it.className) })

            route.startsWith("internal/reporting/") -> ok(reports.answer(route.removePrefix("internal/reporting/"), call.url))
            else -> throw NotFound(route)
        }
    }

    // <-- sign-in -->

    private fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    private fun basicOf(login: String, secret: String): String =
        "Basic " + Base64.getEncoder().encodeToString("$login:${md5Hex(secret)}".toByteArray(Charsets.UTF_8))

    private fun basicEmployee(header: String?): EmployeeRow = store.employees.firstOrNull { employee ->
        header != null && (header.trim() == basicOf(employee.loginName, employee.password) ||
                employee.apiKey.isNotEmpty() && header.trim() == basicOf(employee.loginName, employee.apiKey))
    } ?: throw Unauthorized("Basic header missing or not valid")

    private fun bearerEmployee(header: String?): EmployeeRow {
        val token = header?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        return store.accessTokens[token]?.takeIf { it.second > System.currentTimeMillis() }?.let { store.employee(it.first) }
            ?: throw Unauthorized("Bearer token missing, expired or not valid")
    }

    /**
     * The token endpoint: form-encoded grant_type=password (username, password) or
     * grant_type=refresh_token (refresh_token), the OAuth client by HTTP Basic (client_id:client_secret,
     * each form-encoded) or by the form's client_id and client_secret.
     */
    private fun token(call: Call, authorization: String?): MockResponse {
        val form = call.body.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val (clientId, clientSecret) = authorization?.takeIf { it.startsWith("Basic ") }
            ?.let { String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim()), Charsets.UTF_8) }
            ?.let { URLDecoder.decode(it.substringBefore(':'), "UTF-8") to URLDecoder.decode(it.substringAfter(':'), "UTF-8") }
            ?: (form["client_id"] to form["client_secret"])
        if (clientId != store.oauth.clientId || clientSecret != store.oauth.clientSecret) {
            return json(401, oauthError("invalid_client"))
        }
        val employeeId = when (form["grant_type"]) {
            "password" -> store.employees.firstOrNull { it.loginName == form["username"] && it.password == form["password"] }?.id
            "refresh_token" -> store.refreshTokens[form["refresh_token"]]
            else -> return json(400, oauthError("unsupported_grant_type"))
        } ?: return json(400, oauthError("invalid_grant"))
        val accessToken = UUID.randomUUID().toString()
        val refreshToken = form["refresh_token"] ?: UUID.randomUUID().toString()
        store.accessTokens[accessToken] = employeeId to System.currentTimeMillis() + TOKEN_SECONDS * 1000
        store.refreshTokens[refreshToken] = employeeId
        return json(200, JsonObject().apply {
            addProperty("access_token", accessToken)
            addProperty("token_type", "Bearer")
            addProperty("expires_in", TOKEN_SECONDS)
            addProperty("refresh_token", refreshToken)
        }.toString())
    }

    private fun oauthError(error: String) = JsonObject().apply { addProperty("error", error) }.toString()

    // <-- employee -->

    private fun user(employee: EmployeeRow) = User(
        employee.id, employee.firstName, employee.lastName,
        employee.workingHours.map {
            WorkingHour(it.name, it.from, it.to, it.day1, it.day2, it.day3, it.day4, it.day5, it.day6, it.day7, it.isDeleted)
        },
        store.tenant(employee.clientId)?.let { Tenant(it.name, it.id, it.isDeleted, it.isActive) },
        employee.isSuperUser
    )

    /** roles is a JSON list of role names, e.g. ["accounting"]; each is answered with its level. */
    private fun accessRoles(employee: EmployeeRow, roles: String?): JsonObject = JsonObject().apply {
        JsonParser.parseString(roles ?: "[]").asJsonArray.forEach { role ->
            addProperty(role.asString, employee.accessRoles[role.asString] ?: "0")
        }
    }

    // <-- check-in -->

    private fun currentCheckIn(employee: EmployeeRow): CheckIn {
        val row = store.checkIns.values.lastOrNull { it.employeeId == employee.id && it.checkOut == null }
            ?: throw NotFound("not checked in")
        return CheckIn(row.id, row.checkIn, row.breaks.map { CheckInBreak(it.id, it.start ?: row.checkIn, it.stop) })
    }

    // <-- bookings and positions -->

    private fun bookings(call: Call): List<BillingHour> {
        val start = call.query("startDate")?.let(::parseDate)
        val end = call.query("endDate")?.let(::parseDate)
        val employeeId = call.intQuery("employeeId")
        return store.bookings.values
            .filter { employeeId == null || it.employeeId == employeeId }
            .filter { it.day in Period(start, end) }
            .sortedWith(compareBy({ it.day }, { it.id }))
            .map { booking ->
                val position = store.position(booking.positionId) ?: throw NotFound("calculation position ${booking.positionId}")
                BillingHour(
                    booking.id, booking.quantity, position(position).client, position(position), booking.day,
                    booking.remark, booking.isBillable, booking.isBilled, booking.isInvoiced, booking.isApproved,
                    "/billings/hours/${booking.id}", booking.eTag.toString(), false, displayPath(position),
                    booking.quantity * position.salePrice
                )
            }
    }

    /**
     * The body of BillingHourRequest: Date, Quantity, Remark, IsBillable,
     * CalculationPosition{Id, Path, IsFavorite}, Employee{UserId, Path}, Client{ClientId, Path}.
     */
    private fun saveBooking(row: BookingRow, body: JsonObject) {
        val positionId = body.getAsJsonObject("CalculationPosition")?.get("Id")?.asInt ?: throw BadRequest("CalculationPosition.Id missing")
        val position = store.position(positionId) ?: throw BadRequest("unknown calculation position $positionId")
        val project = store.project(position.projectId)
        if (position.hourClosed || position.isBlockedForTimeRecording || project?.isBlocked == true ||
            store.status(project?.statusId ?: 0)?.isBlockedForTimeRecording == true) {
            throw ValidationError("CalculationPosition", "The calculation position is closed for time recording.")
        }
        row.positionId = positionId
        row.date = parseDate(body.get("Date")?.asString ?: throw BadRequest("Date missing"))
        row.quantity = body.get("Quantity")?.asDouble ?: throw BadRequest("Quantity missing")
        row.remark = body.get("Remark")?.takeUnless { it.isJsonNull }?.asString ?: ""
        row.isBillable = body.get("IsBillable")?.let { it.asString == "1" || it.asString == "true" } ?: false
        body.getAsJsonObject("Employee")?.get("UserId")?.takeUnless { it.isJsonNull }?.let { row.employeeId = it.asInt }
    }

    private fun recentPositions(employeeId: Int): List<RecentCalculationPosition> = store.bookings.values
        .filter { it.employeeId == employeeId }
        .sortedWith(compareByDescending<BookingRow> { it.day }.thenByDescending { it.id })
        .map { it.positionId }.distinct()
        .mapNotNull { store.position(it) }
        .map {
            val project = store.projectOf(it)
            RecentCalculationPosition(
                it.id, it.name, displayPath(it), project.id, project.name, if (it.isFavorite) 1 else 0, project.clientId,
                it.isExternalService, it.isBlockedForTimeRecording, it.isBlockedForBookkeeping
            )
        }

    /**
     * favoritesOnly, clientId, customerId and projectId filter. hideRSA is taken but the seed has no
     * such positions to hide.
     */
    private fun positions(call: Call): List<CalculationPosition> = store.positions
        .filter { !call.flag("favoritesOnly") || it.isFavorite }
        .filter { position ->
            val project = store.projectOf(position)
            (call.intQuery("clientId")?.equals(project.clientId) ?: true) &&
                    (call.query("customerId")?.equals(project.customerId) ?: true) &&
                    (call.intQuery("projectId")?.equals(project.id) ?: true)
        }
        .map { position(it) }

    /** "customer / project number / project name / position", as the position lists split it. */
    private fun displayPath(position: PositionRow): String {
        val project = store.projectOf(position)
        return listOf(store.customer(project.customerId)?.name ?: "", project.number, project.name, position.name).joinToString(" / ")
    }

    private fun project(project: ProjectRow) = Project(
        project.name, project.id, project.isDeleted, project.isBlocked,
        SearchableProjectStatus(store.status(project.statusId)?.isBlockedForTimeRecording ?: false)
    )

    private fun projectDetailed(project: ProjectRow): ProjectDetailed {
        val tenant = store.tenant(project.clientId) ?: throw NotFound("client ${project.clientId}")
        val customer = store.customer(project.customerId) ?: throw NotFound("customer ${project.customerId}")
        return ProjectDetailed(
            project.name, project.id, project.isDeleted, project.isBlocked,
            ApiSyncItemIntId(tenant.name, tenant.id, tenant.isDeleted),
            ApiSyncItemStringId(customer.name, customer.id, customer.isDeleted)
        )
    }

    private fun position(position: PositionRow): CalculationPosition {
        val project = store.projectOf(position)
        return CalculationPosition(
            position.id, position.name, displayPath(position), project(project), position.isFavorite,
            store.tenant(project.clientId)?.let { Tenant(it.name, it.id, it.isDeleted, it.isActive) },
            position.hourClosed, position.isBillable, position.isExternalService,
            position.isBlockedForTimeRecording, position.isBlockedForBookkeeping
        )
    }

    private fun absences(call: Call): List<Absence> {
        val period = Period(call.query("start")?.let(::parseDate), call.query("end")?.let(::parseDate))
        return store.absences
            .filter { call.intQuery("employeeId")?.equals(it.employeeId) ?: true }
            .filter { (period.end == null || !it.start.isAfter(period.end)) && (period.start == null || !it.end.isBefore(period.start)) }
            .map { Absence(it.id, it.start.toString(), it.end.toString(), AbsenceType(it.typeId), it.description) }
    }

    // <-- contacts -->

    /** The server names the parent company the app refers to by id. */
    private fun withParentName(contact: Contact): Contact =
        contact.copy(parent = contact.parent?.let { it.copy(name = it.name ?: store.contacts[it.id]?.name) })

    /** contactType matches Type; favoritesOnly=true keeps favourites; search looks in the names. */
    private fun contacts(call: Call): List<Contact> {
        val search = call.query("search")?.lowercase()
        return store.contacts.values
            .filter { !it.isDeleted }
            .filter { call.query("contactType")?.equals(it.type) ?: true }
            .filter { !call.flag("favoritesOnly") || it.isFavorite }
            .filter { contact ->
                search == null || listOfNotNull(contact.name, contact.name1, contact.name2, contact.name3)
                    .any { it.lowercase().contains(search) }
            }
    }

    // <-- receipts -->

    /**
     * page counts from 1; user is the employee who booked, clientId the receipt's client, and the
     * period (timeRange, or fromDate/toDate) is matched against the document date.
     */
    private fun receipts(call: Call): ReceiptsContainer {
        val period = reports.period(call.url)
        val matching = store.receipts
            .filter { call.intQuery("user")?.equals(it.employeeId) ?: true }
            .filter { call.intQuery("clientId")?.equals(it.request.clientId) ?: true }
            .filter { epochSecondsToDate(it.request.documentDate) in period }
            .sortedByDescending { it.request.documentDate }
        val page = maxOf(call.intQuery("page") ?: 1, 1)
        val pageSize = call.intQuery("pageSize") ?: 25
        val items = matching.drop((page - 1) * pageSize).take(pageSize).map { receipt ->
            val position = receipt.request.calculationPosition?.let { store.position(it) }
            ReceiptResponse(
                receipt.request.documentDate,
                position?.let { ReceiptProject(store.projectOf(it).name) },
                position?.let { CalcPosition(it.id, Translatable(it.name, it.name)) },
                receipt.request.totalAmount,
                store.suppliers.firstOrNull { it.id == receipt.request.supplierId }?.let { ReceiptSupplier(it.name) }
            )
        }
        return ReceiptsContainer(items, items.size, matching.size)
    }

    // <-- answers -->

    private fun message(text: String?) = JsonObject().apply { addProperty("message", text) }.toString()

    private fun ok(body: Any): MockResponse = json(200, apiGson.toJson(body))

    private fun empty(): MockResponse = MockResponse().setResponseCode(200)

    private fun json(code: Int, body: String): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private companion object {
        const val TOKEN_SECONDS = 3600L
    }
}
