/*
 * A TrieNodeBase rooted at the given node, with eight TrieNodeKeyIterator slots.
 */
package app.trie

internal class NodeTrieSet internal constructor(root: TrieNode) : TrieNodeBase(sentinel = root, initialArray = Array<TrieNodeIterator>(8) { TrieNodeKeyIterator() })
