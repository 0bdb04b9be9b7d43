package comparators

import com.dortazo.voicememos.audiorecorder.voice.database.Recording

/**
 * Sorts by date; kind 10 (the list) puts recordings in the order they were added, oldest first,
 * the order the list shows.
 */
class RecordingDateComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        (a as Recording).timeAdded.compareTo((b as Recording).timeAdded)
}
