/*
 * Reads and writes single values in one private preferences file through static companion
 * functions. The SharedPreferences instance is fetched from the application context on every
 * access, not cached. Each setter opens its own editor, so calls do not depend on each other, and
 * each getter falls back to a fixed default when the key is absent.
 */
package io.cyvomex.app.utils

import android.content.Context
import android.content.SharedPreferences
import io.cyvomex.app.App
import java.util.Date

class SharedPreferencesManager {
    companion object {
        private const val APP_SETTINGS_FILE = "appSettings"
        private val sharedPreferences: SharedPreferences
            get() = App.applicationContext().getSharedPreferences(APP_SETTINGS_FILE, Context.MODE_PRIVATE)

        //Main
        fun setStringValue(dataLabel: String?, dataValue: String?) {
            val editor = sharedPreferences.edit()
            editor.putString(dataLabel, dataValue)
            // apply() writes asynchronously, while setIntValue and setBooleanValue use commit(),
            // which writes synchronously before returning.
            editor.apply()
        }

        fun setDateValue(dataValue: String?, date: Date) {
            val editor = sharedPreferences.edit()
            editor.putLong(dataValue, date.time)
            editor.apply()
        }

        fun getDateValue(dataValue: String?): Long? {
            // An absent key reads as 0, so despite the nullable type the result is never null.
            return sharedPreferences.getLong(dataValue, 0)
        }

        fun setIntValue(dataLabel: String?, dataValue: Int) {
            val editor = sharedPreferences.edit()
            editor.putInt(dataLabel, dataValue)
            editor.commit()
        }

        fun setBooleanValue(dataLabel: String?, dataValue: Boolean) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(dataLabel, dataValue)
            editor.commit()
        }

        fun getStringValue(dataValue: String?): String? {
            // An absent key yields "" rather than null.
            return sharedPreferences.getString(dataValue, "")
        }

        fun getIntValue(dataValue: String?): Int {
            // -1 stands for an absent key, so a stored -1 cannot be told apart from no value.
            return sharedPreferences.getInt(dataValue, -1)
        }

        fun getBooleanValue(dataValue: String?): Boolean {
            return sharedPreferences.getBoolean(dataValue, false)
        }
    }
}
