/*
 * Builds an /employees/ path from userId once; null becomes "null".
 */
package com.galtezo.troi.data.model

class EmployeeRequest(val userId: Int?) {
    val path = "/employees/$userId"
}
