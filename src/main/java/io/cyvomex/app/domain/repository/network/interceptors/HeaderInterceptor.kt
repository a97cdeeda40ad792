/*
 * Rebuilds each outgoing request with the x-cyvomex header from Keys, replacing any value of that
 * name, and passes the copy down the chain.
 */
package io.cyvomex.app.domain.repository.network.interceptors

import io.cyvomex.app.utils.Keys
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's x-cyvomex header to every request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("x-cyvomex", Keys.HEADER_X_CYVOMEX)
            .build()
        return chain.proceed(request)
    }
}
