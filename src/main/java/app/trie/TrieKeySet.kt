/*
 * A read-only view over a NodeTrie: size comes from the map, iteration walks from its root, and
 * contains calls containsValue.
 */
package app.trie

internal class TrieKeySet internal constructor(private val map: NodeTrie) : AbstractSet<Any>() {
    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Any> = NodeTrieIterator(map.root)

    override fun contains(element: Any): Boolean = map.containsValue(element)
}
