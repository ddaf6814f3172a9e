package com.blankj.utilcode.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.reflect.KProperty

class PreferencesDelegate<T>(private val key: String, private val default: T, private val prefName: String = "") {

    private val prefs: SharedPreferences by lazy {
        if (prefName.isEmpty()) PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        else Utils.getApp().getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = getValue(property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setValue(property, value)

    @Suppress("UNCHECKED_CAST")
    fun getValue(property: KProperty<*>): T = with(prefs) {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            is String -> getString(key, default)
            is Set<*> -> getStringSet(key, default as Set<String>)
            else -> throw IllegalArgumentException("Unsupported preference type: $key")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setValue(property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                is Set<*> -> putStringSet(key, value as Set<String>)
                else -> throw IllegalArgumentException("Unsupported preference type: $key")
            }
            apply()
        }
    }
}
