/*
 * Provides one process-wide Room database for GemsObjectEntity rows at schema version 2.
 * getDatabase builds it lazily with double-checked locking: the volatile INSTANCE is read without
 * a lock, then checked again inside synchronized, so two threads cannot build two instances. The
 * builder uses the application context, allows main-thread queries for the DAO's blocking read,
 * and registers an empty 1-to-2 migration.
 */
package io.cyvomex.app.domain.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import io.cyvomex.app.domain.repository.database.gemsDiscovery.GemsObjectEntity

@Database(entities = [GemsObjectEntity::class], version = 2, exportSchema = false)
abstract class GemsObjectDatabase : RoomDatabase() {
    abstract val gemsObjectDao: GemsObjectDao
    companion object {
        @Volatile
        private var INSTANCE : GemsObjectDatabase? = null
        /**
         * Room checks the table against the entity after migrating, so this empty step fits only
         * while the version 1 table already matches.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Since we didn't alter the table, there's nothing else to do here.
            }
        }
        fun getDatabase (context: Context) : GemsObjectDatabase {
            return INSTANCE ?: synchronized(lock = this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    GemsObjectDatabase::class.java,
                    "gems_objects_database"
                )
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2)
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
