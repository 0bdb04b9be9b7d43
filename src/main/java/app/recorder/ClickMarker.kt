/*
 * Private constructor, no members; nothing outside can create one.
 */
package app.recorder

internal class ClickMarker private constructor()
