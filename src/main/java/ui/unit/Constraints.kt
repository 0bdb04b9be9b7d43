package ui.unit

/**
 * Returns how many bits are needed to represent [size] in Constraints.
 */
fun bitsForSize(size: Int): Int {
    // Example: size 10000 is below 32767, so it needs 15 bits; 262143 and above throw.
    return when {
        size < 8191 -> 13
        size < 32767 -> 15
        size < 65535 -> 16
        size < 262143 -> 18
        else -> throw IllegalArgumentException("Can't represent a size of $size in Constraints")
    }
}
