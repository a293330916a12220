/*
 * Marker type for tags built by SmtTagFactory; it declares no members.
 */
package com.valsavo.asupr.module.stick.smt.protocol.tag

interface SmtTag
