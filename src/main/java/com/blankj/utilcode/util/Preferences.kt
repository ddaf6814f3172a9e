package com.blankj.utilcode.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class Preferences(private val name: String = "") {

    val prefs: SharedPreferences by lazy {
        if (name.isEmpty()) PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        else Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    val editor: SharedPreferences.Editor
        get() = prefs.edit()

    protected fun boolPref(default: Boolean) = a(null, default)

    protected fun intPref(default: Int) = d(null, default)

    protected fun longPref(default: Long) = f(null, default)

    protected fun stringPref(default: String) = g(null, default)

    class a(private val key: String?, private val default: Boolean) : ReadWriteProperty<Preferences, Boolean> {
        override fun getValue(thisRef: Preferences, property: KProperty<*>): Boolean =
            thisRef.prefs.getBoolean(key ?: property.name, default)

        override fun setValue(thisRef: Preferences, property: KProperty<*>, value: Boolean) {
            thisRef.editor.putBoolean(key ?: property.name, value).apply()
        }
    }

    class d(private val key: String?, private val default: Int) : ReadWriteProperty<Preferences, Int> {
        override fun getValue(thisRef: Preferences, property: KProperty<*>): Int =
            thisRef.prefs.getInt(key ?: property.name, default)

        override fun setValue(thisRef: Preferences, property: KProperty<*>, value: Int) {
            thisRef.editor.putInt(key ?: property.name, value).apply()
        }
    }

    class f(private val key: String?, private val default: Long) : ReadWriteProperty<Preferences, Long> {
        override fun getValue(thisRef: Preferences, property: KProperty<*>): Long =
            thisRef.prefs.getLong(key ?: property.name, default)

        override fun setValue(thisRef: Preferences, property: KProperty<*>, value: Long) {
            thisRef.editor.putLong(key ?: property.name, value).apply()
        }
    }

    class g(private val key: String?, private val default: String) : ReadWriteProperty<Preferences, String> {
        override fun getValue(thisRef: Preferences, property: KProperty<*>): String =
            thisRef.prefs.getString(key ?: property.name, default) ?: default

        override fun setValue(thisRef: Preferences, property: KProperty<*>, value: String) {
            thisRef.editor.putString(key ?: property.name, value).apply()
        }
    }

    class i(private val key: String?, private val default: Set<String>) : ReadWriteProperty<Preferences, Set<String>> {
        override fun getValue(thisRef: Preferences, property: KProperty<*>): Set<String> =
            thisRef.prefs.getStringSet(key ?: property.name, default)?.toSet() ?: default

        override fun setValue(thisRef: Preferences, property: KProperty<*>, value: Set<String>) {
            thisRef.editor.putStringSet(key ?: property.name, value).apply()
        }
    }
}
