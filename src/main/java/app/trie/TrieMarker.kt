/*
 * Private constructor, no members; nothing outside can create one.
 */
package app.trie

internal class TrieMarker private constructor()
