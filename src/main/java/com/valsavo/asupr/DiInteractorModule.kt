/*
 * Registers twelve interactor definitions in a Koin module, each as a single, by delegating to a
 * definition object that takes the resolving scope and the call's parameters. Because every entry
 * is a single, the container keeps one instance per type and hands it to all consumers.
 */
package com.valsavo.asupr

import org.koin.core.module.Module

/** Модуль с интеракторами */
internal object DiInteractorModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Meter Model
        module.single {
            // Here this is the definition's scope and it is its parameters, the pair every factory
            // here expects. Dependencies are resolved only when the instance is first requested.
            MeterModelInteractorDefinition.invoke(this, it)
        }
        // DataLoadUpload
        module.single {
            DataLoadUploadInteractorDefinition.invoke(this, it)
        }
        // Buildings
        module.single {
            BuildingsInteractorDefinition.invoke(this, it)
        }
        // Meters
        module.single {
            MetersInteractorDefinition.invoke(this, it)
        }
        // USPD Editor
        module.single {
            UspdEditorInteractorDefinition.invoke(this, it)
        }
        // PR Editor
        module.single {
            PrEditorInteractorDefinition.invoke(this, it)
        }
        // CheckMeterValues
        module.single {
            CheckMeterValuesDefinition.invoke(this, it)
        }
        // GeoUnitAddressInteractor
        module.single {
            // Needs CacheDao and UploadMeterDao, so the module that defines them must be loaded
            // with this one, or resolution fails on first use.
            DiGeoUnitAddressInteractor.invoke(this, it)
        }
        // MeterLoadInteractor
        module.single {
            DiMeterLoadInteractor.invoke(this, it)
        }
        // MeterSaveInteractor
        module.single {
            MeterSaveInteractorDefinition.invoke(this, it)
        }
        // PhotoPrepareInteractor
        module.single {
            PhotoPrepareInteractorDefinition.invoke(this, it)
        }
        // MeterValueInteractor
        module.single {
            MeterValueInteractorDefinition.invoke(this, it)
        }
    }

}
