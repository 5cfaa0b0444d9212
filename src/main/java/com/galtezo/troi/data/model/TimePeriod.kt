package com.galtezo.troi.data.model

import app.di.c_2
import z3.f_2

interface TimePeriod : c_2 {
    companion object : c_2 {
        /**
         * Default periods become "D" plus their stableId; any other implementation yields null.
         */
        fun serialise(subject: TimePeriod): String? {
            return when (subject) {
                is CustomTimePeriod -> koin.get<f_2>().q(subject)
                is DefaultPeriod -> "D${subject.stableId}"
                else -> null
            }
        }

        /**
         * The first character picks the format. For example, "D3" gives the DefaultPeriod with
         * stableId 3. "D0", "Dx" or an unknown id give null.
         */
        fun deserialise(serialisedString: String): TimePeriod? {
            return when {
                serialisedString.startsWith("D") -> serialisedString.substring(1).toLongOrNull()?.takeIf { it >= 1 }
                    ?.let { stableId -> DefaultPeriod.values().find { it.stableId == stableId } }

                serialisedString.startsWith("{") -> koin.get<f_2>()
                    .i(serialisedString, CustomTimePeriod::class.java)

                else -> null
            }
        }
    }
}
