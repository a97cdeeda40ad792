/*
 * Declares the backend HTTP API as suspend functions, and Retrofit builds the implementation from
 * these annotations. Each call returns a Response wrapper, so a non-2xx status arrives as a
 * Response to inspect rather than as a thrown exception. Paths have no leading slash, so they
 * resolve against the base URL's path.
 */
package io.cyvomex.app.domain.repository.network

import io.cyvomex.app.domain.repository.network.model.listing.DataFavsResponse
import io.cyvomex.app.domain.repository.network.model.listing.DataVersionResponse
import io.cyvomex.app.domain.repository.network.model.listing.GenericResponse
import io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery.GemsListingDto
import io.cyvomex.app.domain.repository.network.model.listing.lastAlerts.AlertsListingDto
import io.cyvomex.app.domain.repository.network.model.vo.RegisterDeviceRequestVO
import io.cyvomex.app.domain.repository.network.model.vo.RegisterDeviceResponseVO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface Service {

    /**
     * This call and getVersion are the only ones that send no Authorization header; the other
     * calls send their authorization argument verbatim as that header's value.
     */
    @POST("back/user/register-device")
    suspend fun registerDevice(
        @Body registerDeviceRequest: RegisterDeviceRequestVO
    ): Response<RegisterDeviceResponseVO>


    @POST("back/user/login")
    suspend fun login(
        @Header("Authorization") authorization: String,
        @Body registerDeviceRequest: RegisterDeviceRequestVO
    ): Response<RegisterDeviceResponseVO>

    /**
     * The fixed mode and main parameters stay in the path, and Retrofit appends platform after
     * them, so platform "x" requests ...?mode=full&main=true&platform=x.
     */
    @GET("shared/user/store/favs/lists?mode=full&main=true")
    suspend fun getTokensListed(
        @Header("Authorization") authorization: String,
        @Query("platform") platform: String
    ): Response<GenericResponse<DataFavsResponse>>


    @GET("shared/user/store/alerts/lastmatched")
    suspend fun getAlertsListed(
        @Header("Authorization") authorization: String,
    ): Response<AlertsListingDto>

    @GET("shared/config?key=android-version")
    suspend fun getVersion(
    ): Response<DataVersionResponse>

    @GET("shared/user/gems")
    suspend fun getGemsDiscoveryListed(
        @Header("Authorization") authorization: String
    ): Response<GemsListingDto>
}
