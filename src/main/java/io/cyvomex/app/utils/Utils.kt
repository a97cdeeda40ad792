/*
 * Stateless helpers: a check for whether a package is among the installed applications, and Gson
 * conversions between objects and JSON text.
 */
package io.cyvomex.app.utils

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery.LockPairDto

object Utils {

    @SuppressLint("QueryPermissionsNeeded")
    fun isPackageExist(context: Context, target: String): Boolean {
        // From Android 11 this list covers only packages visible to the app, so an installed but
        // hidden package reads as absent.
        val installedApplications = context.packageManager.getInstalledApplications(0)

        for (packageInfo in installedApplications) {
            if (packageInfo.packageName == target) return true
        }
        return false
    }

    fun stringFromObjectList(list: List<LockPairDto>?): String {
        return Gson().toJson(list)
    }

    fun stringFromObject(obj: Any?): String {
        return Gson().toJson(obj)
    }

    fun getObjectFromStringList(jsonString: String?): List<Any>? {
        // Without a concrete element type, Gson turns the list items into generic values such as
        // maps, strings and doubles.
        val listType = object : TypeToken<ArrayList<Any>>() {}.type
        return  Gson().fromJson(jsonString, listType)
    }

    fun getObjectFromString(jsonString: String?): Any? {
        val listType = object : TypeToken<ArrayList<Any>>() {}.type
        return  Gson().fromJson<List<Any>>(jsonString, listType)
    }

}
