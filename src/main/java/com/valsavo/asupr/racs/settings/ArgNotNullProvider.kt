/*
 * Builds lazy property delegates whose first read resolves a required String intent extra through
 * ArgNotNullInitializer and caches that result for later reads.
 */
package com.valsavo.asupr.racs.settings

import com.valsavo.asupr.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullProvider(private val key: String?, private val defaultValue: String?) : LazyProvider<Any?, String> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> =
        lazy { ArgNotNullInitializer(thisRef, key, prop, defaultValue).invoke() }
}
