/*
 * Wraps an optional ApiSyncItem whose id preselects a contact.
 */
package app.contacts

import com.galtezo.troi.data.model.ApiSyncItem

class SyncItemHolder (private val item: ApiSyncItem? = null) {
    fun getItem(): ApiSyncItem? {
        return item
    }
}
