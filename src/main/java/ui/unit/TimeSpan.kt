/*
 * A local name for Kotlin's Duration; the two are one type.
 */
package ui.unit

typealias TimeSpan = kotlin.time.Duration
