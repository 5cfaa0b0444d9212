/*
 * Holds a project's name, id, flags and search status.
 */
package com.galtezo.troi.data.model

data class Project(
    val name: String,
    val id: Int,
    val isDeleted: Boolean,
    val isBlocked: Boolean,
    val status: SearchableProjectStatus
) {

    /**
     * True only if the project is not blocked, not deleted and its status allows time recording.
     */
    val canBeChosen: Boolean
        get() {
            return !isBlocked && !isDeleted && !status.isBlockedForTimeRecording
        }
}
