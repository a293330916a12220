/*
 * Plain Exception subclass for profile errors, carrying only a message.
 */
package com.valsavo.asupr.module.meter

class InvalidProfileException(msg: String): Exception(msg)
