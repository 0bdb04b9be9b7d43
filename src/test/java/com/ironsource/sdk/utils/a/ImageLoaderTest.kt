/*
 * Runs ImageLoader against a real PNG in three cases: a file path, a path that does not exist, and
 * an https address. For the https case the test supplies its own stream opener, so no network is
 * used.
 */
package com.ironsource.sdk.utils.a

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun loadsAFileOrAnHttpsStreamAndFailsForAMissingFile() {
        // A 4 by 4 ARGB bitmap encoded as PNG gives bytes that decode back into a bitmap.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val file = dir.newFile("icon.png").apply { writeBytes(png) }
        assertTrue(ImageLoader().a(file.path).getOrThrow() is BitmapDrawable)
        // A missing file gives a failed Result with this exact message rather than a thrown
        // exception.
        assertEquals("file does not exists", ImageLoader().a(file.path + ".gone").exceptionOrNull()?.message)

        val opened = mutableListOf<String>()
        // The constructor takes a function from URL to InputStream. The test records each URL it
        // is asked for and serves the PNG bytes.
        val loader = ImageLoader { url -> opened += url; png.inputStream() }
        assertTrue(loader.a("https://cdn.example/icon.png").getOrThrow() is BitmapDrawable)
        // Exactly one stream is opened, for exactly the given address.
        assertEquals(listOf("https://cdn.example/icon.png"), opened)
    }
}
