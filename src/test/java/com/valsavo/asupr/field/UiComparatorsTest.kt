/*
 * Sorts shuffled apartment numbers, entrance names and pump names with the app's three UI
 * comparators and compares each result with a fixed order. In that order, embedded numbers compare
 * by value, a letter suffix follows its bare number ("10" before "10а"), and a name without a
 * number ("Pumps") follows the numbered ones.
 */
package com.valsavo.asupr.field

import com.valsavo.asupr.data.ui.UiApartment
import com.valsavo.asupr.ui.UiBkfn
import com.valsavo.asupr.ui.entrances.UiEntrance
import com.valsavo.asupr.utils.uiApartmentComparator
import com.valsavo.asupr.utils.uiBkfnComparator
import com.valsavo.asupr.utils.uiEntranceComparator
import org.junit.Assert.assertEquals
import org.junit.Test

/** Names with numbers are ordered by the numbers' value: "9" before "10". */
class UiComparatorsTest {

    @Test
    fun numbersInNamesAreOrderedByValue() {
        // The other UiApartment fields are zero or empty, so only the number decides the order.
        assertEquals(listOf("1", "2", "9", "10", "10а", "10б"),
            listOf("10б", "9", "10", "1", "10а", "2").map { UiApartment(0, 0, it, "") }
                .sortedWith(uiApartmentComparator).map { it.number })
        assertEquals(listOf("Entrance 2", "Entrance 9", "Entrance 10"),
            listOf("Entrance 10", "Entrance 2", "Entrance 9").map { UiEntrance(it, 0, 0, "") }
                .sortedWith(uiEntranceComparator).map { it.name })
        assertEquals(listOf("Pump 9", "Pump 11", "Pumps"),
            listOf("Pumps", "Pump 11", "Pump 9").map { UiBkfn(0, 0, it) }
                .sortedWith(uiBkfnComparator).map { it.name })
    }
}
