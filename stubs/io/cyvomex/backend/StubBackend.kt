/*
 * Stand-in for the app's backend (https://www.app-backend.example), which cannot be reached here.
 * Written from the app's own callers (Service.kt, its DTOs and Repository), it serves the six
 * endpoints that Service.kt names, in-process on okhttp3's MockWebServer, from the data it is given
 * (stubs/backend-data.json): device registration and login mint and check bearer tokens, the three
 * lists are served only to a token it minted, and the config answers the stored minVersion.
 */
package io.cyvomex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubBackend(private val data: JsonObject) : Dispatcher() {

    /** Tokens minted so far, each with the device id it was minted for. */
    val tokens = ConcurrentHashMap<String, String>()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400)
        return when ("${request.method} ${url.encodedPath}") {
            "POST /back/user/register-device" -> registerDevice(request)
            "POST /back/user/login" -> login(request)
            "GET /shared/user/store/favs/lists" ->
                if (listOf("mode", "main", "platform").any { url.queryParameter(it) == null }) status(400)
                else authorized(request) { list(JsonArray().apply { add(JsonObject().apply { add("favs", data["favs"]) }) }) }
            "GET /shared/user/gems" -> authorized(request) { list(data["gems"]) }
            "GET /shared/user/store/alerts/lastmatched" -> authorized(request) { list(data["alerts"]) }
            "GET /shared/config" -> config(url.queryParameter("key"))
            else -> status(404)
        }
    }

    private fun registerDevice(request: RecordedRequest): MockResponse {
        val deviceId = body(request)?.get("deviceId")?.asString
        if (deviceId.isNullOrEmpty()) return status(400)
        return withToken(mint(deviceId), "ok")
    }

    private fun login(request: RecordedRequest): MockResponse {
        val deviceId = bearer(request)?.let { tokens[it] } ?: return status(401)
        return withToken(mint(deviceId), "OK")
    }

    private fun config(key: String?): MockResponse {
        val minVersion = data["minVersion"]
        if (key != "android-version" || minVersion == null) return status(404)
        val config = JsonObject().apply {
            addProperty("key", key)
            addProperty("so", "android")
            add("minVersion", minVersion)
        }
        return json(JsonObject().apply { addProperty("code", "ok"); add("data", config) })
    }

    private fun authorized(request: RecordedRequest, answer: () -> MockResponse): MockResponse =
        if (bearer(request)?.let { tokens.containsKey(it) } == true) answer() else status(401)

    private fun bearer(request: RecordedRequest): String? =
        request.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")

    private fun mint(deviceId: String): String = UUID.randomUUID().toString().also { tokens[it] = deviceId }

    private fun body(request: RecordedRequest): JsonObject? =
        runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrNull()

    private fun withToken(token: String, code: String) =
        json(JsonObject().apply { addProperty("code", code) }).setHeader("x-auth", token)

    private fun list(items: JsonElement?) =
        json(JsonObject().apply { addProperty("code", "ok"); add("data", items ?: JsonArray()) })

    private fun json(body: JsonObject) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    companion object {
        /** The data file beside this folder's sources. */
        fun data(file: File = File("stubs/backend-data.json")): JsonObject =
            JsonParser.parseString(file.readText()).asJsonObject

        /** Starts a server on this machine's loopback address with the given data. */
        fun start(port: Int, data: JsonObject = data()): MockWebServer =
            MockWebServer().apply {
                dispatcher = StubBackend(data)
                start(InetAddress.getLoopbackAddress(), port)
            }
    }
}
