package com.galtezo.troi.data.model

import a4.c_2

/**
 * accounting is kept as a raw, non-null string.
 */
data class BookingReceiptPermissionResponse(
    @c_2("accounting")
    val accounting: String
)
