/*
 * Both suspend functions return TimeSpan.ZERO, and helper is built from this reader during
 * construction.
 */
package suspend

import helpers.DurationHelper
import ui.unit.TimeSpan

class DurationReader {
    val helper = DurationHelper(this, 2)
    suspend fun readDuration(): TimeSpan {
        return TimeSpan.ZERO
    }
    suspend fun readTimeout(): TimeSpan {
        return TimeSpan.ZERO
    }
}
