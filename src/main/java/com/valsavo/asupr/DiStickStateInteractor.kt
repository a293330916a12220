/*
 * Koin factory that builds StickStateInteractor from UsbManager and SmtStateInteractor, both
 * resolved from the container.
 */
package com.valsavo.asupr

import android.hardware.usb.UsbManager
import com.valsavo.asupr.module.stick.StickStateInteractor
import com.valsavo.asupr.module.stick.smt.SmtStateInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** StickStateInteractor */
internal object DiStickStateInteractor : (Scope, DefinitionParameters) -> StickStateInteractor {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): StickStateInteractor {
        // SmtStateInteractor comes from the container rather than being built here, so if it is a
        // single, this interactor shares that instance with other consumers. Both definitions must
        // be loaded.
        return StickStateInteractor(
                usbManager = scope.get<UsbManager>(),
                smtStateInteractor = scope.get<SmtStateInteractor>()
        )
    }

}
