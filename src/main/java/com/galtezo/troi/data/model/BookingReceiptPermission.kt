/*
 * Maps each booking-receipt access level to its string code, from none to full.
 */
package com.galtezo.troi.data.model

enum class BookingReceiptPermission(val value: String) {
    NONE("0"),
    READ_ONLY("10"),
    FULL("20")
}
