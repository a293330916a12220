/*
 * Koin factory that builds SmtSerialInteractor with the UsbManager registered in the container.
 */
package com.valsavo.asupr

import android.hardware.usb.UsbManager
import com.valsavo.asupr.module.stick.smt.SmtSerialInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** SmtSerialInteractor */
internal object DiSmtSerialInteractor : (Scope, DefinitionParameters) -> SmtSerialInteractor {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SmtSerialInteractor {
        // UsbManager is an Android system service, so another loaded module must define it.
        // Parameters are ignored.
        return SmtSerialInteractor(usbManager = scope.get<UsbManager>())
    }

}
