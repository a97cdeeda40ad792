/*
 * Provides one process-wide Room database for TokenEntity rows, stored in the
 * favorites_tokens_database file at version 2. getDatabase uses the same double-checked locking as
 * the gems database: a volatile read, then a second check under the companion's lock, so only one
 * instance is built. The migration it registers is the empty 1-to-2 step defined on
 * GemsObjectDatabase, so an upgrade leaves the version 1 table untouched.
 */
package io.cyvomex.app.domain.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [TokenEntity::class], version = 2, exportSchema = false)
abstract class TokensDatabase : RoomDatabase() {
    abstract val tokenDao: TokenDao

    companion object {
        @Volatile
        private var INSTANCE : TokensDatabase? = null
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Since we didn't alter the table, there's nothing else to do here.
            }
        }
        fun getDatabase (context: Context) : TokensDatabase {
            return INSTANCE ?: synchronized(lock = this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    TokensDatabase::class.java,
                    "favorites_tokens_database"
                )
                    .allowMainThreadQueries()
                    .addMigrations(GemsObjectDatabase.MIGRATION_1_2)
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }

}
