package com.valsavo.asupr.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Display forms of dates, serials and values shared by the screens.
 */
object Formatter {

    /**
     * Server times carry a zone ("2023-05-04T12:30:00.000+03:00", "…Z"); local times made by
     * [currentIsoDate] have none. Zoned patterns are tried first, because a pattern without a zone
     * also parses the start of a zoned string and drops the zone.
     */
    private val isoPatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
    )

    /**
     * ISO date to "dd.MM.yyyy HH:mm" in the device zone. Null gives "", a text that is not an ISO
     * date is returned as it is.
     */
    fun formatAppDate(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        for (pattern in isoPatterns) {
            val parsed = try {
                SimpleDateFormat(pattern, Locale.ENGLISH).parse(date)
            } catch (e: ParseException) {
                null
            } ?: continue
            return SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH).format(parsed)
        }
        return date
    }

    /**
     * The serial of a Mercury electricity meter from its QR code (see
     * [Validator.isValidMercurySerialNumber]): the last 8 digits of the code.
     */
    fun formatMercurySerial(code: String): String = code.takeLast(MERCURY_SERIAL_LENGTH)

    /**
     * Meter value with three decimals (values come in thousandths) and a dot, as in the CSV export.
     */
    fun formatValue(value: Double): String = String.format(Locale.US, "%.3f", value)

    const val MERCURY_SERIAL_LENGTH = 8
}
