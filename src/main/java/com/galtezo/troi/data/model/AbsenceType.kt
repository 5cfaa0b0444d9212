package com.galtezo.troi.data.model

import a4.c_2

/**
 * Holds only the id. As a plain class, equality is by reference.
 */
class AbsenceType(
    @c_2("absenceTypeId")
    val absenceTypeId: Int,
)
