package com.valsavo.asupr.utils

/**
 * Input checks of the editors; each returns false for null.
 */
object Validator {

    private val digits = Regex("\\d+")
    private val ipPart = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)"
    private val ip = Regex("$ipPart(\\.$ipPart){3}")
    private val hostnameLabel = "[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?"
    private val hostname = Regex("$hostnameLabel(\\.$hostnameLabel)*")
    private val credential = Regex("\\S{1,64}")
    private val meterValue = Regex("\\d+([.,]\\d+)?")
    private val firmwareExtensions = listOf("bin")

    /** Water meter serial: 8 to 13 digits. */
    fun isValidWaterSerial(serial: String?): Boolean =
        serial != null && serial.matches(digits) && serial.length in 8..13

    /** Heat meter serial: 8 digits. */
    fun isValidHeatSerial(serial: String?): Boolean =
        serial != null && serial.matches(digits) && serial.length == 8

    /** Electricity meter serial: 8 digits. */
    fun isValidElectroSerial(serial: String?): Boolean =
        serial != null && serial.matches(digits) && serial.length == 8

    /** A meter value: digits with an optional fraction after a dot or a comma. */
    fun isValidMeterValue(value: String?): Boolean = value != null && value.matches(meterValue)

    /**
     * A water meter QR code: the serial of 8 to 13 digits, maybe split by dashes
     * ("101-903-7096404").
     */
    fun isValidValsavoWaterMeterSerialNumber(code: String?): Boolean =
        code != null && code.matches(Regex("\\d+(-\\d+)*")) && isValidWaterSerial(code.replace("-", ""))

    /**
     * A Mercury electricity meter QR code: only digits, longer than any water serial, ending in
     * the 8-digit serial (see [Formatter.formatMercurySerial]).
     */
    fun isValidMercurySerialNumber(code: String?): Boolean =
        code != null && code.matches(digits) && code.length > 13

    /** IPv4 address in dotted form. */
    fun isValidIp(ip: String?): Boolean = ip != null && ip.matches(this.ip)

    /** Host name of letters, digits and dashes in dot-separated labels, up to 253 characters. */
    fun isValidHostname(host: String?): Boolean =
        host != null && host.length <= 253 && host.matches(hostname)

    /** Port 1-65535. */
    fun isValidPort(port: String?): Boolean = port?.toIntOrNull() in 1..65535

    /** User name: 1 to 64 characters without spaces. */
    fun isValidUser(user: String?): Boolean = user != null && user.matches(credential)

    /** Password: 1 to 64 characters without spaces. */
    fun isValidPassword(password: String?): Boolean = password != null && password.matches(credential)

    /** Firmware file: a name with the firmware image extension ".bin". */
    fun isValidFilename(filename: String?): Boolean =
        filename != null && filename.substringAfterLast('.', "").lowercase() in firmwareExtensions &&
                filename.substringBeforeLast('.').isNotBlank()
}
