/*
 * Registers three singleton interactor definitions in a Koin module supplied by the caller. Each
 * factory passes its Koin scope and definition parameters to a wrapper constructor.
 */
package com.valsavo.asupr

import com.valsavo.asupr.module.stick.StickStateInteractor
import com.valsavo.asupr.module.stick.smt.SmtSerialInteractor
import com.valsavo.asupr.module.stick.smt.SmtStateInteractor
import org.koin.core.module.Module

object StickDiModule {
    operator fun invoke(module: Module) {

        // SMT state
        module.single {
            // `it` holds the parameters given at first resolution; later requests reuse that
            // instance.
            DiSmtStateInteractor(this, it)
        }

        // SMT serial
        module.single {
            DiSmtSerialInteractor(this, it)
        }

        // Stick state
        module.single {
            DiStickStateInteractor(this, it)
        }
    }
}
