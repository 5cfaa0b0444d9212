/*
 * Converts time periods to and from strings: a custom period becomes Gson JSON using the Gson
 * instance from Koin, a default period becomes "D" plus its stableId, and deserialise picks the
 * form by the first character.
 */
package com.galtezo.troi.data.model

import com.google.gson.Gson
import org.koin.core.KoinComponent

interface TimePeriod : KoinComponent {
    companion object : KoinComponent {
        fun serialise(subject: TimePeriod): String? {
            return when (subject) {
                is CustomTimePeriod -> getKoin().get<Gson>().toJson(subject)
                is DefaultPeriod -> "D${subject.stableId}"
                else -> null
            }
        }

        fun deserialise(serialisedString: String): TimePeriod? {
            return when {
                // Non-numeric ids, ids below 1 such as "D0", and ids matching no DefaultPeriod all
                // give null.
                serialisedString.startsWith("D") -> serialisedString.substring(1).toLongOrNull()?.takeIf { it >= 1 }
                    ?.let { stableId -> DefaultPeriod.values().find { it.stableId == stableId } }

                serialisedString.startsWith("{") -> getKoin().get<Gson>()
                    .fromJson(serialisedString, CustomTimePeriod::class.java)

                else -> null
            }
        }
    }
}
