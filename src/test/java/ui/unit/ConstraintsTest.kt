/*
 * Each pair of values sits on either side of a limit of the form 2^n - 1. bitsForSize gives 13
 * bits up to 8190, 15 up to 32766, 16 up to 65534 and 18 up to 262142, and it throws at 262143.
 */
package ui.unit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ConstraintsTest {
    @Test
    fun bitsForSizeAtEachBound() {
        assertEquals(listOf(13, 15, 15, 16, 16, 18, 18),
            listOf(8190, 8191, 32766, 32767, 65534, 65535, 262142).map(::bitsForSize))
        assertThrows(IllegalArgumentException::class.java) { bitsForSize(262143) }
    }
}
