/*
 * Supplies an Activity property with an optional Int extra, read once on first access under the
 * given key or the property's name; a missing extra gives null.
 */
package com.valsavo.asupr.ui.meter.editor

import android.app.Activity
import com.valsavo.asupr.utils.LazyProvider
import kotlin.reflect.KProperty

class ServerIdArgProvider(
    private val key: String? = null
) : LazyProvider<Activity, Int?> {

    override fun provideDelegate(thisRef: Activity, prop: KProperty<*>): Lazy<Int?> {
        return lazy {
            // The plain cast throws ClassCastException when the extra holds another type.
            thisRef.intent?.extras?.get(key ?: prop.name) as Int?
        }
    }

}
