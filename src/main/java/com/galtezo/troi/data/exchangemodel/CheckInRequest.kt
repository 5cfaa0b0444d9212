/*
 * Request body carrying only the employee id, serialised as workingTimeLogEmployeeId.
 */
package com.galtezo.troi.data.exchangemodel

import com.google.gson.annotations.SerializedName

class CheckInRequest(
    @field:SerializedName("workingTimeLogEmployeeId") val employeeId: Int,
)
