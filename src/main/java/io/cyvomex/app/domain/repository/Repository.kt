/*
 * Mediates between callers and their data: three local databases that each hold Token rows, shared
 * preferences holding the device id, the JWT and an update date, and the remote Service. Local
 * methods convert domain Tokens to each database's own model before every save or delete, and
 * convert rows back when read. Network methods switch to the IO dispatcher, attach a Bearer header
 * built from the stored JWT, and map responses into Token lists wrapped in ResponseResult.
 * registerDevice and login are the only methods that write a new JWT, so the authorized fetches
 * send whatever token they last stored.
 */
package io.cyvomex.app.domain.repository

import io.cyvomex.app.App
import io.cyvomex.app.domain.model.Token
import io.cyvomex.app.domain.model.asDatabaseModelAlert
import io.cyvomex.app.domain.model.asDatabaseModelFavorite
import io.cyvomex.app.domain.model.asDatabaseModelGem
import io.cyvomex.app.domain.repository.database.AlertsObjectDatabase
import io.cyvomex.app.domain.repository.database.GemsObjectDatabase
import io.cyvomex.app.domain.repository.database.TokensDatabase
import io.cyvomex.app.domain.repository.database.asDomainModel
import io.cyvomex.app.domain.repository.database.gemsDiscovery.asDomainModel
import io.cyvomex.app.domain.repository.database.lastAlerts.asDomainModel
import io.cyvomex.app.domain.repository.network.Network
import io.cyvomex.app.domain.repository.network.Service
import io.cyvomex.app.domain.repository.network.model.response.Failure
import io.cyvomex.app.domain.repository.network.model.response.ResponseResult
import io.cyvomex.app.domain.repository.network.model.vo.RegisterDeviceRequestVO
import io.cyvomex.app.utils.SharedPreferencesManager
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class Repository(
    private var localDataSource: TokensDatabase,
    private var localDataGemsSource: GemsObjectDatabase,
    private var localDataAlertsSource: AlertsObjectDatabase,
    private var remoteDataSource: Service
) {
    /**
     * Replaces the injected sources with the shared database instances and the network service
     * from Network.service.
     */
    init {
        localDataSource = TokensDatabase.getDatabase(App.applicationContext())
        localDataGemsSource = GemsObjectDatabase.getDatabase(App.applicationContext())
        localDataAlertsSource = AlertsObjectDatabase.getDatabase(App.applicationContext())
        remoteDataSource = Network.service
    }

    /**
     * Each read queries the DAO again and converts the returned array to domain Tokens; nothing is
     * cached, and because the getter is not suspend, the query runs on the caller's thread.
     */
    val userTokens: List<Token>
        get() = localDataSource.tokenDao.getTokens().asList().asDomainModel()

    /**
     * The asDomainModel overload is chosen by the DAO's element type, here the one imported from
     * gemsDiscovery; alertsObjects below uses the lastAlerts one.
     */
    val gemsObjects: List<Token>
        get() = localDataGemsSource.gemsObjectDao.getGemsObjects().asList().asDomainModel()


    val alertsObjects: List<Token>
        get() = localDataAlertsSource.alertsObjectDao.getAlertsObjects().asList().asDomainModel()

    /**
     * The whole list is converted and handed to the DAO in one call; how a repeated token is
     * handled is up to the DAO.
     */
    suspend fun saveUserTokens(tokens: List<Token>) {
        tokens.asDatabaseModelFavorite()
            .let { localDataSource.tokenDao.saveTokens(it) }
    }

    suspend fun saveGemsObjects(gemsObjects: List<Token>) {
        gemsObjects.asDatabaseModelGem()
            .let { localDataGemsSource.gemsObjectDao.saveGemsObjects(it) }
    }

    suspend fun saveAlertsObjects(alertsObjects: List<Token>) {
        alertsObjects.asDatabaseModelAlert()
            .let { localDataAlertsSource.alertsObjectDao.saveAlertsObjects(it) }
    }

    /**
     * The single-item saves use the same mappers as the list saves, so one token and a list of one
     * produce the same row.
     */
    suspend fun saveUserToken(token: Token) {
        localDataSource.tokenDao.saveToken(token.asDatabaseModelFavorite())
    }

    suspend fun saveGemsObject(gemsObject: Token) {
        localDataGemsSource.gemsObjectDao.saveGemsObject(gemsObject.asDatabaseModelGem())
    }

    suspend fun saveAlertsObject(alertsObject: Token) {
        localDataAlertsSource.alertsObjectDao.saveAlertsObject(alertsObject.asDatabaseModelAlert())
    }

    /**
     * Deletion converts the Token with the saving mapper, so the row removed is whichever one the
     * DAO matches to that converted model.
     */
    suspend fun deleteUserToken(token: Token) {
        localDataSource.tokenDao.deleteToken(token.asDatabaseModelFavorite())
    }

    suspend fun deleteGemsObject(gemsObject: Token) {
        localDataGemsSource.gemsObjectDao.deleteGemsObject(gemsObject.asDatabaseModelGem())
    }

    suspend fun deleteAlertsObject(alertObject: Token) {
        localDataAlertsSource.alertsObjectDao.deleteAlertsObject(alertObject.asDatabaseModelAlert())
    }

    /**
     * Empties the table without touching the other two databases or the preferences.
     */
    suspend fun deleteAllUserToken() {
        localDataSource.tokenDao.deleteAllTokens()
    }

    suspend fun deleteAllGemsObjects() {
        localDataGemsSource.gemsObjectDao.deleteAllGemsObjects()
    }

    suspend fun deleteAllAlertsObjects() {
        localDataAlertsSource.alertsObjectDao.deleteAllAlertObjects()
    }

    /**
     * The keys "deviceId" and "jwtoken" must match whatever writes them; setJWToken below is the
     * writer of "jwtoken".
     */
    val deviceId: String
        get() = SharedPreferencesManager.getStringValue("deviceId").toString()

    val jWToken: String
        get() = SharedPreferencesManager.getStringValue("jwtoken").toString()

    fun setJWToken(token: String) {
        SharedPreferencesManager.setStringValue("jwtoken", token)
    }

    /**
     * The value is stored as a Date but read back as Long?, so callers of getDateUpdate get a
     * number, not a Date.
     */
    fun setDateUpdate(date: Date) {
        SharedPreferencesManager.setDateValue("date", date)
    }

    fun getDateUpdate(): Long? {
        return SharedPreferencesManager.getDateValue("date")
    }

    /**
     * Sends no Authorization header, unlike the other fetches, so it can run before any JWT
     * exists.
     */
    suspend fun registerDevice(registerDeviceRequest: RegisterDeviceRequestVO): ResponseResult<Failure, String> =
        withContext(Dispatchers.IO) {
            // async followed straight by await runs the request as a child and waits for it, so
            // the call stays sequential.
            val response = async {
                remoteDataSource.registerDevice(registerDeviceRequest)
            }.await()

            return@withContext if (response.isSuccessful) {
                val token = response.headers()["x-auth"]
                var code = response.body()?.code ?: ""
                // The JWT is stored only when the "x-auth" header is non-empty and the body code
                // equals "ok" ignoring case; for example "OK" with header "abc" stores "abc",
                // while "OK" with no header stores nothing.
                if (!token.isNullOrEmpty() && code.isNotEmpty()) {
                    if (code.lowercase(Locale.ROOT) == "ok") {
                        setJWToken(token)
                    }
                }
                val body = response.body()
                // Any successful HTTP response yields Success, even when the code is not "ok"; a
                // missing body gives Success("").
                ResponseResult.Success(body?.code ?: "")
            } else {
                ResponseResult.Error(Failure.ServerError)
            }
        }

    suspend fun getTokensListed(): ResponseResult<Failure, List<Token>> =
        withContext(Dispatchers.IO) {

            // The header is built once before the request, so a JWT stored meanwhile is not picked
            // up by this call.
            val authorization = authorizationToken
            val response = async {
                remoteDataSource.getTokensListed(authorization, "Android")
            }.await()
            if (response.isSuccessful) {
                // Each data entry holds its own favs list; the mapping yields one list per entry,
                // later joined in order, so entries with 2 and 3 favs give 5 Tokens.
                val resultList = response.body()?.data!!.map { dataFavs ->

                    dataFavs.favs.map {

                        // Fields the endpoint does not supply are filled with "" and 0.0; a null
                        // logo becomes "" and a missing dextScore becomes 0.
                        Token(
                            it.id.pair,
                            it.name,
                            it.nameRef,
                            "",
                            it.symbol,
                            it.symbolRef,
                            it.token.logo ?: "",
                            it.price,
                            it.price24h,
                            it.dextScore?.total ?: 0,
                            it.id.chain,
                            it.type,
                            "",
                            0.0,
                            0.0
                        )
                    }
                }
                // Concatenates the per-entry lists into one ArrayList, keeping server order.
                val list = ArrayList<Token>()
                resultList.forEach {
                    it.forEach { list.add(it) }
                }
                ResponseResult.Success(list)
            } else {
                ResponseResult.Error(Failure.ServerError)
            }
        }

    suspend fun getGemsDiscoveryListed(): ResponseResult<Failure, List<Token>> =
        withContext(Dispatchers.IO) {
            val authorization = authorizationToken
            val response = async {
                remoteDataSource.getGemsDiscoveryListed(authorization)
            }.await()

            // The list is built before the success check; on an error it is discarded and only
            // Error(ServerError) is returned.
            val list = response.body()?.data?.map { item ->
                Token(
                    item._id.pair,
                    item.pair.name,
                    item.pair.nameRef,
                    "",
                    item.pair.symbol,
                    item.pair.symbolRef,
                    item.token.logo ?: "",
                    item.price,
                    item.price24h,
                    item.pair.dextScore?.total ?: 0,
                    item._id.chain,
                    item.pair.type,
                    "",
                    0.0,
                    0.0
                )
            }?.toList() ?: listOf()

            if (response.isSuccessful) {
                ResponseResult.Success(list)
            } else {
                ResponseResult.Error(Failure.ServerError)
            }
        }

    suspend fun getAlertsListed(): ResponseResult<Failure, List<Token>> =
        withContext(Dispatchers.IO) {
            val authorization = authorizationToken
            val response = async {
                remoteDataSource.getAlertsListed(authorization)
            }.await()

            val list = response.body()?.data?.map { item ->
                item.alerts.map {
                    // One Token is made per alert, so an item with three alerts yields three
                    // Tokens. The change is a fraction, not a percent: current price 1.5 against
                    // alert price 1.2 gives (1.5 − 1.2) / 1.2 = 0.25.
                    Token(
                        item.pair,
                        item.name ?: "-",
                        "",
                        "",
                        item.symbol,
                        item.symbolRef,
                        item.logo,
                        item.price,
                        0.0,
                        0,
                        item.chain,
                        "",
                        it.matchedAt,
                        it.price,
                        ((item.price - it.price) / it.price),
                        it._id
                    )
                }
            }?.flatten()?.toMutableList() ?: mutableListOf()
            // Orders the alerts by descending alertDate; lists of 0 or 1 skip the sort.
            if (list.size > 1) list.sortByDescending { item -> item.alertDate }

            if (response.isSuccessful) {
                ResponseResult.Success(list)
            } else {
                ResponseResult.Error(Failure.ServerError)
            }
        }

    /**
     * Same token-storing rule as registerDevice, but this call sends the current Bearer header
     * along with the request body.
     */
    suspend fun login(registerDeviceRequest: RegisterDeviceRequestVO): ResponseResult<Failure, String> =
        withContext(Dispatchers.IO) {
            val authorization = authorizationToken
            val response = async {
                remoteDataSource.login(authorization, registerDeviceRequest)
            }.await()

            return@withContext if (response.isSuccessful) {
                val token = response.headers()["x-auth"]
                val code = response.body()?.code ?: ""
                // Prints only on an exact "OK", while the check below accepts any case.
                if (code == "OK") {
                    println(response.body()?.code.toString())
                }
                if (!token.isNullOrEmpty() && code.isNotEmpty()) {
                    if (code.lowercase(Locale.ROOT) == "ok") {
                        setJWToken(token)
                    }
                }
                val body = response.body()
                ResponseResult.Success(body?.code ?: "")
            } else {
                ResponseResult.Error(Failure.ServerError)
            }
        }

    /**
     * Stored JWT "abc" yields "Bearer abc"; it is rebuilt from preferences on each read.
     */
    private val authorizationToken: String
        get() = "Bearer $jWToken"

    suspend fun getVersion(): String = withContext(Dispatchers.IO) {
            val response = async {
                remoteDataSource.getVersion()
            }.await()

            // Callers get minVersion on success and the literal text "error" otherwise, so they
            // must tell the two apart by value.
            return@withContext if (response.isSuccessful) {
                response.body()?.data!!.minVersion
            } else {
                "error"
            }
        }

}
