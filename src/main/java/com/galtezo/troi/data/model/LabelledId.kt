/*
 * Gives an item a string id, a display label and an integer id.
 */
package com.galtezo.troi.data.model

interface LabelledId {
    val id: String
    val label: String
    val numericId: Int
}
