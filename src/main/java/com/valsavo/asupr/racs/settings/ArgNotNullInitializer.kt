/*
 * Reads a String intent extra from the hosting Activity, under the given key or else the property
 * name, falling back to the default and throwing when both are absent.
 */
package com.valsavo.asupr.racs.settings

import android.app.Activity
import kotlin.reflect.KProperty

internal class ArgNotNullInitializer(private val thisRef: Any?, private val key: String?, private val prop: KProperty<*>, private val defaultValue: String?) :
    () -> String {
    override fun invoke(): String = ((thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? String) ?: defaultValue
            ?: error("Value ${prop.name} null")
}
