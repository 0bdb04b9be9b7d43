// Stand-in for the ironSource SDK's image-loading contracts: StreamOpener opens a URL as a stream, DrawableLoader loads a drawable.
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import java.io.InputStream

fun interface StreamOpener {
    fun a(url: String): InputStream
}

interface DrawableLoader {
    fun a(url: String): Result<Drawable>
}
