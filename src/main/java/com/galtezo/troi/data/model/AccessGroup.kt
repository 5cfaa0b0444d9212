package com.galtezo.troi.data.model

import a4.c_2
import androidx.annotation.Keep

/**
 * Every field defaults to null, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class AccessGroup(
    @c_2("Id")
    val id: Int? = null,
    @c_2("Description")
    val description: String? = null,
    @c_2("ClassName")
    val className: String? = null
)
