/*
 * Declares Room's data access for the GemsObjectEntity table in the same shape as the alerts DAO:
 * a non-suspend read that returns all rows as an array, suspend upserts where REPLACE overwrites
 * rows with the same primary key, updates and deletes matched by primary key, and a query that
 * empties the table.
 */
package io.cyvomex.app.domain.repository.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.cyvomex.app.domain.repository.database.gemsDiscovery.GemsObjectEntity

@Dao
interface GemsObjectDao {
    @Query(value = "SELECT * FROM GemsObjectEntity")
    fun getGemsObjects(): Array<GemsObjectEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGemsObject(vararg gemsObject: GemsObjectEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGemsObjects(gemsObject: List<GemsObjectEntity>)

    @Update
     suspend fun updateGemsObject(gemsObject: Array<GemsObjectEntity>)

    @Update
    suspend fun updateGemsObjects(gemsObjects: List<GemsObjectEntity>)

    @Delete
    suspend fun deleteGemsObject(vararg gemsObject: GemsObjectEntity)

    @Query(value = "DELETE FROM GemsObjectEntity")
    suspend fun deleteAllGemsObjects()

}
