/*
 * Defers creating a SocketAdapter until a socket matching the factory shows up, then forwards
 * protocol calls to it. The delegate is made at most once, under a lock. After that it serves
 * every later socket, even sockets the factory would not match.
 */
package logging

import http.Protocol
import javax.net.ssl.SSLSocket

class LazyDelegatingSocketAdapter(private val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun createAdapter(sslSocket: SSLSocket): SocketAdapter?
    }

    /**
     * Stays null while no matching socket has been seen or createAdapter returned null, so
     * creation is tried again on the next call.
     */
    private var delegate: SocketAdapter? = null

    @Synchronized
    private fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // Once delegate is set, the match check is skipped for all later sockets.
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.createAdapter(sslSocket)
        }

        return delegate
    }

    /**
     * Asks the factory directly and never creates the delegate.
     */
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    /**
     * Always true, because the real availability check is deferred to the factory's matchesSocket.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        findDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }
}
