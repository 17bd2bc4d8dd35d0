// Stand-in, for tests and tries on this machine, for the two HTTPS endpoints that the app posts to
// and that can't be had here: the school's sign-in (app_login.php) and the lesson site's mailer
// (mailer2.php). It is not either service. stubs/hosts points both hosts at 127.0.0.1, and the
// self-signed certificate that the build makes for them (target/stand-in.p12) is the JDK's trust
// store in the tests (pom.xml, surefire's argLine).
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONObject

object StandInServer {

    const val REFUSED = "会員番号またはパスワードが正しくありません。"

    // Member number to (password, name). Membership is what the paywall sells, so the sign-in
    // knows no member of its own: only the tests add one.
    private val members = ConcurrentHashMap<String, Pair<String, String>>()

    /** Each application form that the mailer accepted, as its fields. */
    val applications = CopyOnWriteArrayList<Map<String, String>>()

    var server: HttpsServer? = null
        private set

    fun addMember(number: String, password: String, name: String) {
        members[number] = password to name
    }

    /** Starts the server once; each call forgets the members and applications of earlier tests. */
    @Synchronized
    fun start() {
        members.clear()
        applications.clear()
        if (server != null) return
        val password = "stand-in".toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("javax.net.ssl.trustStore")).use { keys.load(it, password) }
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, password) }.keyManagers, null, null)
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            createContext("/app_login.php") { answer(it, 200, signIn(form(it))) }
            createContext("/mailer2.php") { answer(it, if (apply(form(it))) 200 else 400, "") }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun signIn(form: Map<String, String>): String {
        val member = members[form["member_number"]]
        if (member == null || member.first != form["password"]) {
            return JSONObject().put("success", false).put("message", REFUSED).toString()
        }
        return JSONObject().put("success", true).put("token", UUID.randomUUID().toString())
            .put("name", member.second).toString()
    }

    // An application needs a name, a contact method and the field that the method names
    private fun apply(form: Map<String, String>): Boolean {
        val contact = when (form["contact_method"]) {
            "email" -> form["email"]
            "line" -> form["line_id"]
            else -> null
        }
        if (form["name"].isNullOrBlank() || contact.isNullOrBlank()) return false
        applications += form
        return true
    }

    private fun form(exchange: HttpExchange): Map<String, String> =
        exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { "=" in it }
            .associate { field ->
                val (key, value) = field.split("=", limit = 2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }

    private fun answer(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
