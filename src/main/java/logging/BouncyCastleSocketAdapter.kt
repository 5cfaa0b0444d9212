/*
 * Implements SocketAdapter for BouncyCastle JSSE sockets, setting and reading ALPN protocol names
 * through BCSSLSocket. The factory lets LazyDelegatingSocketAdapter create this adapter only when
 * the BouncyCastle platform is available and the socket is a BCSSLSocket. configureProtocols
 * changes only supported sockets, while getSelectedProtocol casts without checking, so callers
 * must pass a BCSSLSocket.
 */
package logging

import http.Protocol
import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastlePlatform
import platform.ProtocolNames
import javax.net.ssl.SSLSocket

/**
 * Interception of BouncyCastle ALPN APIs.
 */
class BouncyCastleSocketAdapter : SocketAdapter {

    companion object {
        val factory = object : LazyDelegatingSocketAdapter.SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // Both checks are needed: the platform check covers the provider being present,
                // and the type check covers this particular socket.
                return BouncyCastlePlatform.isAvailable() && sslSocket is BCSSLSocket
            }

            override fun createAdapter(sslSocket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // A null or empty protocol both come back as null, meaning none was negotiated.
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol ?: return null
        return if (protocol.isEmpty()) null else protocol
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        if (isSupported(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            // The parameters are changed and then assigned back to the socket, which is how the
            // new ALPN list is applied.
            val sslParameters: BCSSLParameters = socket.parameters
            sslParameters.setApplicationProtocols(ProtocolNames.toProtocolNames(protocols).toTypedArray())
            socket.parameters = sslParameters
        }
    }

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun isAvailable(): Boolean {
        return BouncyCastlePlatform.isAvailable()
    }
}
