package com.valsavo.asupr.module.meter

/**
 * Thrown when the start value is not a number; the message is shown as it is.
 */
class InvalidMeterValueException : Exception("Неверное значение показаний. Показания должны быть числом.")
