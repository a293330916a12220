package com.valsavo.asupr.api.iot.entity

/**
 * Members shared by the water, heat and electro readings.
 */
interface MeterValue {
    val createdAt: String
    val id: Int
    val meterId: Int
    val updatedAt: String?
}
