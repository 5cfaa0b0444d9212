/*
 * Implements SocketAdapter for Conscrypt-backed sockets, using Conscrypt's static helpers to set
 * and read ALPN protocols. The factory lets LazyDelegatingSocketAdapter create it only when the
 * Conscrypt platform is available and the socket is a Conscrypt socket. Every socket call first
 * checks isConscrypt, so other sockets are left untouched or get null.
 */
package logging

import http.Protocol
import org.conscrypt.Conscrypt
import platform.ConscryptPlatform
import platform.ProtocolNames
import javax.net.ssl.SSLSocket

/**
 * Interception of Conscrypt ALPN APIs.
 */
class ConscryptSocketAdapter : SocketAdapter {

    companion object {
        val factory = object : LazyDelegatingSocketAdapter.SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isAvailable() && Conscrypt.isConscrypt(sslSocket)
            }

            override fun createAdapter(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (!isSupported(sslSocket)) {
            return
        }

        // Session tickets are turned on for every supported socket before the protocol list is
        // set.
        Conscrypt.setUseSessionTickets(sslSocket, true)

        Conscrypt.setApplicationProtocols(sslSocket, ProtocolNames.toProtocolNames(protocols).toTypedArray())
    }

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (!isSupported(sslSocket)) {
            return null
        }
        return Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return ConscryptPlatform.isAvailable()
    }
}
