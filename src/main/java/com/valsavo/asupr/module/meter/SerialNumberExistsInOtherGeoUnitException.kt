/*
 * A message-only Exception subclass whose own type lets callers catch it separately.
 */
package com.valsavo.asupr.module.meter

class SerialNumberExistsInOtherGeoUnitException(msg: String) : Exception(msg)
