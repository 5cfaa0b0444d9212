/*
 * Minimal model carrying just an integer id, with no serialisation annotations.
 */
package com.galtezo.troi.data.exchangemodel

class SyncItem(
    val id: Int
)
