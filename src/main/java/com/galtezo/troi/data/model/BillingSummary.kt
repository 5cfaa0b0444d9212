package com.galtezo.troi.data.model

import a4.c_2

/**
 * Single-field wrapper; tableData is non-null.
 */
data class BillingSummary(
    @c_2("tableData")
    val tableData: TableData
)
