package com.galtezo.troi.data.model

import a4.c_2
import androidx.annotation.Keep

@Keep
data class CalcPosition(
    @c_2("id")
    val id: Int,

    @c_2("name")
    val name: Translatable,
)
