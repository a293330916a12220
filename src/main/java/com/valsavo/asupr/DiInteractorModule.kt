package com.valsavo.asupr

import org.koin.core.module.Module

/** Модуль с интеракторами */
internal object DiInteractorModule : (Module) -> Unit {

    /**
     * Every interactor is registered with single, so Koin builds each one once, on first request,
     * and shares it. Each factory resolves its own dependencies from the scope, so the order of
     * registration here does not matter. The parameters passed as it are forwarded unchanged.
     */
    override fun invoke(module: Module) {
        // Meter Model
        module.single {
            DiMeterModelInteractor.invoke(this, it)
        }
        // DataLoadUpload
        module.single {
            DiDataLoadUploadInteractor.invoke(this, it)
        }
        // Buildings
        module.single {
            DiBuildingsInteractor.invoke(this, it)
        }
        // Meters
        module.single {
            DiMetersInteractor.invoke(this, it)
        }
        // USPD Editor
        module.single {
            DiUspdEditorInteractor.invoke(this, it)
        }
        // PR Editor
        module.single {
            DiPrEditorInteractor.invoke(this, it)
        }
        // CheckMeterValues
        module.single {
            DiCheckMeterValues.invoke(this, it)
        }
        // GeoUnitAddressInteractor
        module.single {
            DiGeoUnitAddressInteractor.invoke(this, it)
        }
        // MeterLoadInteractor
        module.single {
            DiMeterLoadInteractor.invoke(this, it)
        }
        // MeterSaveInteractor
        module.single {
            DiMeterSaveInteractor.invoke(this, it)
        }
        // PhotoPrepareInteractor
        module.single {
            DiPhotoPrepareInteractor.invoke(this, it)
        }
        // MeterValueInteractor
        module.single {
            DiMeterValueInteractor.invoke(this, it)
        }
    }

}
