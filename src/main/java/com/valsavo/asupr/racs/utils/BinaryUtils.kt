/*
 * Packs byte values big-endian into an Int: [1, 2] gives 258.
 */
package com.valsavo.asupr.racs.utils

fun unpackInt32(array: List<Int>): Int {
    var res = 0
    for (i in array.indices) {
        res = (res shl 8) or array[i]
    }
    return res
}
