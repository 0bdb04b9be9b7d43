/*
 * Declares an empty class with no members, constructor parameters or supertypes.
 */
package ui.unit

class ReservedG
