/*
 * Row model for one stick meter: serial, latest event and count.
 */
package com.valsavo.asupr.ui.stick.main

import com.valsavo.asupr.module.stick.ax.entity.Event

data class UiStickMeter(val serial: Long, val lastEvent: Event, val eventCount: Int)
