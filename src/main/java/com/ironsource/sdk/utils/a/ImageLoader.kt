/*
 * Loads a Drawable from an https URL through an injected stream opener, or from a local file path,
 * and wraps every outcome in a Result. a catches any exception, including those thrown inside b,
 * and returns it as a failure; b called directly can throw.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File
import connection.ConnectionFactory

/**
 * Only https URLs are fetched; any other string, including an http URL, is treated as a local file
 * path.
 */
internal class ImageLoader(private val connectionFactory: StreamOpener = ConnectionFactory.DEFAULT) : DrawableLoader {
    override fun a(url: String): Result<Drawable> {
        return try {
            when {
                URLUtil.isHttpsUrl(url) -> b(url)

                else -> {
                    val file = File(url)
                    // A missing file and an undecodable file give different failure messages, and
                    // both return from a early.
                    val drawable = when {
                        file.exists() -> Drawable.createFromPath(file.path)
                            ?: return Result.failure(Exception("failed to create a drawable"))
                        else -> return Result.failure(Exception("file does not exists"))
                    }
                    Result.success(drawable)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The stream is closed even if decoding throws; a null decode becomes a failure result.
     */
    fun b(url: String): Result<Drawable> {
        val stream = connectionFactory.a(url)
        // The decoder is given the URL's last path segment as the source name.
        val drawable = stream.use { Drawable.createFromStream(it, File(url).name) }
        return drawable?.let { Result.success(it) } ?: Result.failure(Exception("failed to create a drawable"))
    }

}
