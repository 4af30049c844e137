/*
 * A Kotlin property delegate for one SharedPreferences key, used with by. The runtime type of
 * default picks the getter and setter, so only Int, Long, String, Boolean and Float work. Any
 * other type, including a null default, throws IllegalArgumentException on read.
 */
package com.rennotec.weighing

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 属性委托：按名称读写应用默认 SharedPreferences 中的一个值，未保存时返回默认值
 */
class Preference<T>(private val context: Context, private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    // Opened on first use: a delegate is made while its activity's context is not attached yet.
    private val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // A key saved with a different type fails inside SharedPreferences with
        // ClassCastException. The cast to T is unchecked.
        when (default) {
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is String -> getString(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    /**
     * apply updates memory at once and writes to disk in the background. A null value hits the
     * else branch and throws.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(prefs.edit()) {
        when (value) {
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("unsupported preference type")
        }.apply()
    }
}
