/*
 * Builds a three-level trie whose nodes keep keys and values side by side in one array. TrieKeySet
 * must yield the values of every node from the root down, and NodeTrieSet the keys.
 */
package app.trie

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TrieKeySetTest {
    /**
     * The middle node holds no entries, so both walks have to pass through it to reach "c" and 3.
     */
    private val root = TrieNode(arrayOf("a", 1, "b", 2), arrayOf(TrieNode(emptyArray(), arrayOf(TrieNode(arrayOf("c", 3))))))

    @Test
    fun setViewWalksEveryNodesValues() {
        val view = TrieKeySet(NodeTrie(root))
        assertEquals(3, view.size)
        assertEquals(listOf<Any>(1, 2, 3), view.toList())
        assertTrue(3 in view)
        assertFalse("c" in view)
    }

    @Test
    fun keyIteratorWalksEveryNodesKeys() {
        assertEquals(listOf<Any>("a", "b", "c"), NodeTrieSet(root).asSequence().toList())
    }
}
