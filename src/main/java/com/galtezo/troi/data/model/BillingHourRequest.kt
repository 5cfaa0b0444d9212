/*
 * Builds the request body for a billed-hours entry, deriving client, employee and
 * calculation-position sub-requests from the given position and the signed-in user held by
 * UserSession.
 */
package com.galtezo.troi.data.model

import androidx.databinding.ObservableField
import org.threeten.bp.LocalDate
import app.settings.UserSession

data class BillingHourRequest(
    val date: LocalDate,
    val quantity: Double,
    val remark: String = "",
    val isBillable: Boolean = false,
    @Transient val calcPosition: CalculationPosition,
    val id: Int? = null
) {
    private val session = UserSession

    val path: String = "/billings/hours/" + this.id
    /**
     * A position without a client sends client id 0.
     */
    val client = ClientRequest(calcPosition.client?.id ?: 0)
    /**
     * Reads through the currentUser getter, so session must be initialized above first; a missing
     * user gives a null employee id.
     */
    val employee = EmployeeRequest(currentUser.get()?.id)
    val calculationPosition = CalculationPositionRequest(calcPosition)

    val currentUser: ObservableField<User> get() = session.currentUserPref
    val currentUserTodaysWorkingHours: ObservableField<Double> get() = session.doublePref

    @Suppress("UNCHECKED_CAST")
    val userPermissions: ObservableField<List<String>>
        get() = session.permissionsPref as ObservableField<List<String>>
}
