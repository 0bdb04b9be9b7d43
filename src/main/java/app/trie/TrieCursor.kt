/*
 * Holds a changeable node together with a fixed index into it.
 */
package app.trie

internal class TrieCursor internal constructor(internal var node: TrieNode, internal val index: Int)
