/*
 * USB vendor and product IDs used to recognise an Ax stick.
 */
package com.valsavo.asupr.module.stick.ax

object Ax {
    const val VID: Int = 1155
    const val PID: Int = 22355
}
