// Stand-in REST server (stubs/server), part 5 of 5: starts the stand-in of the app's REST server
// (MockWebServer with StubDispatcher) over https on a free port of this machine's loopback address,
// with a certificate made at start (HeldCertificate). The app reaches it through the server address
// typed at sign-in (the address printed here). The JVM that runs the app is told to trust the
// certificate: in-process by trustInThisJvm(), else by the javax.net.ssl.trustStore settings that
// main() prints. Start it by itself (see README.md, "Stand-in server"):
//   mvn -o -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test [-Dexec.args="<port> <seed file>"]
package stubserver

import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class StubServer private constructor(val store: StubStore) : Closeable {

    private val host = "127.0.0.1"

    private val certificate: HeldCertificate = HeldCertificate.Builder()
        .commonName(host)
        .addSubjectAlternativeName(host)
        .addSubjectAlternativeName("localhost")
        .build()

    private val server = MockWebServer().apply {
        dispatcher = StubDispatcher(store)
        useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
    }

    /** The server address to type at sign-in, e.g. https://127.0.0.1:40123 */
    val url: String get() = "https://$host:${server.port}"

    /**
     * A PKCS12 trust store (password "changeit") with this server's certificate beside the ones the
     * JVM trusts already: for -Djavax.net.ssl.trustStore of the JVM that runs the app.
     */
    val trustStore: File by lazy {
        val platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
        val keyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        platform.acceptedIssuers.forEachIndexed { index, issuer -> keyStore.setCertificateEntry("trusted-$index", issuer) }
        keyStore.setCertificateEntry("stub-server", certificate.certificate())
        File(System.getProperty("java.io.tmpdir"), "stub-server-${server.port}.p12").apply {
            outputStream().use { keyStore.store(it, PASSWORD.toCharArray()) }
        }
    }

    private fun start(port: Int): StubServer = apply { server.start(InetAddress.getByName(host), port) }

    /**
     * Makes this JVM trust the server's certificate, for a run of the app in the same process: the
     * trust-store settings that OkHttp's default trust manager reads, and the default SSL context
     * that HttpsURLConnection (AppAuth's token requests) uses.
     */
    fun trustInThisJvm(): StubServer = apply {
        System.setProperty("javax.net.ssl.trustStore", trustStore.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
        val context = SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }
        SSLContext.setDefault(context)
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }

    override fun close() = server.shutdown()

    companion object {
        private const val PASSWORD = "changeit"

        /** The seed data file, relative to the project folder (Maven's working directory). */
        val SEED = File("stubs/server/seed.json")

        /** Starts a server with a fresh store from the seed, on the given port (0: any free one). */
        fun start(seed: File = SEED, port: Int = 0): StubServer = StubServer(StubStore.load(seed)).start(port)

        /** Starts the server by itself and prints its address; runs until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(1)?.let(::File) ?: SEED, args.getOrNull(0)?.toInt() ?: 0)
            Runtime.getRuntime().addShutdownHook(Thread { server.close() })
            val employee = server.store.employees.first()
            println("Stand-in server: ${server.url}")
            println("Sign in with server ${server.url}, user ${employee.loginName}, password ${employee.password} (or API key ${employee.apiKey})")
            println("Run the app's JVM with -Djavax.net.ssl.trustStore=${server.trustStore.absolutePath} " +
                    "-Djavax.net.ssl.trustStorePassword=$PASSWORD -Djavax.net.ssl.trustStoreType=PKCS12")
            Thread.currentThread().join()
        }
    }
}
