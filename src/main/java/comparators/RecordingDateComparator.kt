package comparators

import instrument.AnrReport

/** The app's comparators (merged into one class by the build); kind picks one. */
class RecordingDateComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Instrument reports, newest first.
        3, 4 -> (b as AnrReport).timestamp.compareTo((a as AnrReport).timestamp)
        else -> throw IllegalArgumentException("No comparator of kind $kind")
    }
}
