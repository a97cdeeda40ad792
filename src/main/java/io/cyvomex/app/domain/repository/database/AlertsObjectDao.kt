/*
 * Declares Room's data access for the AlertObjectEntity table: one blocking read of every row, and
 * suspend calls that upsert, update or delete chosen rows, or clear the whole table. Inserts use
 * REPLACE, so a row whose primary key already exists overwrites the stored one, while updates and
 * deletes match rows by primary key.
 */
package io.cyvomex.app.domain.repository.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.cyvomex.app.domain.repository.database.lastAlerts.AlertObjectEntity

@Dao
interface AlertsObjectDao {

    @Query(value = "SELECT * FROM AlertObjectEntity")
    fun getAlertsObjects(): Array<AlertObjectEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAlertsObject(vararg alertsObject: AlertObjectEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAlertsObjects(alertsObject: List<AlertObjectEntity>)

    @Update
     suspend fun updateAlertsObject(alertsObject: Array<AlertObjectEntity>)

    @Update
    suspend fun updateAlertsObjects(alertsObjects: List<AlertObjectEntity>)

    @Delete
    suspend fun deleteAlertsObject(vararg alertsObject: AlertObjectEntity)

    @Query(value = "DELETE FROM AlertObjectEntity")
    suspend fun deleteAllAlertObjects()

}
