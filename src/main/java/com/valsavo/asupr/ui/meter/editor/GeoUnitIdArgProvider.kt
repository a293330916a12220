/*
 * Supplies an Activity property, through by-delegation, with an Int from the intent extras, looked
 * up under the given key or else the property's name.
 */
package com.valsavo.asupr.ui.meter.editor

import android.app.Activity
import com.valsavo.asupr.utils.LazyProvider
import kotlin.reflect.KProperty

class GeoUnitIdArgProvider(
    private val key: String? = null,
    private val defaultValue: Int? = null
) : LazyProvider<Activity, Int> {

    override fun provideDelegate(thisRef: Activity, prop: KProperty<*>): Lazy<Int> {
        val lazySecond = lazy {
            // as? turns an extra of another type into null, so it falls to defaultValue like a
            // missing one; with neither present, the first read throws IllegalStateException.
            thisRef.intent?.extras?.get(key ?: prop.name) as? Int ?: defaultValue
            ?: throw (IllegalStateException("Value ${prop.name} null"))
        }
        return lazySecond
    }

}
