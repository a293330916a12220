/*
 * Plain Exception subclass for pipe errors, carrying only a message.
 */
package com.valsavo.asupr.module.meter

class InvalidPipeException(msg: String): Exception(msg)
