/*
 * Supplies an Activity property, through by-delegation, with a String from the intent extras,
 * looked up under the given key or else the property's name.
 */
package com.valsavo.asupr.ui.meter.editor

import android.app.Activity
import com.valsavo.asupr.utils.LazyProvider
import kotlin.reflect.KProperty

class GeoUnitTypeArgProvider(
    private val key: String? = null,
    private val defaultValue: String? = null
) : LazyProvider<Activity, String> {

    override fun provideDelegate(thisRef: Activity, prop: KProperty<*>): Lazy<String> {
        val lazySecond = lazy {
            // An extra that is not a String counts as missing and falls to defaultValue; with no
            // default the first read throws IllegalStateException, and any later read reuses the
            // cached result.
            thisRef.intent?.extras?.get(key ?: prop.name) as? String ?: defaultValue
            ?: throw (IllegalStateException("Value ${prop.name} null"))
        }
        return lazySecond
    }

}
