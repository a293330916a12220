/*
 * Koin definition that assembles MeterSaveInteractor from GeoUnitAddressInteractor,
 * CheckMeterValues, the upload meter DAO and PhotoPrepareInteractor, all resolved from the
 * requesting scope.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.module.geounit.GeoUnitAddressInteractor
import com.valsavo.asupr.module.meter.CheckMeterValues
import com.valsavo.asupr.module.meter.MeterSaveInteractor
import com.valsavo.asupr.module.photo.PhotoPrepareInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MeterSaveInteractorDefinition : Function2<Scope, DefinitionParameters, MeterSaveInteractor> {
    /**
     * CheckMeterValues and PhotoPrepareInteractor come from their own definitions, so those must
     * be registered in a loaded module for this resolution to succeed.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MeterSaveInteractor(
            scope.get<GeoUnitAddressInteractor>(),
            scope.get<CheckMeterValues>(),
            scope.get<UploadMeterDao>(),
            scope.get<PhotoPrepareInteractor>()
        )
}
