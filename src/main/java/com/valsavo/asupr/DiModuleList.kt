/*
 * Supplies the full list of Koin modules for startup, gathered from properties of Di.
 */
package com.valsavo.asupr

import org.koin.core.module.Module

/** Получить список всех Koin модулей */
internal object DiModuleList : () -> List<Module> {

    override fun invoke(): List<Module> {
        // Returns eight modules in a new list on each call. A type that none of them defines
        // cannot be resolved.
        return listOf(
                Di.android,
                Di.server,
                Di.cache,
                Di.upload,
                Di.interactor,
                Di.stick,
                Di.deviceConfigurator,
                Di.utils
        )
    }

}
