/*
 * Wraps the private "app_pref" SharedPreferences in a lazily created singleton and reads or writes
 * values by key, choosing the storage type at runtime. Strings and primitives map to the matching
 * SharedPreferences calls. Any other type round-trips through Gson as a JSON string, so get must
 * be given the same class that was passed to put.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

import com.fensavo.app.freemusic.App

import com.google.gson.Gson

class AppPrefs private constructor() {
    private val prefs: SharedPreferences = App.application().getSharedPreferences("app_pref", Context.MODE_PRIVATE)
    private val gson: Gson = Gson()

    companion object {
        private var instance: AppPrefs? = null

        fun getInstance(): AppPrefs {
            if (instance == null) instance = AppPrefs()
            return instance as AppPrefs
        }
    }

    /**
     * Missing keys give "", false, 0f, 0 or 0L. The checks compare against javaPrimitiveType, so a
     * boxed class such as java.lang.Integer falls through to the Gson branch.
     */
    operator fun <T> get(key: String, c: Class<T>): T {
        if (c == String::class.java) {
            return prefs.getString(key, "") as T
        } else if (c == Boolean::class.javaPrimitiveType) {
            return prefs.getBoolean(key, false) as T
        } else if (c == Float::class.javaPrimitiveType) {
            return prefs.getFloat(key, 0f) as T
        } else if (c == Int::class.javaPrimitiveType) {
            return prefs.getInt(key, 0) as T
        } else if (c == Long::class.javaPrimitiveType) {
            return prefs.getLong(key, 0L) as T
        } else {
            // other types are stored as JSON strings
            return gson.fromJson(prefs.getString(key, ""), c)
        }
    }

    fun <T> put(key: String, `object`: T) {
        val editor = prefs.edit()
        if (`object` is String) {
            editor.putString(key, `object`)
        } else if (`object` is Boolean) {
            editor.putBoolean(key, `object`)
        } else if (`object` is Float) {
            editor.putFloat(key, `object`)
        } else if (`object` is Int) {
            editor.putInt(key, `object`)
        } else if (`object` is Long) {
            editor.putLong(key, `object`)
        } else {
            editor.putString(key, gson.toJson(`object`))
        }

        // apply() persists to disk asynchronously, but get on this same prefs object sees the new
        // value immediately.
        editor.apply()
    }
}
