/*
 * Merged connection state of a USB stick, shared by the SMT and Ax sources.
 */
package com.valsavo.asupr.module.stick

enum class StickStatus {
    CONNECTED,
    NEED_PERMISSIONS,
    NOT_CONNECTED
}
