/*
 * A serial number plus two version numbers, mapped from JSON keys literally named version[0] and
 * version[1].
 */
package com.valsavo.asupr.module.uspd.config.entity

import com.google.gson.annotations.SerializedName

data class RfCollector(
    @SerializedName("serial")
    val serial: Int,

    @SerializedName("version[0]")
    val version0: Int,

    @SerializedName("version[1]")
    val version1: Int
)
