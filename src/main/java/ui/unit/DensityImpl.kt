/*
 * Holds a density and a font scale, with data-class equality and copy.
 */
package ui.unit

data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density
