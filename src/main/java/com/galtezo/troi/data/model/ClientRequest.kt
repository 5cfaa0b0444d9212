/*
 * Derives a client's resource path once, e.g. id 42 gives "/clients/42".
 */
package com.galtezo.troi.data.model

class ClientRequest(val clientId: Int) {
    val path = "/clients/$clientId"
}
