// Stand-in for Jetpack Compose's Density (compose ui-unit is not served): only its two values.
package ui.unit

interface Density {
    val density: Float
    val fontScale: Float
}
