/*
 * Compares two list elements by a time field, casting both to the type that the constructor's kind
 * implies; an element of the other type throws ClassCastException.
 */
package comparators

import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import instrument.AnrReport

/**
 * Sorts by date; kind 10 (the list) puts recordings in the order they were added, oldest first,
 * the order the list shows. Kinds 3 and 4 put instrument reports newest first.
 */
class RecordingDateComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        // Operands are swapped, b before a, which yields newest-first order.
        3, 4 -> (b as AnrReport).timestamp.compareTo((a as AnrReport).timestamp)
        else -> (a as Recording).timeAdded.compareTo((b as Recording).timeAdded)
    }
}
