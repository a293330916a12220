/*
 * Koin definition that builds PrEditorInteractor from the Pr upload DAO and the cache DAO, both
 * looked up in the scope the container passes to invoke.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.ui.pr.editor.PrEditorInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrEditorInteractorDefinition : Function2<Scope, DefinitionParameters, PrEditorInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PrEditorInteractor(scope.get<UploadPrDao>(), scope.get<CacheDao>())
}
