/*
 * Property delegate that lazily reads a String extra from the activity's intent, using key or else
 * the property name, falling back to defaultValue and throwing when both are null.
 */
package com.valsavo.asupr.ui.buildings

import android.app.Activity
import com.valsavo.asupr.utils.LazyProvider
import kotlin.reflect.KProperty

class StringArgProvider(private val key: String?, private val defaultValue: String?) :
    LazyProvider<Activity, String> {

    override fun provideDelegate(thisRef: Activity, prop: KProperty<*>): Lazy<String> {
        return lazy {
            val value = thisRef.intent?.extras?.get(key ?: prop.name) as? String
            value
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
