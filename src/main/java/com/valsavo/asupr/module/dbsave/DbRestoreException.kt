/*
 * Thrown when the restore source cannot be opened or copied.
 */
package com.valsavo.asupr.module.dbsave

class DbRestoreException : DbException()
