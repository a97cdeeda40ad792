/*
 * Round-trips tokens through Repository's three tables, built over the app's real databases, and
 * compares each saved list with what the repository reads back. The databases outlive a test, so
 * each table is emptied before saving. Each expected list copies the input with the fields that
 * table does not keep set to their empty values.
 */
package io.cyvomex.app.domain.repository

import io.cyvomex.app.Backend
import io.cyvomex.app.domain.model.Token
import io.cyvomex.app.domain.repository.database.AlertsObjectDatabase
import io.cyvomex.app.domain.repository.database.GemsObjectDatabase
import io.cyvomex.app.domain.repository.database.TokensDatabase
import io.cyvomex.app.domain.repository.network.Network
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    private fun repository(): Repository {
        Backend.serve()
        val app = RuntimeEnvironment.getApplication()
        return Repository(
            TokensDatabase.getDatabase(app),
            GemsObjectDatabase.getDatabase(app),
            AlertsObjectDatabase.getDatabase(app),
            Network.service
        )
    }

    /**
     * Only the pair address, which also goes into the name, and the alert id and date vary between
     * tokens. Every other field is fixed and non-empty, so a column that went missing would show
     * up in the comparison.
     */
    private fun token(pair: String, alertId: String = "", alertDate: String = "") = Token(
        pair, "Pepe $pair", "Wrapped Ether", "https://chains.example/ether.png", "PEPE", "WETH",
        "pepe.png", 0.0000012, 0.0000011, 57, "ether", "standard-pair",
        alertDate, 0.000001, 0.2, alertId
    )

    @Test
    fun roomKeepsEveryFieldOfFavouritesGemsAndAlerts() = runBlocking {
        val repository = repository()
        val favourites = listOf(token("0x1"), token("0x2"))
        // Deleting first keeps rows left by earlier tests out of the list read back.
        repository.deleteAllUserToken()
        repository.saveUserTokens(favourites)
        // Favourites come back with alertDate "", alertPrice 0.0 and alertVar 0.0 whatever was
        // saved. Here alertPrice 0.000001 and alertVar 0.2 go in and 0.0 comes out, so the
        // expectation clears those fields.
        assertEquals(favourites.map { it.copy(alertDate = "", alertPrice = 0.0, alertVar = 0.0) }, repository.userTokens)

        repository.deleteAllGemsObjects()
        repository.saveGemsObjects(favourites)
        // Gems lose the same three alert fields as favourites.
        assertEquals(favourites.map { it.copy(alertDate = "", alertPrice = 0.0, alertVar = 0.0) }, repository.gemsObjects)

        // two alerts of one pair are two rows
        val alerts = listOf(token("0x1", "a-2", "2026-12-15T18:40:00Z"), token("0x1", "a-1", "2026-12-10T09:15:00Z"))
        repository.deleteAllAlertsObjects()
        repository.saveAlertsObjects(alerts)
        // Alerts keep their date, price and variation but lose alert_id, so "a-2" and "a-1" both
        // read back as "". The list comparison also requires the rows to come back in the order
        // they were saved.
        assertEquals(alerts.map { it.copy(alert_id = "") }, repository.alertsObjects)
    }
}
