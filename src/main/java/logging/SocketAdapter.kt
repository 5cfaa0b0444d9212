/*
 * Defines one TLS stack's hooks for testing a socket, setting its ALPN protocols and reading the
 * negotiated one.
 */
package logging

import http.Protocol
import javax.net.ssl.SSLSocket

interface SocketAdapter {
    fun isSupported(sslSocket: SSLSocket): Boolean
    fun getSelectedProtocol(sslSocket: SSLSocket): String?
    fun isAvailable(): Boolean
    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
