package helpers

/** Merged helper of the build: the owner it was made for and its index; nothing calls it yet. */
class DurationHelper(@JvmField val owner: Any, @JvmField val kind: Int)
