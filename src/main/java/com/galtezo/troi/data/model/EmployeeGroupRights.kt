/*
 * Maps three contact access levels to their own string codes.
 */
package com.galtezo.troi.data.model

enum class EmployeeGroupRights(val value: String) {
    NONE("contacts:0"), READ_ONLY("contacts:10"), FULL("contacts:20")
}
