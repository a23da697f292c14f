/*
 * Keeps boolean flags in one private SharedPreferences file, shared through a single injected
 * instance.
 */
package app.common.preferences

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/** The app's stored flags and choices. */
@Singleton
class Preferences @Inject constructor(app: Application) {
    val sharedPreferences: SharedPreferences = app.getSharedPreferences("school_app", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // getBoolean already sees the value.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
