package com.galtezo.troi.data.model

import a4.c_2

/**
 * Not a data class, so equality is by reference, and start and end stay raw strings.
 */
class Absence(
    val id: Int,

    val start: String,

    val end: String,

    @c_2("absenceType")
    val absenceType: AbsenceType,

    val description: String,
)
