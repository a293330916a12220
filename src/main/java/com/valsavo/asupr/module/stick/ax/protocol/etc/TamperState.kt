/*
 * Maps a tamper byte to its state; from throws NoSuchElementException on unknown bytes.
 */
package com.valsavo.asupr.module.stick.ax.protocol.etc

enum class TamperState(val byte: Byte) {
    IDLE(0),
    SWITCH(1),
    HALL(2),
    SWITCH_HALL(3),
    ADMIN(4);

    companion object {
        fun from(findValue: Byte): TamperState = entries.first { it.byte == findValue }
    }
}
