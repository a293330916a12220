package com.valsavo.asupr.api.iot.entity

/**
 * Marker interface with no members; implementations share only this type.
 */
interface MeterValue
