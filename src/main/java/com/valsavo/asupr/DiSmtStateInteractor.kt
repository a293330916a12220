/*
 * Koin factory that builds SmtStateInteractor from the container's UsbManager, with the same
 * wiring as SmtSerialInteractor.
 */
package com.valsavo.asupr

import android.hardware.usb.UsbManager
import com.valsavo.asupr.module.stick.smt.SmtStateInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** SmtStateInteractor */
internal object DiSmtStateInteractor : (Scope, DefinitionParameters) -> SmtStateInteractor {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SmtStateInteractor {
        // The returned object is also a dependency of StickStateInteractor, which resolves it from
        // the container.
        return SmtStateInteractor(usbManager = scope.get<UsbManager>())
    }

}
