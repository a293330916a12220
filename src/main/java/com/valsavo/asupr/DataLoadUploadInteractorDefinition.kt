/*
 * Koin definition for DataLoadUploadInteractor, which receives the meter, Pr, Uspd and error
 * upload DAOs, each looked up in the requesting scope.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.ui.dataupload.DataLoadUploadInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DataLoadUploadInteractorDefinition : Function2<Scope, DefinitionParameters, DataLoadUploadInteractor> {
    /**
     * Arguments are passed by position, so their order must match the order of the interactor's
     * constructor parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        DataLoadUploadInteractor(
            scope.get<UploadMeterDao>(),
            scope.get<UploadPrDao>(),
            scope.get<UploadUspdDao>(),
            scope.get<UploadErrorDao>()
        )
}
