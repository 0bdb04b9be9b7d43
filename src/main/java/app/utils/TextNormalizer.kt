/*
 * NFD splits each accented letter into a base letter plus marks, and the regex drops the marks.
 * ROOT lowercasing then turns "Éclair" into "eclair".
 */
package app.utils

import java.text.Normalizer
import java.util.Locale

/** Folds a name for comparing: accents and case do not count. */
object TextNormalizer {
    @JvmStatic
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase(Locale.ROOT)
}
