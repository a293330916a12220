/*
 * Plain Exception subclass for kind errors, carrying only a message.
 */
package com.valsavo.asupr.module.meter

class InvalidKindException(msg: String): Exception(msg)
