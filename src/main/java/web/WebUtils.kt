/*
 * Reads one query parameter from a URL string; a null URL skips parsing, and any exception thrown
 * while parsing becomes null.
 */
package web

import android.net.Uri

object WebUtils {
    /** The named query parameter of a URL, or null. */
    fun extractParam(url: String?, name: String): String? =
        url?.let { runCatching { Uri.parse(it).getQueryParameter(name) }.getOrNull() }
}
