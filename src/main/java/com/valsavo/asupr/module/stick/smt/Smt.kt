/*
 * USB vendor and product ids used to probe for the stick.
 */
package com.valsavo.asupr.module.stick.smt

object Smt {
    const val VID = 0x16C0
    const val PID = 0x05E1
}
