package com.valsavo.asupr.utils

import android.app.Activity
import kotlin.reflect.KProperty

/**
 * Makes a lazy delegate for a property of [A] (`val x by provider`).
 */
interface LazyProvider<A, T> {
    operator fun provideDelegate(thisRef: A, prop: KProperty<*>): Lazy<T>
}

/**
 * Activity extra [key] (the property name when null) read on first access; a missing extra or one
 * of another type gives [defaultValue], else an error.
 */
inline fun <reified T : Any> argNotNull(key: String? = null, defaultValue: T? = null): LazyProvider<Any?, T> =
    object : LazyProvider<Any?, T> {
        override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<T> = lazy {
            ((thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? T) ?: defaultValue
                ?: error("Value ${prop.name} null")
        }
    }
