/*
 * Base for stick readings, holding the device serial and formatted creation time.
 */
package com.valsavo.asupr.module.stick.ax.entity

abstract class Event(
    val serial: Long,
    val createdAt: String
)
