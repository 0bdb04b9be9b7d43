/*
 * A TrieNodeBase rooted at the given node, with eight TrieNodeValueIterator slots.
 */
package app.trie

internal class NodeTrieIterator internal constructor(root: TrieNode) : TrieNodeBase(sentinel = root, initialArray = Array<TrieNodeIterator>(8) { TrieNodeValueIterator() })
