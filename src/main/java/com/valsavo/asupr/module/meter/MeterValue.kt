/*
 * Models water, electricity and heat meter readings as a closed hierarchy, so an exhaustive when
 * over MeterValue covers exactly these three kinds.
 */
package com.valsavo.asupr.module.meter

sealed class MeterValue {
    data class Water(val value: Double, val kind: Kind, val createdAt: String, val receivedAt: String) : MeterValue() {
        enum class Kind { HOT, COLD }
    }
    data class Electro(val t1: Double?, val t2: Double?, val t3: Double?, val t4: Double?, val createdAt: String, val receivedAt: String) : MeterValue()
    data class Heat(val value: Double, val createdAt: String, val receivedAt: String) : MeterValue()
}
