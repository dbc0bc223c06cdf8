/*
 * All logging goes through one shared logger that writes at info level under one fixed tag.
 */
package logging

import android.util.Log

class Logger(private val tag: String) {
    fun log(message: String) {
        Log.i(tag, message)
    }
}

object Logs {
    val logger = Logger("branelor")
}
