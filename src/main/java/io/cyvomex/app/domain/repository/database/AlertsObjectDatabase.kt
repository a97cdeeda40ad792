package io.cyvomex.app.domain.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.cyvomex.app.domain.repository.database.lastAlerts.AlertObjectEntity

@Database(entities = [AlertObjectEntity::class], version = 2, exportSchema = false)
abstract class AlertsObjectDatabase : RoomDatabase() {
    abstract val alertsObjectDao: AlertsObjectDao

    companion object {
        /**
         * Volatile so other threads see the built instance without taking the lock.
         */
        @Volatile
        private var INSTANCE : AlertsObjectDatabase? = null

        fun getDatabase (context: Context) : AlertsObjectDatabase {
            return INSTANCE ?: synchronized(lock = this) {
                // Uses the application context so the singleton holds no Activity. Main-thread
                // queries serve the non-suspend getter. Version 2 keys alerts by alert_id; the
                // stored alerts are refetched, so an older table is dropped rather than migrated.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AlertsObjectDatabase::class.java,
                    "alert_objects_database"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }

}
