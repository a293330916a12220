/*
 * Builds a DigestTag for payloads whose tag string starts with "10.1". Payloads of six bytes or
 * fewer, and all other tags, give null.
 */
package com.valsavo.asupr.module.stick.smt.protocol

import com.valsavo.asupr.module.stick.smt.protocol.tag.DigestTag
import com.valsavo.asupr.module.stick.smt.protocol.tag.SmtTag

object SmtTagFactory {

    fun createTag(payload: ByteArray): SmtTag? {
        if (!SmtTagParser.isTagPayload(payload))
            return null

        return when (SmtTagParser.getTag(payload).startsWith("10.1")) {
            true -> with(DigestTag(payload)) { return this }
            else -> null
        }
    }
}
