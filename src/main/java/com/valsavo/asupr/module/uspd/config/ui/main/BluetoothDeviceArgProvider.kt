/*
 * Supplies an Activity property lazily from its launch intent extras, looked up by the given key
 * or, when the key is null, by the property's own name.
 */
package com.valsavo.asupr.module.uspd.config.ui.main

import android.app.Activity
import android.bluetooth.BluetoothDevice
import com.valsavo.asupr.utils.LazyProvider
import kotlin.reflect.KProperty

class BluetoothDeviceArgProvider(
    private val key: String?,
    private val defaultValue: BluetoothDevice?
) : LazyProvider<Activity, BluetoothDevice> {

    override fun provideDelegate(
        thisRef: Activity,
        prop: KProperty<*>
    ) = lazy {
        val value = thisRef.intent?.extras?.get(key ?: prop.name)
        // Uses defaultValue when the extra is missing or is not a BluetoothDevice; with no default
        // either, the first read throws IllegalStateException.
        value as? BluetoothDevice ?: defaultValue ?: error("Value ${prop.name} null")
    }
}
