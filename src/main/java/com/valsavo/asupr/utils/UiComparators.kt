/*
 * Natural-order comparators for entrance names, apartment numbers and UiBkfn names, all built on
 * compareNames.
 */
package com.valsavo.asupr.utils

import com.valsavo.asupr.data.ui.UiApartment
import com.valsavo.asupr.ui.UiBkfn
import com.valsavo.asupr.ui.entrances.UiEntrance

/**
 * Splits text into alternating digit and non-digit runs, for example "12а3" into "12", "а", "3".
 */
private val nameChunks = Regex("[0-9]+|[^0-9]+")

/**
 * Compares names chunk by chunk, digit runs by their value, so "9" goes before "10" and "2а"
 * before "10б".
 */
private fun compareNames(a: String, b: String): Int {
    val x = nameChunks.findAll(a).map { it.value }.iterator()
    val y = nameChunks.findAll(b).map { it.value }.iterator()
    while (x.hasNext() && y.hasNext()) {
        val p = x.next()
        val q = y.next()
        // Each run is either all digits or has none, so its first char decides. BigInteger keeps
        // long digit runs from overflowing.
        val result = if (p[0] in '0'..'9' && q[0] in '0'..'9') {
            p.toBigInteger().compareTo(q.toBigInteger())
        } else {
            p.compareTo(q)
        }
        if (result != 0) return result
    }
    // The name that runs out first sorts first, so "2" comes before "2а", and "" comes before any
    // non-empty name.
    return x.hasNext().compareTo(y.hasNext())
}

val uiEntranceComparator = Comparator<UiEntrance> { a, b -> compareNames(a.name, b.name) }

val uiApartmentComparator = Comparator<UiApartment> { a, b -> compareNames(a.number, b.number) }

val uiBkfnComparator = Comparator<UiBkfn> { a, b -> compareNames(a.name, b.name) }
