/*
 * Property delegate that lazily reads an Int extra from the activity's intent, using key or else
 * the property name, falling back to defaultValue and throwing when both are null.
 */
package com.valsavo.asupr.ui.buildings

import android.app.Activity
import com.valsavo.asupr.utils.LazyProvider
import kotlin.reflect.KProperty

class IntArgProvider(private val key: String?, private val defaultValue: Int?) :
    LazyProvider<Activity, Int> {

    override fun provideDelegate(thisRef: Activity, prop: KProperty<*>): Lazy<Int> {
        return lazy {
            val value = thisRef.intent?.extras?.get(key ?: prop.name) as? Int
            value
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
