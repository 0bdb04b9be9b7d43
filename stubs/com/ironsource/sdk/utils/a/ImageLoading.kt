// Stand-in for the ironSource SDK's image-loading contracts: a_2 opens a URL as a stream, d_2 loads a drawable.
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import java.io.InputStream

fun interface a_2 {
    fun a(url: String): InputStream
}

interface d_2 {
    fun a(url: String): Result<Drawable>
}
