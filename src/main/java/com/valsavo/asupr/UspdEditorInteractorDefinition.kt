/*
 * Koin definition that builds UspdEditorInteractor from the Uspd upload DAO and the cache DAO,
 * following the same upload-plus-cache pairing as the Pr editor and meters interactor definitions.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.ui.uspd.editor.UspdEditorInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UspdEditorInteractorDefinition : Function2<Scope, DefinitionParameters, UspdEditorInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UspdEditorInteractor(
            scope.get<UploadUspdDao>(),
            scope.get<CacheDao>()
        )
}
