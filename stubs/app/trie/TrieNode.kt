// Stand-ins for kotlinx.collections.immutable's internal hash-trie node, map and node iterators
// (the served library keeps them internal): a node holds key/value entries and child nodes, and
// the iterators walk the nodes depth first, one iterator a level.
package app.trie

/** [entries] holds key, value, key, value...; keys whose hashes collide here go to [children]. */
internal class TrieNode(val entries: Array<Any?>, val children: Array<TrieNode> = emptyArray()) {
    val count: Int get() = entries.size / 2 + children.sumOf { it.count }

    fun containsValue(value: Any?): Boolean =
        (1 until entries.size step 2).any { entries[it] == value } || children.any { it.containsValue(value) }
}

internal class NodeTrie(val root: TrieNode) {
    /**
     * Recounted from the nodes on each read, where the library's map stores its size.
     */
    val size: Int get() = root.count

    fun containsValue(value: Any?) = root.containsValue(value)
}

/** Position in one node: the next entry and the next child. */
internal abstract class TrieNodeIterator {
    lateinit var node: TrieNode
    var entry = 0
    var child = 0

    fun reset(node: TrieNode) {
        this.node = node
        entry = 0
        child = 0
    }

    fun hasEntry() = entry < node.entries.size

    fun nextEntry(): Any? = pick(node.entries[entry], node.entries[entry + 1]).also { entry += 2 }

    abstract fun pick(key: Any?, value: Any?): Any?
}

internal class TrieNodeKeyIterator : TrieNodeIterator() {
    override fun pick(key: Any?, value: Any?) = key
}

internal class TrieNodeValueIterator : TrieNodeIterator() {
    override fun pick(key: Any?, value: Any?) = value
}

/** Walks from [sentinel]; [initialArray] holds one node iterator for each level of the trie. */
internal open class TrieNodeBase(sentinel: TrieNode, private val initialArray: Array<TrieNodeIterator>) : Iterator<Any> {
    private var depth = 0

    init {
        initialArray[0].reset(sentinel)
        advance()
    }

    /** Moves to the next node that still has an entry; depth is -1 when none is left. */
    private fun advance() {
        while (depth >= 0 && !initialArray[depth].hasEntry()) {
            val level = initialArray[depth]
            if (level.child < level.node.children.size) initialArray[++depth].reset(level.node.children[level.child++])
            else depth--
        }
    }

    override fun hasNext() = depth >= 0

    override fun next(): Any {
        if (depth < 0) throw NoSuchElementException()
        // A null key or value throws here at !!, while the library's iterators return null entries
        // as they are.
        return initialArray[depth].nextEntry()!!.also { advance() }
    }
}
