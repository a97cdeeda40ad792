package io.cyvomex.app.domain.repository.network

import io.cyvomex.app.domain.repository.network.interceptors.HeaderInterceptor
import io.cyvomex.app.domain.repository.network.model.TimeUnitParameter
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton for configuring network functionality.
 */
internal object Network {

    /**
     * Each timeout defaults to 60000 ms, which is 60 seconds.
     */
    private const val CONNECT_TIMEOUT_MS = 60000L
    private const val WRITE_TIMEOUT_MS = 60000L
    private const val READ_TIMEOUT_MS = 60000L

    /**
     * Read timeout.
     */
    var readTimeout =
        TimeUnitParameter(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)

    /**
     * Write timeout.
     */
    var writeTimeout =
        TimeUnitParameter(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)

    /**
     * Connect timeout.
     */
    var connectTimeout =
        TimeUnitParameter(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)

    /**
     * Application interceptors.
     */
    var appInterceptors = getApplicationInterceptors()

    /**
     * Network interceptors.
     */
    var netInterceptors = getNetworkInterceptors()

    /**
     * OkHttpClient configured with the interceptors and timeouts.
     */
    private val httpClient: OkHttpClient by lazy { getOkHttpClient() }

    /**
     * Service.
     */
    val service: Service by lazy { getRetrofit().create(Service::class.java) }

    /**
     * Service backed by the mock server.
     */
    val serviceMock: Service by lazy { getRetrofitMock().create(Service::class.java) }

    /**
     * Obtaining the application interceptor array.
     */
    private fun getApplicationInterceptors(): List<Interceptor> {
        return listOf(HeaderInterceptor())
    }

    /**
     * Obtaining an array of network interceptors.
     */
    private fun getNetworkInterceptors(): List<Interceptor> {
        return listOf()
    }

    /**
     * Create OkHttpClient.
     */
    private fun getOkHttpClient(): OkHttpClient {
        // The timeout and interceptor vars are read only here, and httpClient is lazy, so changing
        // them after service or serviceMock is first used has no effect.
        val builder = OkHttpClient.Builder()

        // Application interceptors run once per call, in list order, before OkHttp's retries and
        // redirects.
        appInterceptors.forEach { interceptor ->
            builder.addInterceptor(interceptor)
        }

        // Network interceptors run for every request actually sent, including redirects; the list
        // is empty by default.
        netInterceptors.forEach { interceptor ->
            builder.addNetworkInterceptor(interceptor)
        }

        builder.readTimeout(readTimeout.value, readTimeout.unit)
        builder.writeTimeout(writeTimeout.value, writeTimeout.unit)
        builder.connectTimeout(connectTimeout.value, connectTimeout.unit)

        return builder.build()
    }

    /**
     * Creating Retrofit.
     */
    private fun getRetrofit(): Retrofit {
        // A host-only base URL has path "/", so the relative endpoint paths in Service resolve
        // from the root. The system property backend.url points the app at another backend.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://www.app-backend.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()

        return retrofit
    }

    /**
     * Creating Retrofit against the mock server.
     */
    private fun getRetrofitMock(): Retrofit {
        // Shares httpClient with the main Retrofit, so mock calls get the same headers and
        // timeouts.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://mock-backend.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()

        return retrofit
    }
}
