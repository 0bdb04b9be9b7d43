/*
 * One mutable, untyped slot; readers cast the value back themselves.
 */
package refs

/** A value handed on by reference: Splash puts the opened file's Recording in it for the player. */
class ValueRef {
    @JvmField
    var value: Any? = null
}
