/*
 * Holds nothing: the constructor takes a DefaultConstructorMarker and stores no field.
 */
package app.callbacks

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(marker: DefaultConstructorMarker)
