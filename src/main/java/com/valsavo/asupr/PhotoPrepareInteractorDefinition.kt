/*
 * Koin definition that creates a PhotoPrepareInteractor; its constructor takes no arguments, so
 * nothing is resolved from the scope.
 */
package com.valsavo.asupr

import com.valsavo.asupr.module.photo.PhotoPrepareInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PhotoPrepareInteractorDefinition : Function2<Scope, DefinitionParameters, PhotoPrepareInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PhotoPrepareInteractor()
}
