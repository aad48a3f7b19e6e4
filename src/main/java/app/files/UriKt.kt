/*
 * Converts a file-scheme Uri to a File, throwing IllegalArgumentException for any other scheme or
 * a null path.
 */
package app.files

import android.net.Uri

import java.io.File

/**
 * Get [File] from an URI
 */
fun Uri.toFile(): File {
  require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
  val uriPath = path ?: throw IllegalArgumentException("Uri path is null: $this")
  return File(uriPath)
}
