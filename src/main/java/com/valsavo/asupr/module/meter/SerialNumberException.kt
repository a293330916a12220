/*
 * A plain Exception subclass that carries only the given message.
 */
package com.valsavo.asupr.module.meter

class SerialNumberException(msg: String) : Exception(msg)
