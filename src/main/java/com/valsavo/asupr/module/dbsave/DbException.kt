/*
 * Common base type, so callers can catch backup and restore failures together.
 */
package com.valsavo.asupr.module.dbsave

abstract class DbException : Exception()
