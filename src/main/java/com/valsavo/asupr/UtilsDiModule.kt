/*
 * Registers one shared Gson instance as a Koin singleton.
 */
package com.valsavo.asupr

import com.google.gson.Gson
import org.koin.core.module.Module

object UtilsDiModule {
    operator fun invoke(module: Module) {

        // Gson
        module.single { Gson() }
    }
}
