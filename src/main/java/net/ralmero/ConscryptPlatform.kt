/*
 * Picks TLS behaviour on Android API 29 and later by routing each socket to the first usable
 * adapter. The constructor builds an ordered list of candidate socket adapters and keeps only the
 * available ones. configureTls and selectProtocol then each use the first adapter that accepts the
 * socket.
 */
package net.ralmero

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import certificates.CertificateChainCleaner
import http.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import logging.AndroidCertificateChainCleaner
import logging.AndroidSocketAdapter
import logging.BouncyCastleSocketAdapter
import logging.ConscryptSocketAdapter
import logging.LazyDelegatingSocketAdapter
import logging.PlatformSocketAdapter
import logging.SocketAdapter

internal class ConscryptPlatform : Platform() {
    private val providers: List<SocketAdapter>

    override fun buildCertificateChainCleaner(x509TrustManager: X509TrustManager): CertificateChainCleaner {
        // Uses the Android chain cleaner when it can be built, otherwise the base platform's
        // cleaner.
        val bouncyCastleTrustManager = AndroidCertificateChainCleaner.buildIfSupported(x509TrustManager)
            ?: return super.buildCertificateChainCleaner(x509TrustManager)
        return bouncyCastleTrustManager
    }

    init {
        // listOfNotNull drops a null from PlatformSocketAdapter.buildIfSupported; list order sets
        // adapter preference.
        val packagedAdapters = listOfNotNull(
            PlatformSocketAdapter.buildIfSupported(), LazyDelegatingSocketAdapter(AndroidSocketAdapter.providerFactory),
            LazyDelegatingSocketAdapter(ConscryptSocketAdapter.factory),
            LazyDelegatingSocketAdapter(BouncyCastleSocketAdapter.factory)
        )
        providers = packagedAdapters.filter {it.isAvailable()}
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // If no adapter supports the socket, nothing is configured, and selectProtocol below
        // returns null.
        providers.firstOrNull { it.isSupported(sslSocket) }
            ?.configureProtocols(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        return providers.firstOrNull { it.isSupported(sslSocket) }
                ?.getSelectedProtocol(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun isCleartextPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        /**
         * Evaluated once; buildIfSupported yields null off Android or below SDK 29.
         */
        private val supported = isAndroid && (Build.VERSION.SDK_INT >= 29)

        val isSupported get() = supported

        fun buildIfSupported(): Platform? = if (isSupported) ConscryptPlatform() else null
    }
}
