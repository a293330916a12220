/*
 * Common type for parsed frames, exposing their first sync byte.
 */
package com.valsavo.asupr.module.stick.ax.protocol.frame

interface Frame {
    val sync: Byte
}
