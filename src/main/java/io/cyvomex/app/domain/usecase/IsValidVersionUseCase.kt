/*
 * Decides whether the installed app version is acceptable by comparing its dotted versionName part
 * by part with the version the repository reports. If the server lookup reports an error, the
 * check passes.
 */
package io.cyvomex.app.domain.usecase

import android.content.pm.PackageManager

import io.cyvomex.app.App
import io.cyvomex.app.domain.repository.Repository
import io.cyvomex.app.domain.repository.database.AlertsObjectDatabase
import io.cyvomex.app.domain.repository.database.GemsObjectDatabase
import io.cyvomex.app.domain.repository.database.TokensDatabase
import io.cyvomex.app.domain.repository.network.Network

class IsValidVersionUseCase {
    private val repository = Repository(
        TokensDatabase.getDatabase(App.applicationContext()),
        GemsObjectDatabase.getDatabase(App.applicationContext()),
        AlertsObjectDatabase.getDatabase(App.applicationContext()),
        Network.service
    )

    @Throws(PackageManager.NameNotFoundException::class)
    suspend operator fun invoke(): Boolean {
        // getPackageInfo throws NameNotFoundException if the package is missing, as declared
        // above, and the !! throws if it has no versionName.
        val localVersion: String = App.applicationContext().packageManager.getPackageInfo(
            "io.cyvomex.app",
            0
        ).versionName!!
        val serverResponse = repository.getVersion()
        // The literal "error" marks a failed lookup, and that case falls through to return true.
        if (serverResponse != "error") {
            val localVersions = localVersion.split('.')
            val serverVersions = serverResponse.split('.')
            // Compare version parts pairwise; the first differing part decides
            localVersions.zip(serverVersions) { current, server ->
                when {
                    // zip is inline, so these returns exit invoke itself, and pairing stops at the
                    // shorter list; for example, 1.10 against 1.9 returns true at the second part.
                    current.toInt() < server.toInt() -> return false
                    current.toInt() > server.toInt() -> return true
                }
            }
            // This is reached only when every shared part is equal: 1.2 against 1.2.1 gives 2 >=
            // 3, which is false, while 1.2.0 against 1.2 gives true.
            return localVersions.size >= serverVersions.size
        }
        return true
    }
}
