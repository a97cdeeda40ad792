package io.cyvomex.app

import android.os.Looper
import com.google.gson.JsonObject
import java.net.URL
import io.cyvomex.backend.StubBackend
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** One stub backend for the whole test run, on the port of backend.url (set by the pom). */
object Backend {
    private val server: MockWebServer by lazy { StubBackend.start(URL(System.getProperty("backend.url")).port) }

    /** Serves the given data from now on, with no tokens minted yet. */
    fun serve(data: JsonObject = StubBackend.data()): StubBackend =
        StubBackend(data).also { server.dispatcher = it }

    /** Drops every connection from now on, as a backend out of reach does. */
    fun unreachable() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        }
    }

    val requestCount: Int get() = server.requestCount

    /** Runs the main looper until the condition holds, while the app's IO coroutines work. */
    fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw IllegalStateException()
    }
}
