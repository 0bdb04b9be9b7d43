/*
 * Private constructor, no members; nothing outside can create one.
 */
package app.topics

class TopicsMarker private constructor()
