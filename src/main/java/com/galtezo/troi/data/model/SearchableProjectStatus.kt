/*
 * Carries one flag: whether the project is blocked for time recording.
 */
package com.galtezo.troi.data.model

data class SearchableProjectStatus(
    val isBlockedForTimeRecording: Boolean
)
