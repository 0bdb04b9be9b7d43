/*
 * Private constructor, no members; nothing outside can create one.
 */
package app.util

class UtilConstants private constructor()
