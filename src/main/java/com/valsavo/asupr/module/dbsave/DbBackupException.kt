/*
 * Thrown when the database cannot be copied to the backup file.
 */
package com.valsavo.asupr.module.dbsave

class DbBackupException : DbException()
